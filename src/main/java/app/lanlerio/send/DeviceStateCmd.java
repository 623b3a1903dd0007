/*
 * Holds one device state command: scene brightness and speed, a joint property and a list of int
 * command values. Brightness and speed start at -1 and the list starts empty. toString adds the
 * identity hash so separate instances can be told apart in logs.
 */
package app.lanlerio.send;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.jointProperty;

import java.util.ArrayList;

/**
 * 设备状态命令封装类
 */
public class DeviceStateCmd {

	public int sceneBright = -1; // 场景亮度
	public int sceneSpeed = -1;  // 场景速度
	public jointProperty joint = new jointProperty(); // 拼接属性
	public ArrayList<Integer> cmdInts = new ArrayList<>(); // 命令数组

	public DeviceStateCmd() {
	}

	/**
	 * 根据多个命令值创建对象
	 * @param cmdBytes 命令值数组
	 */
	public DeviceStateCmd(int... cmdBytes) {
		// Values are boxed and appended in argument order; an empty call leaves cmdInts empty.
		for (int i = 0; i < cmdBytes.length; i++) {
			cmdInts.add(cmdBytes[i]);
		}
	}

	@Override
	public String toString() {
		return "DeviceStateCmdClass{" +
				"add=" + System.identityHashCode(DeviceStateCmd.this) +
				", SceneBright=" + sceneBright +
				", SceneSpeed=" + sceneSpeed +
				", cmdInt=" + cmdInts +
				", joint=" + joint +
				'}';
	}
}
