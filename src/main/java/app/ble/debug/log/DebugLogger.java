/*
 * Static entry point for per-device connection error logging. Errors are appended to the device's
 * record in the shared debugRecords list, and showUploadDialog uses that record's errorCount to
 * decide whether to offer a log upload. Choosing Upload writes and sends the log through a
 * background UploadTask that reads the same debugRecords, so the record must still hold the errors
 * when the task runs.
 */
package app.ble.debug.log;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;

import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.ui.dialog.TooltipDialog;

import upload.s3.S3UploadManager;

import java.util.ArrayList;

public class DebugLogger {
    /**
     * Resolved once at class load, so BaseApplication.instance must already be a MyApp when
     * DebugLogger is first touched, or class initialisation fails on the cast or call.
     */
    public final static String logDir = ((MyApp) BaseApplication.instance).getFilesDir().toString() + "/ErrorTxt/";

    public static ErrorDebugClass debugRecords = new ErrorDebugClass();


    public static void addError(String mac, String message) {
        // findOrCreate adds a record on first use, so errors for an unseen MAC are kept rather
        // than dropped.
        debugRecords.findOrCreate(mac).connectErrors.add(message);
    }

    public static void addErrors(String mac, ArrayList<String> message) {
        // A null list is ignored, and each entry is added in list order.
        if (message != null) {
            for (int i = 0; i < message.size(); i++) {
                addError(mac, message.get(i));
            }
        }
    }

    // On the third error, offers to upload a debug log; later errors only reopen the main screen
    public static boolean showUploadDialog(String mac, Context context, boolean close) {

        // The dialog appears only when errorCount is exactly 3. Above 3 the method only reopens
        // the main screen when close is set, and below 3 it returns false. Even the false path
        // leaves a new empty record behind for an unseen MAC.
        if (debugRecords.findOrCreate(mac).errorCount == 3) {
            S3UploadManager.ensureSecretKey();
            TooltipDialog dialog = new TooltipDialog(context);
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new BitmapDrawable());
            Display defaultDisplay = window.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The dialog takes 85% of the display width, for example 918 px on a 1080 px screen,
            // and wraps its content in height.
            layoutParams.width = (int) (defaultDisplay.getWidth() * 0.85);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            dialog.titleText.setVisibility(View.GONE);

            String contentString = context.getString(R.string.currentThiswouldhelp);


            dialog.contentText.setText(contentString);
            String Upload = context.getString(R.string.Upload);

            View.OnClickListener confirmListener = v -> {

                Log.d("错误调试信息", "时间:" + GifUtils.formatCurrentTime("yyyy-MM-dd-HH-mm-ss"));
                dialog.dismiss();
                if (close) {
                    MainActivity.start(context, mac);
                }

                String fileName = GifUtils.formatCurrentTime("yyyy-MM-dd-HH-mm-ss") + ".txt";
                // The upload runs off the UI thread because UploadTask writes a file, sleeps for 5
                // seconds and then uploads.
                new Thread(new UploadTask(mac, fileName, context)).start();
            };
            dialog.confirmButton.setText(Upload);
            dialog.confirmButton.setOnClickListener(confirmListener);

            String closeText = context.getString(R.string.Close);

            View.OnClickListener cancelListener = v -> {
                dialog.dismiss();
                if (close) {
                    MainActivity.start(context, mac);
                }
            };
            dialog.cancelButton.setText(closeText);
            dialog.cancelButton.setOnClickListener(cancelListener);
            // Returns close, so the result is true only when the caller asked for the main screen
            // to be reopened.
            return close;
        } else if (debugRecords.findOrCreate(mac).errorCount > 3) {
            if (close) {
                MainActivity.start(context, mac);
            }
            return close;
        } else {
            return false;
        }
    }
}
