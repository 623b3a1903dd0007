/*
 * Closes the given videoPreviewActivity when the clicked view is tapped.
 */
package app.gif.listeners;

import android.view.View;

import com.welrelor.sslight.ui.gif.videoPreviewActivity;

/**
 * 关闭videoPreviewActivity的Listener实现类
 */
public class FinishActivityClickListener implements View.OnClickListener {
    public final videoPreviewActivity activity;

    public FinishActivityClickListener(videoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
