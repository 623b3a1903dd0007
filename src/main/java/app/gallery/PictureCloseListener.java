/*
 * Closes the picture list screen by finishing its activity when the attached view is clicked.
 */
package app.gallery;

import android.view.View;

import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List;

public class PictureCloseListener implements View.OnClickListener {
    public final Picture_Gif_Video_List pictureList;

    public PictureCloseListener(Picture_Gif_Video_List pictureList) {
        this.pictureList = pictureList; // 保存引用
    }

    @Override
    public void onClick(View v) {
        this.pictureList.finish();
    }
}
