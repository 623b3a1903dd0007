/*
 * A centered popup that shows a title and an editable text with cancel and confirm buttons, and
 * hands the edited text back to a listener. The caller sets title, content and listener before
 * showing, because onCreate copies title and content into the views only once. showDialog opens
 * the popup with the soft keyboard raised. On confirm, the popup is dismissed and then the current
 * text is passed to postEditContent.
 */
package com.welrelor.sslight.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.CenterPopupView;

import com.lxj.xpopup.core.PopupInfo;

public class CustomEditDialog extends CenterPopupView implements View.OnClickListener {

    public String title;
    public String content;
    public EditContentListener listener;

    public TextView titleView;
    public EditText contentEdit;
    public TextView leftButton;
    public TextView rightButton;


    public CustomEditDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_edit;
    }

    /**
     * Replaces popupInfo with a new PopupInfo, so any options set on it earlier are dropped and
     * only auto-opening the soft keyboard applies.
     */
    public void showDialog() {
        getContext();
        PopupInfo info = new PopupInfo();
        info.autoOpenSoftInput = Boolean.TRUE;
        popupInfo = info;
        show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        titleView = findViewById(R.id.tv_title);
        contentEdit = findViewById(R.id.et_content);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);

        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);

        String cancel = getContext().getString(R.string.cancel);
        String confirm = getContext().getString(R.string.confirm);
        leftButton.setText(cancel);
        rightButton.setText(confirm);
        titleView.setText(title);
        contentEdit.setText(content);
        // Clearing the hint removes any placeholder from the layout, so an empty content shows a
        // blank field.
        contentEdit.setHint(null);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_left) {
            dismiss();
        } else if (id == R.id.tv_right) {
            dismiss();
            if (listener != null) {
                String s = contentEdit.getText().toString();
                listener.postEditContent(s);
            }
        }
    }

    public interface EditContentListener {
        void postEditContent(String s);
    }
}
