/*
 * Stand-in for the XPopup library (not served): a popup whose content sits in the middle of the
 * screen, 80% of the screen width unless getPopupWidth() says otherwise.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDefaultWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
