package app.lanlerio.send;

import android.util.Log;

import app.device.config.scene.DiySceneDeviceInfo;

/**
 * 设备基础信息数据结构类
 */
public class DeviceInfo {

	public int ledCount = 0;       // LED 总数
	public int serialNumber = 0;   // 串数
	public int serialNumberMax = 0; // 最大串数
	public int oneSerialNumber = 0;

	public int deviceType = -1; // 设备类型
	public int diyType = -1;    // DIY 类型
	public int cmd01DeviceType = 0;

	public Boolean supportLoop = false;        // 是否支持循环
	public int sceneNum = 20;// 场景数量
	public Boolean cameraFunction = false;    // 是否支持相机功能
	public int partsNum = 8; // 配件数量
	public int partsScene = 0;                   // 配件场景
	public boolean ready = true;

	// DIY 场景设备信息
	public DiySceneDeviceInfo diySceneInfo;
	// LED grid size reported with diySceneInfo (0 until a device reports it)
	public int ledX = 0;
	public int ledY = 0;

	// 音乐模式
	public int musicMode = -1;

	// Colour option of the DIY picture palette; -1 (not reported) limits the palette to 8 presets.
	public int colorOption = -1;
	// Device already holds its DIY colour setup, so pictures are saved without registering first.
	public boolean configured = false;

	public String label = "";
	public String text = "";
	// 固件版本
	public String firmwareNum = "";

	/**
	 * 复制另一个 DeviceInfo 对象的数据
	 * @param deviceInfo 源对象
	 */
	public void copyFrom(DeviceInfo deviceInfo) {
		// A null argument throws. Strings and Boolean fields are copied by reference.
		this.ledCount = deviceInfo.ledCount;
		this.serialNumber = deviceInfo.serialNumber;
		this.serialNumberMax = deviceInfo.serialNumberMax;
		this.oneSerialNumber = deviceInfo.oneSerialNumber;
		this.deviceType = deviceInfo.deviceType;
		this.diyType = deviceInfo.diyType;
		this.cmd01DeviceType = deviceInfo.cmd01DeviceType;
		this.supportLoop = deviceInfo.supportLoop;
		this.sceneNum = deviceInfo.sceneNum;
		this.cameraFunction = deviceInfo.cameraFunction;
		this.label = deviceInfo.label;
		this.text = deviceInfo.text;
		this.partsNum = deviceInfo.partsNum;
		this.partsScene = deviceInfo.partsScene;

		// When the source has no diySceneInfo, the existing one here is kept, not cleared.
		if (deviceInfo.diySceneInfo != null) {
			Log.d("图库", "da" + deviceInfo.diySceneInfo.toString());
			// An existing target object is reused, so holders of that reference see the new
			// values. Only ledX, ledY and name are copied.
			if (this.diySceneInfo == null) {
				this.diySceneInfo = new DiySceneDeviceInfo();
			}
			DiySceneDeviceInfo target = this.diySceneInfo;
			DiySceneDeviceInfo source = deviceInfo.diySceneInfo;
			target.ledX = source.ledX;
			target.ledY = source.ledY;
			target.name = source.name;
		}

		this.ledX = deviceInfo.ledX;
		this.ledY = deviceInfo.ledY;
		this.ready = deviceInfo.ready;
		this.musicMode=deviceInfo.musicMode;
		this.colorOption = deviceInfo.colorOption;
		this.configured = deviceInfo.configured;
		this.firmwareNum=deviceInfo.firmwareNum;
	}

	@Override
	public String toString() {
		// identityHashCode tells instances apart in logs even when all their fields match.
		return "CMD_GET_DEVICE_INFO_NEW{" +
				"add=" + System.identityHashCode(DeviceInfo.this) +
				", FW_NUM=" + firmwareNum +
				", led_allNum=" + ledCount +
				", Hardware_Serial_Number=" + serialNumber +
				", Hardware_Serial_Number_MAX=" + serialNumberMax +
				", One_Serial_Number=" + oneSerialNumber +
				", Device_Type=" + deviceType +
				", DIY_Type=" + diyType +
				", CMD_01_Device_Type=" + cmd01DeviceType +
				"\r\n" +
				", CMD_02_SupportLoop=" + supportLoop +
				", CMD_03_Scene_num=" + sceneNum +
				", Parts_num=" + partsNum +
				", Parts_scene=" + partsScene +
				", CMD_07_CameraFunction=" + cameraFunction +
				", CMD_08_musicMode=" + musicMode +
				", diySceneDeviceInfo=" + (diySceneInfo != null ? diySceneInfo.toString() : "null") +
				'}';
	}
}
