/*
 * A confirmation dialog whose optional title comes from content and whose buttons read confirm and
 * cancel. onCreate binds the views and wires the buttons. refreshViews applies content and
 * hideButtons both on create and on every show, so changes made between shows appear.
 */
package app.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

public class PromptDialog extends Dialog {

    public PromptDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public Button positiveButton;
    public Button negativeButton;

    public TextView titleView;
    public View divider;

    /**
     * Hides only the cancel button and the divider; the confirm button stays visible.
     */
    public boolean hideButtons = false;

    public PromptDialogListener listener;

    public String content;

    public interface PromptDialogListener {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_dialog_prompt);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        negativeButton = findViewById(R.id.negtive);
        positiveButton = findViewById(R.id.positive);
        titleView = findViewById(R.id.title);
        divider = findViewById(R.id.column_line);
        refreshViews();
        positiveButton.setOnClickListener(new DismissClickListener(this));
        negativeButton.setOnClickListener(new CloseClickListener(this));
    }

    /**
     * Needs the views found in onCreate; if called before that, the view fields are still null.
     */
    public final void refreshViews() {
        if (!TextUtils.isEmpty(content )) {
              titleView.setText(content);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // isEmpty(null) is true, so the buttons always fall back to the confirm and cancel
        // strings.
        if (!TextUtils.isEmpty(null)) {

            positiveButton.setText(null);
        } else {
            positiveButton.setText(getContext().getResources().getString(R.string.confirm));
        }
        if (!TextUtils.isEmpty(null)) {

            negativeButton.setText(null);
        } else {
            negativeButton.setText(getContext().getResources().getString(R.string.cancel));
        }

        if (hideButtons) {
            divider.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so the views exist before refreshViews
        // runs.
        super.show();
        refreshViews();
    }

}
