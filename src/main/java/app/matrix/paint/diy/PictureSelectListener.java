/*
 * Opens the resource picker with the value 2 and chooses which of its three flags is set from the
 * activity's dynamicMode.
 */
package app.matrix.paint.diy;

import android.view.View;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;
import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List_Back;

public class PictureSelectListener implements View.OnClickListener {
    public final ixveMex_Diy_MainActivity activity;

    public PictureSelectListener(ixveMex_Diy_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //跳转绘画选择界面
        if (activity.dynamicMode) {
            // Dynamic mode sets the first flag and static mode the second; the third flag is false
            // in both cases.
            Picture_Gif_Video_List_Back.start(activity, 2, true, false, false);

        } else {
            Picture_Gif_Video_List_Back.start(activity, 2, false, true, false);

        }
    }

}
