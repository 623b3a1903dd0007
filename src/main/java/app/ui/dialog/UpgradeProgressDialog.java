/*
 * Non-cancelable upgrade progress dialog. Callers append NamedItem entries with addItem, and a
 * main-thread runnable moves a shown percent toward the current item's index one point per tick,
 * with shorter ticks when the gap is large. When the item count equals expectedCount and the last
 * item's index reaches maxProgress, the complete callback runs and the dialog closes; 36000
 * counted ticks also close it. Cancel calls its callback and then dismisses; confirm only calls
 * its callback.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welrelor.hellofairy.R;

import app.diy.model.NamedItem;
import app.ui.base.BaseDialog;

import java.util.ArrayList;

public class UpgradeProgressDialog extends BaseDialog {

    public ProgressBar progressBar;
    public TextView percentText, progressNameText, titleText, versionsText, contentText, confirmButton;
    public TextView cancelButton;
    public LinearLayout progressLayout;
    public UpgradeCallback callback;
    public Handler handler = new Handler(Looper.getMainLooper());
    public long elapsedMillis = 0;
    /**
     * maxProgress is both the bar's max and the completion threshold. currentIndex is the newest
     * item's position, and displayedPercent is what the bar shows.
     */
    public int maxProgress = 100, expectedCount = 0, currentIndex = 0, displayedPercent = 0;
    public String waitingText = "请稍等";
    public ArrayList<NamedItem> items = new ArrayList<>();

    public interface UpgradeCallback {
        void onComplete(); // 完成回调
        void onCancel();
        void onConfirm();
    }

    public UpgradeProgressDialog(Context context, int counter) {
        super(context);
        // counter is how many items must be added before completion can happen.
        expectedCount = counter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.upgradedialog_layout;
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
                handler.removeCallbacks(progressRunnable);
            }
        });
    }

    @Override
    public void initViews() {
        cancelButton = findViewById(R.id.tv_cancel);
        percentText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progressBar);
        progressBar.setMax(maxProgress);
        progressNameText = findViewById(R.id.progress_name);
        titleText = findViewById(R.id.tv_title);
        versionsText = findViewById(R.id.tv_versions);
        contentText = findViewById(R.id.tv_content);
        progressLayout = findViewById(R.id.Progress_ll);
        confirmButton = findViewById(R.id.tv_confirm);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });

        // The first tick runs 50 ms after the views are bound.
        handler.postDelayed(progressRunnable, 50);
    }

    /**
     * Each added item becomes current and restarts the shown percent at 0, and its label shows the
     * position, such as (3/5) for the third of five. This must run after initViews, because it
     * writes to progressNameText.
     */
    public UpgradeProgressDialog addItem(NamedItem item) {
        items.add(item);
        int i = items.size() - 1;
        if (i < 0) return this;

        progressNameText.setText(items.get(i).name + "(" + items.size() + "/" + expectedCount + ")...");
        displayedPercent = 0;
        currentIndex = i;
        return this;
    }

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // While there are no items, the waiting text is shown and the check repeats each
            // second without counting toward the timeout.
            if (items.size() == 0) {
                progressNameText.setText(waitingText);
                handler.postDelayed(progressRunnable, 1000);
                return;
            }

            long delay = 50;
            // Each tick adds 50 whatever the real delay was, so the 1800000 limit is 36000 ticks
            // rather than a fixed time.
            elapsedMillis += 50;
            if (elapsedMillis >= 1800000) { // 30分钟
                Toast.makeText(getContext(), getContext().getString(R.string.data_send_overtime), Toast.LENGTH_SHORT).show();
                dismiss();
                return;
            }

            // 显示的进度逐步追赶实际进度，差距越大刷新越快
            if (currentIndex != -1) {
                // The current item's index is the target the shown percent chases.
                int progress = items.get(currentIndex).index;
                // Once the shown value has caught up, the delay stays at 50.
                if (progress > displayedPercent) {
                    displayedPercent += 1;
                    if (items.get(currentIndex).index != 100) {
                        // The delay is 50 minus the remaining gap. With a target of 80 and 41 now
                        // shown, it is 50 - 39 = 11 ms; a gap of 50 gives 0, and a larger gap goes
                        // negative and becomes 1.
                        delay = 50 - (items.get(currentIndex).index - displayedPercent);
                        if (delay < 0) delay = 1;
                    } else {
                        // A target of exactly 100 advances at 1 ms per step.
                        delay = 1;
                    }
                }
            }

            // Completion needs all expected items added and the last one at or above maxProgress;
            // the shown percent does not have to catch up first.
            if (items.size() == expectedCount) {
                int progress = items.get(expectedCount-1).index;
                if (progress >= maxProgress) {
                    if (callback != null) {
                        callback.onComplete();
                    }

                    dismiss();
                    return;
                }
            }

            percentText.setText(displayedPercent + "%");
            progressBar.setProgress(displayedPercent);
            // Reschedules with the computed delay; the dismiss listener removes the pending tick
            // when the dialog closes.
            handler.postDelayed(progressRunnable, delay);
        }
    };
}
