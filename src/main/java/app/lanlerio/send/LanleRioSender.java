/*
 * Sends DIY pictures and animations over BLE to every address in the BLE model's mac list.
 * sendPictures is the entry point. For multi-frame lists it first sets type 7 and sends timer
 * commands, then it always sends a type command. It then splits each frame's pixel colours into
 * packets and finally opens a progress dialog sized to the total packet count. Each pixel packet's
 * callback increments CmdManager.sCounter, which sendPictures resets before sending.
 */
package app.lanlerio.send;

import android.content.Context;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.diy.model.EffectMode;
import app.ui.dialog.SendProgressDialog;

import java.util.List;
import java.util.UUID;

/**
 * DIY 图片与动画发送器
 * 负责构建并发送像素帧命令、控制命令（类型/速度/方向），并管理发送进度回调
 */
public class LanleRioSender {

	public Context context;
	public int pixelsPerPacket;

	public LanleRioSender(Context context) {
		this.context = context;
		// One payload byte is reserved and each pixel takes five bytes; with a payload of 241 this
		// gives 240 / 5 = 48 pixels. The value is fixed when the sender is built.
		this.pixelsPerPacket = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;
	}

	/**
	 * 发送一包像素数据
	 */
	public final void sendFrame(int mode, int[] ids, int[] values) {
		MultiValueCmd multiValueCmd = new MultiValueCmd();
		multiValueCmd.mode = mode;
		multiValueCmd.ids = ids;
		multiValueCmd.values = values;
		multiValueCmd.withRgb = true;
		MyApp app = (MyApp) BaseApplication.instance;
		BleModel bleModel = app.getBleModel();
		// The callback increments the shared counter whatever result it receives.
		bleModel.sendCommandWithCallback(bleModel.macList, multiValueCmd, 150L, new CmdManager.CmdResultCallback() {
			@Override
			public void onResultCallback(int i, String s, UUID uuid, UUID uuid1, BleDeviceInfo bleDeviceInfo) {
				CmdManager.sCounter++;
			}
		});
	}

	/**
	 * 发送计时命令
	 */
	public final void sendLineCmd(int num, int timeout) {
		TimerCmd timerCmd = new TimerCmd(num, timeout);
		MyApp app = (MyApp) BaseApplication.instance;
		BleModel bleModel = app.getBleModel();
		bleModel.sendCommandWithCallback(bleModel.macList, timerCmd, null, null);
	}

	/**
	 * 设置 DIY 图片类型
	 */
	public final void setPictureType(int type) {
		// The type is stored globally before the command is built, so the third field carries it
		// and later reads see it.
		DiyGlobalPictureConfig.CmdS_D0_type = type;
		ProgressCmd set_type_cmd = new ProgressCmd();
		set_type_cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
		set_type_cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
		set_type_cmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
		MyApp app = (MyApp) BaseApplication.instance;
		BleModel bleModel = app.getBleModel();
		bleModel.sendCommandWithCallback(bleModel.macList, set_type_cmd, null, null);

		// Type 2 also sends a dynamic picture model: BREATH when the stored direction equals
		// BREATH's code 6, and FLASH otherwise.
		if (DiyGlobalPictureConfig.CmdS_D0_type == 2) {
			EffectMode mode;
			if (DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get()) {
				mode = EffectMode.BREATH;
			} else {
				mode = EffectMode.FLASH;
			}
			LanleRioShowActivity.sendDynamicPictureModel(mode);
		}
	}

	/**
	 * 发送图片/动画数据序列（主入口）
	 * @param dataList 每帧的像素颜色数组列表
	 */
	public LanleRioSender sendPictures(List<int[]> dataList) {
		// 多帧（动画）时需要先设置类型
		if (dataList.size() > 1) {
			// Only lists with more than one frame get type 7 and the opening timer command (1, 0).
			// An empty list sends only the type command and opens a dialog with a total of 0.
			setPictureType(7);
			sendLineCmd(1, 0);
		}

		ProgressCmd set_type_cmd = new ProgressCmd();
		set_type_cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
		set_type_cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
		// Unlike setPictureType, third is 0 here, and this command is sent on every call, even
		// after type 7.
		set_type_cmd.third = 0;
		MyApp app = (MyApp) BaseApplication.instance;
		BleModel bleModel = app.getBleModel();
		bleModel.sendCommandWithCallback(bleModel.macList, set_type_cmd, null, null);

		CanvasImpl canvasHelp = CanvasImpl.getCanvasHelp();
		// The reset happens before any pixel packet goes out, so the counter tracks only this
		// send.
		CmdManager.sCounter = 0;
		Log.d("diy_picture_11", "dataList.size():" + dataList.size());

		int maxCount = 0;
		for (int i = 0; i < dataList.size(); i++) {
			// 多帧时，从第二帧起每帧前先发送计时命令
			if (i > 0) {
				// Three frames produce the timer sequence (1,0), (1,2), (2,0), (2,2), (3,0), and
				// then (3,2) after the last frame.
				sendLineCmd(i, 2);
				sendLineCmd(i + 1, 0);
			}

			int[] data = dataList.get(i);

			// 圣诞画布由其自身负责分包发送
			if (canvasHelp instanceof ChristmasCanvasHelp) {
				ChristmasCanvasHelp christmasHelper = (ChristmasCanvasHelp) canvasHelp;
				// Frame numbers start at 1. The helper returns its packet count so the dialog
				// total still matches.
				int cmdCount = christmasHelper.sendDiyCmds(i + 1, pixelsPerPacket, data, new SendCmdBridge(this));
				maxCount += cmdCount;
			} else {
				// 普通模式：分块发送
				Log.d("修改发送", "2");
				// This is ceiling division: 100 pixels at 48 per packet gives 2 full packets plus
				// 1 for the last 4 pixels, so 3. An empty frame sends nothing.
				int packetCount = data.length / pixelsPerPacket;
				if (data.length % pixelsPerPacket > 0) {
					packetCount = packetCount + 1;
				}
				maxCount += packetCount;

				for (int j = 0; j < packetCount; j++) {
					int srLengh = pixelsPerPacket * j;// 本包起始下标
					int endLenght = srLengh + pixelsPerPacket;
					// The last packet is cut off at the end of the data, so it can hold fewer
					// pixels.
					if (endLenght > data.length) {
						endLenght = data.length;
					}
					int[] mIds = new int[endLenght - srLengh];
					int[] rgbs = new int[endLenght - srLengh];
					for (int k = 0; k < rgbs.length; k++) {
						// Ids are absolute pixel indexes within the frame, not offsets within the
						// packet.
						mIds[k] = srLengh + k;
						rgbs[k] = data[mIds[k]];
					}
					sendFrame(i + 1, mIds, rgbs);
				}
			}

			// 多帧时最后一帧后再追加一条计时命令
			if (i == dataList.size() - 1 && dataList.size() > 1) {
				sendLineCmd(i + 1, 2);
			}
		}

		// 显示进度弹窗
		SendProgressDialog dialog = new SendProgressDialog(context, maxCount, null);
		dialog.callback = new SendDialogCallback(this);
		dialog.show();
		return this;
	}

}
