/*
 * Handles the outcomes of the send progress dialog. Cancelling clears the BLE model's callbacks,
 * and completion only posts a short log message. The sender passed to the constructor is not kept.
 */
package app.lanlerio.send;

import android.os.Handler;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ui.dialog.SendProgressDialog;

/**
 * 发送进度对话框回调实现
 */
public class SendDialogCallback implements SendProgressDialog.ProgressCallback {

	public SendDialogCallback(LanleRioSender sender) {
	}

	@Override
	public void onCancel() {
		MyApp app = (MyApp) BaseApplication.instance;
		BleModel bleModel = app.getBleModel();
		bleModel.clearCallbacks();
	}

	@Override
	public void onComplete() {
		// new Handler() with no argument binds to the calling thread's Looper, so onComplete must
		// run on a thread that has one, such as the main thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.d("diy_picture_cs", "发送结束");
			}
		}, 10);
	}
}
