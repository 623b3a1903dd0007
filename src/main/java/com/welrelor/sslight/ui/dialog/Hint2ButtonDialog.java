/*
 * A centered two-button hint popup that inflates its layout and looks up its title, content,
 * cancel and confirm views, but sets no text or listeners on them.
 */
package com.welrelor.sslight.ui.dialog;

import android.content.Context;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.welrelor.hellofairy.R;

public class Hint2ButtonDialog extends CenterPopupView {
    @Override
    public int getImplLayoutId() {
        return com.welrelor.hellofairy.R.layout.hint2buttondialog;
    }

    @Override
    public int getPopupWidth() {
        return super.getPopupWidth();
    }

    @Override
    public void onCreate() {

        super.onCreate();
        TextView  title = findViewById(R.id.title);
        TextView  content = findViewById(com.welrelor.hellofairy.R.id.content);
        TextView tv_cancel = findViewById(com.welrelor.hellofairy.R.id.tv_cancel);
        TextView tv_confirm = findViewById(com.welrelor.hellofairy.R.id.tv_confirm);
    }

    /**
     * Protected, so it can only be created from this package or from a subclass.
     */
    protected Hint2ButtonDialog(Context context) {
        super(context);
    }

}
