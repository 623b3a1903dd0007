/*
 * Centre popup from the XPopup library with a title, a text field and cancel and confirm buttons.
 * A caller sets title, hint and listener on the public fields, then calls showEditDialog. onCreate
 * copies title and hint into the views and clears the field. A click dismisses the popup first and
 * then calls the listener: cancel calls postEditCancel and confirm calls postEditContent with the
 * typed text.
 */
package com.welrelor.sslight.ui.module;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

public class CustomEditDialog_module extends CenterPopupView implements View.OnClickListener {

    public String title;
    public String hint;
    public TextView titleView;
    public EditText contentEdit;
    public TextView cancelView;
    public TextView confirmView;
    public EditActionListener listener;

    /**
     * @param context 上下文环境
     */
    public CustomEditDialog_module(Context context) {
        super(context);
    }

    public void showEditDialog() {
        // A new PopupInfo replaces any earlier one, with autoOpenSoftInput set so the keyboard
        // opens with the dialog.
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.autoOpenSoftInput = Boolean.TRUE;
        this.popupInfo = popupInfo;
        show();
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_edit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        contentEdit = findViewById(R.id.et_content);
        cancelView = findViewById(R.id.tv_left);
        confirmView = findViewById(R.id.tv_right);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        String cancelText = getContext().getString(R.string.cancel);
        String confirmText = getContext().getString(R.string.confirm);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);
        titleView.setText(title);
        // Clears any earlier text each time the content view is created, so only the hint shows.
        contentEdit.setText(null);
        contentEdit.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // One handler serves both buttons, so the click is routed by view id; other ids do
        // nothing.
        if (viewId == R.id.tv_left) {
            dismiss();
            if (null != listener) {
                listener.postEditCancel();
            }
        } else if (viewId == R.id.tv_right) {
            dismiss();
            if (null != listener) {
                // Read after dismiss; the result is an empty string if nothing was typed.
                String content = contentEdit.getText().toString();
                listener.postEditContent(content);
            }
        }
    }

    /**
     * 编辑之后结果回调监听
     */
    public interface EditActionListener {
        void postEditContent(String content);

        void postEditCancel();
    }
}
