/*
 * Opens the gif_diy_list screen with the file path of the preview activity and closes the phone
 * picture list.
 */
package app.gif.listeners;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.gif.videoPreviewActivity;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

/**
 * 跳转到列表界面的Listener实现类
 */
public class OpenGifDiyListClickListener implements View.OnClickListener {
    public final videoPreviewActivity activity;

    public OpenGifDiyListClickListener(videoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String temp=activity.filePath;

        Intent intent = new Intent(activity,
                gif_diy_list.class);
        // start_flag 2 and disposeFilePath pass the previewed file to gif_diy_list. The picker is
        // then finished through its static instance.
        intent.putExtra("start_flag", 2);
        intent.putExtra("disposeFilePath", temp);
        activity.startActivity(intent);

        phone_picture_list.instance.finish();


    }
}
