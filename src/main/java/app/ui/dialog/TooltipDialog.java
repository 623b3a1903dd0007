/*
 * Alert dialog inflated from a layout with title, content, confirm and cancel text views. It sets
 * no text and no click handlers, so callers fill the public fields and attach listeners after
 * construction.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

/**
 * 提示对话框.
 */
public class TooltipDialog extends AlertDialog {

    public TextView confirmButton;
    public TextView titleText;
    public TextView contentText;
    public TextView cancelButton;

    public TooltipDialog(Context context) {
        super(context);
        View v =  getLayoutInflater().inflate(R.layout.tooltipdialog_layout, null);
        setView(v);

        //获取各个文本控件
        confirmButton = (TextView) v.findViewById(R.id.confirmTV);
        titleText = (TextView) v.findViewById(R.id.titleTV);
        contentText = (TextView) v.findViewById(R.id.contentTV);
        cancelButton = (TextView) v.findViewById(R.id.cancelTV);
    }
}
