/*
 * Handles a click on the gif_diy_list screen. It starts ForegroundService, reopens the phone
 * picture list with the same three flags that GifDiyListFragment uses, and finishes gif_diy_list.
 */
package app.gif.listeners;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

/**
 * 点击后启动前台服务并跳转到图片列表
 */
public class ReturnToPictureListListener implements View.OnClickListener {
    public final gif_diy_list galleryActivity;

    public ReturnToPictureListListener(gif_diy_list galleryActivity) {
        this.galleryActivity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        // Any exception is swallowed. If startService throws, the picker is not opened and the
        // activity stays open.
        try {
            Intent intent = new Intent(galleryActivity, ForegroundService.class);
            galleryActivity.startService(intent);
            phone_picture_list.start(galleryActivity, true, false, true);
            galleryActivity.finish();
        }catch (Exception e){

        }
    }
}
