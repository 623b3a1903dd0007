/*
 * Modal progress dialog that polls DiyManager.transferState.progress every 500 ms on the main
 * thread and mirrors it in a bar and a percent label. At 100 or more it calls onComplete and
 * closes; after 30 minutes of polling it shows a timeout toast and closes without notifying the
 * listener. Cancel calls onCancel before closing, and closing in any way removes the pending poll.
 */
package app.gif.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.base.BaseDialog;

import com.welrelor.hellofairy.R;

public class ProgressDialog2 extends BaseDialog {
    public TextView progressText;
    public int maxProgress = 100;
    public ProgressListener listener;
    public Handler handler;
    public TextView cancelButton;
    public ProgressBar progressBar;
    public long elapsedMs;

    public interface ProgressListener {
        void onComplete();

        void onCancel();
    }

    @Override
    public void initViews() {
        this.cancelButton = (TextView) findViewById(R.id.tv_cancel);
        this.progressText = (TextView) findViewById(R.id.tv_progress);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        this.progressBar.setMax(this.maxProgress);
        this.cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ProgressListener progressListener = ProgressDialog2.this.listener;
                if (progressListener != null) {
                    progressListener.onCancel();
                }
                ProgressDialog2.this.dismiss();
            }
        });
        // The first poll is queued here, after the views it updates exist.
        this.handler.postDelayed(this.updateTask, 500L);
    }

    public ProgressDialog2(Context context) {
        super(context);
        this.handler = new Handler(Looper.getMainLooper());
        this.elapsedMs = 0;
        // updateTask reposts itself while progress is below maxProgress; each run adds 500 to
        // elapsedMs, so the timeout is reached after 3600 runs.
        this.updateTask = new Runnable() {
            @Override
            public void run() {
                ProgressDialog2.this.elapsedMs += 500;
                // 1800000 ms is 30 minutes.
                if (ProgressDialog2.this.elapsedMs >= 1800000) {
                    Toast.makeText(ProgressDialog2.this.getContext(), ProgressDialog2.this.getContext().getString(R.string.data_send_overtime), Toast.LENGTH_SHORT).show();
                    ProgressDialog2.this.dismiss();
                } else {
                    int n = DiyManager.transferState.progress;
                    // Any value of maxProgress or above, not only exactly 100, counts as complete.
                    if (n < ProgressDialog2.this.maxProgress) {
                        ProgressDialog2.this.progressText.setText(n + "%");
                        ProgressDialog2.this.progressBar.setProgress(n);
                        ProgressDialog2.this.handler.postDelayed(ProgressDialog2.this.updateTask, 500);
                    } else {
                        ProgressListener progressListener = ProgressDialog2.this.listener;
                        if (progressListener != null) {
                            progressListener.onComplete();
                        }
                        ProgressDialog2.this.dismiss();
                    }
                }
            }
        };
    }

    public Runnable updateTask;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_send_cmd_progress;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setWidthPercent(0.75f);
        // Back presses and outside touches do not close it.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Removes any queued poll so it cannot run against a closed dialog.
                ProgressDialog2.this.handler.removeCallbacks(ProgressDialog2.this.updateTask);
            }
        });
    }
}
