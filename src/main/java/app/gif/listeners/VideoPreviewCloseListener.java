/*
 * Click handler that closes the video preview activity it was given by calling finish on it.
 */
package app.gif.listeners;

import android.view.View;

import com.welrelor.sslight.ui.gif.videoPreviewActivity;

public class VideoPreviewCloseListener implements View.OnClickListener {
    public VideoPreviewCloseListener(videoPreviewActivity previewActivity) {
        this.activity =previewActivity;
    }

    public final  videoPreviewActivity activity;
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
