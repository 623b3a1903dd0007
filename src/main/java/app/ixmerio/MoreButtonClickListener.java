/*
 * Handles the top-right "more" button of the scene GIF screen by opening a MoreBottomDialog from
 * the bottom, using the fragment's context.
 */
package app.ixmerio;

import android.content.Context;
import android.view.View;

import app.ui.scene.BrightnessPanel;

import com.welrelor.sslight.ui.scene.More.MoreBottomDialog;

public class MoreButtonClickListener implements BrightnessPanel.ClickAction {
    public final SceneGifListFragment fragment;

    public MoreButtonClickListener(SceneGifListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 右上角更多按钮
     */
    @Override
    public void OnClickListener_new(View view) {
        Context ctx = fragment.getCtx();
        new MoreBottomDialog(ctx)
                .showBottom();
    }
}
