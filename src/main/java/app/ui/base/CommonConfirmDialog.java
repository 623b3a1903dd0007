/*
 * Two-button confirm dialog set up through its nested builder. The builder holds the texts,
 * listeners and cancel flags, create() wraps the builder in a dialog, and initViews copies those
 * settings onto the layout's views. Either button first dismisses the dialog and then calls its
 * listener, if one is set. The dialog is sized to three quarters of the screen width.
 */
package app.ui.base;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;

public class CommonConfirmDialog extends BaseDialog {

    /**
     * Texts and flags are read when the dialog is created. The listeners are read at click time,
     * so they can still be swapped later.
     */
    public CommonConfirmDialogBuilder config;

    public TextView titleView;
    public TextView contentView;
    public TextView leftView;
    public TextView rightView;
    public View dividerView;

    public CommonConfirmDialog(Context context, CommonConfirmDialogBuilder config) {
        super(context);
        this.config = config;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common_confirm;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        leftView = findViewById(R.id.tv_left);
        rightView = findViewById(R.id.tv_right);
        dividerView = findViewById(R.id.view_division);
        // hideLeftButton hides the divider together with the left button, leaving only the right
        // button.
        dividerView.setVisibility(config.hideLeftButton ? View.GONE : View.VISIBLE);
        leftView.setVisibility(config.hideLeftButton ? View.GONE : View.VISIBLE);
        leftView.setText(config.leftText);
        rightView.setText(config.rightText);
        // A null or empty title hides the title view instead of showing a blank line.
        if (TextUtils.isEmpty(config.title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(config.title);
        }
        contentView.setText(config.content);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (config.leftListener != null) {
                    // The listener receives 0 as the which argument for the left button and 1 for
                    // the right.
                    config.leftListener.onClick(CommonConfirmDialog.this, 0);
                }
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (config.rightListener != null) {
                    config.rightListener.onClick(CommonConfirmDialog.this, 1);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate has already run initViews, and the width is then set to 75 percent of the
        // display.
        setWidthPercent(0.75f);
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.canceledOnTouchOutside);
    }

    public static class CommonConfirmDialogBuilder {

        public Context context;

        public String title;

        public String leftText;

        public String rightText;

        public String content;

        public DialogInterface.OnClickListener leftListener;

        public DialogInterface.OnClickListener rightListener;

        /**
         * Both cancel flags default to true.
         */
        public boolean cancelable = true;

        public boolean canceledOnTouchOutside = true;

        public boolean hideLeftButton;


        public CommonConfirmDialogBuilder(Context context) {
            this.context = context;
            // With a null context, the button texts stay null unless the caller sets them.
            if (context != null) {
                this.leftText = context.getString(R.string.cancel);
                this.rightText = context.getString(R.string.confirm);
            }
        }

        /**
         * Only builds the dialog; the caller must show it.
         */
        public CommonConfirmDialog create() {
            return new CommonConfirmDialog(context, this);
        }
    }
}
