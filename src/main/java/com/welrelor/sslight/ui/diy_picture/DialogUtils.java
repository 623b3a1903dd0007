/*
 * Restyles an already shown dialog's window into a full-width sheet pinned to the bottom of the
 * screen, and does nothing if the dialog has no window.
 */
package com.welrelor.sslight.ui.diy_picture;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 弹窗显示后调整窗口：去掉窗口内边距，铺满屏幕宽度并贴在底部（show() 之后调用才生效）。
 */
public class DialogUtils {

    public static void setDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // Without clearing the decor view's padding, the MATCH_PARENT width below would still
        // leave an inset at the screen edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }
}
