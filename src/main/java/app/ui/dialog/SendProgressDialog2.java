/*
 * Modal progress dialog for sending a series of commands. Callers add NamedItem entries whose
 * index holds that step's percent, and a main-thread runnable moves the shown percent one point at
 * a time toward the latest item's value. It calls onComplete once commandType items exist and the
 * last one has reached maxProgress. It stops with a toast after the 30-minute tick limit, and any
 * dismissal ends the loop.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;

import app.diy.model.NamedItem;
import app.gif.listeners.ProgressDialog2.ProgressListener;
import app.ui.base.BaseDialog;

import java.util.ArrayList;

public class SendProgressDialog2 extends BaseDialog {
    public ProgressBar progressBar;
    public TextView tvProgress;
    public TextView nameText;
    public TextView cancelButton;
    public ProgressListener listener;
    public Handler handler = new Handler(Looper.getMainLooper());
    public int maxProgress = 100;
    public long startTime = 0;
    /**
     * The expected number of items, shown as the total in the "n/total" label and used as the
     * count needed to complete.
     */
    public int commandType = 0;
    public int currentIndex = 0;
    /**
     * The percent currently drawn; it steps toward the current item's index and goes back to 0
     * whenever an item is added.
     */
    public int progressCount = 0;
    public String waitingText = "请稍等";

    public boolean finished = false;

    public ArrayList<NamedItem> items = new ArrayList<>();

    public SendProgressDialog2(Context context, int type) {
        super(context);
        commandType = type;

    }

    public SendProgressDialog2(Context context, int type, String waitingText) {
        super(context);
        commandType = type;
        this.waitingText = waitingText;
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
            public void onDismiss(DialogInterface dialogInterface) {
                finished = true;
                // Removing the pending runnable stops the loop from updating views or rescheduling
                // itself after the dialog is gone.
                handler.removeCallbacks(progressRunnable);
            }
        });
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        tvProgress = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(maxProgress);
        nameText = findViewById(R.id.progress_name);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
        // addItem writes to nameText, which is set just above, so items can only be added after
        // initViews has run.
        handler.postDelayed(progressRunnable, 50);
    }

    public SendProgressDialog2 addItem(NamedItem namedItem) {
        items.add(namedItem);

        int index = items.size() - 1;
        if (index < 0) return this;

        final String region = items.get(index).name;
        // With commandType 3, a second item named "A" shows "A(2/3)...".
        String text = region + "(" + items.size() + "/" + commandType + ")...";
        nameText.setText(text);

        progressCount = 0;
        currentIndex = index;
        return this;
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int interval = 50;
            if (items.size() == 0) {
                nameText.setText(waitingText);
                handler.postDelayed(progressRunnable, 1000);
                return;
            }

            // give up after 30 minutes
            startTime += interval;
            // startTime counts fixed 50 ms steps, not real elapsed time, so 36,000 ticks reach the
            // 1,800,000 limit even when the actual delays were shorter.
            if (startTime >= 1000 * 60 * 30) {
                Toast.makeText(getContext(), getContext().getString(R.string.data_send_overtime), Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }
            if (currentIndex != -1) {
                int p = items.get(currentIndex).index;
                if (p > progressCount) {
                    progressCount++;

                    // The delay shrinks as the gap grows: target 80 with progressCount now 31
                    // gives 50 - 49 = 1 ms, target 40 with count 35 gives 45 ms, and a target of
                    // 100 always uses 1 ms.
                    if (items.get(currentIndex).index != 100)
                        interval = 50 - (items.get(currentIndex).index - progressCount);
                    else
                        interval = 1;

                    // A gap above 50 makes the delay negative, so it is raised to 1; a gap of
                    // exactly 50 leaves 0.
                    interval = interval < 0 ? 1 : interval;
                }

            }

            // The item at commandType - 1 is read only after the size check has confirmed that it
            // exists.
            if (items.size() == commandType
                    && items.get(commandType - 1).index >= maxProgress) {
                if (listener != null) {
                    listener.onComplete();
                }
                dismiss();
            } else {
                tvProgress.setText(progressCount + "%");
                progressBar.setProgress(progressCount);
                handler.postDelayed(progressRunnable, interval);
            }
        }
    };
}
