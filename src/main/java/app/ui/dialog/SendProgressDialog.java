/*
 * Non-cancelable progress dialog for sending commands to the connected devices. Every 500 ms it
 * polls CmdManager.sCounter on the main thread and shows it against an expected total. That total
 * is the per-device count times the number of connected MAC addresses, fixed in the constructor.
 * Polling starts in initViews and ends on completion, after the tick limit, or on cancel; the
 * dismiss listener removes any pending poll.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ble.command.CmdManager;
import app.device.model.DeviceRecord;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ui.base.BaseApplication;
import app.ui.base.BaseDialog;

import java.util.List;
import java.util.Objects;

public class SendProgressDialog extends BaseDialog {

    public ProgressBar progressBar;
    public TextView progressText;
    public int totalCount;
    public String taskKey;
    public TextView cancelButton;
    public ProgressCallback callback;
    public Handler handler = new Handler(Looper.getMainLooper());
    public long elapsedMillis = 0;

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // elapsedMillis counts ticks at 500 each rather than measuring real time; 360 runs
            // reach the 180000 limit.
            elapsedMillis += 500;
            if (elapsedMillis >= 180000) { // 3分钟
                // On timeout the toast is shown and the dialog dismissed without calling either
                // callback.
                Toast.makeText(getContext(), getContext().getString(R.string.data_send_overtime), Toast.LENGTH_SHORT).show();
            } else {
                // Throws NullPointerException if the app has no BLE model, which ends polling.
                Objects.requireNonNull(((MyApp) BaseApplication.instance).getBleModel());
                int c = CmdManager.sCounter;
                if (c >= totalCount) {
                    // When a task key is present, a DeviceRecord with that key and 1 is posted on
                    // refresh_diy_list before completing.
                    if (!TextUtils.isEmpty(taskKey)) {
                        LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(SendProgressDialog.this.taskKey, 1));
                    }

                    if (callback != null) {
                        callback.onComplete();
                    }
                } else {
                    // The counter is multiplied by 100 before integer division, so 3 of 8 shows
                    // 37%.
                    progressText.setText((c * 100 / totalCount) + "%");
                    progressBar.setProgress(c);
                    // Reschedules itself and returns, which skips the dismiss below.
                    handler.postDelayed(timeoutRunnable, 500);
                    return;
                }
            }
            dismiss();
        }
    };

    public interface ProgressCallback {
        void onComplete(); // 完成回调
        void onCancel();
    }

    public SendProgressDialog(Context context, int totalCount, String key) {
        super(context);
        this.taskKey = key;
        List<String> devices = ((MyApp) BaseApplication.instance).bleCallback.mConnectMacList;
        // With no connected list the total is 0, so any non-negative counter completes on the
        // first poll.
        this.totalCount = totalCount * (devices == null ? 0 : devices.size());
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_cmd_progress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setWidthPercent(0.75f);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removing the runnable stops polling after any dismissal, including the ones the
                // runnable makes itself.
                handler.removeCallbacks(timeoutRunnable);
            }
        });
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar);
        // The bar's max is the same total, so the bar takes raw counter values.
        progressBar.setMax(totalCount);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });

        // The first poll runs 500 ms after the views are bound.
        handler.postDelayed(timeoutRunnable, 500);
    }
}
