/*
 * A bottom popup that offers three scene sources as image views: text, static picture and animated
 * picture. getImplLayoutId supplies the layout. onCreate finds the three views in the window decor
 * view after super.onCreate, so the fields stay null until then. No click handling is attached
 * here.
 */
package com.welrelor.sslight.model.ixveMex.ui.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ixveMex_creation_scene_BottomDialog extends BottomPopupView {
    public ImageView textImageView;
    public ImageView staticImageView;
    public ImageView dynamicImageView;
    public ixveMex_creation_scene_BottomDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.matrix_screen_creation_scene_layout;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        View view = getWindowDecorView();
        textImageView = view.findViewById(R.id.iv_text);
        staticImageView = view.findViewById(R.id.iv_staticPicture);
        dynamicImageView = view.findViewById(R.id.iv_dynamicPicture);
    }
}
