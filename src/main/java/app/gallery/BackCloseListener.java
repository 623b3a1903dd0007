/*
 * Closes the back-list page by finishing its activity when the attached view is clicked.
 */
package app.gallery;

import android.view.View;

import com.welrelor.sslight.ui.module.ResourceLibrary.Picture_Gif_Video_List_Back;

public class BackCloseListener implements View.OnClickListener {
    public final Picture_Gif_Video_List_Back backPage;

    public BackCloseListener(Picture_Gif_Video_List_Back backPage) {
        this.backPage = backPage;
    }

    @Override
    public void onClick(View v) {
        this.backPage.finish();
    }
}
