package ui.dialog;

import android.content.Context;
import android.view.View;

import com.welrelor.hellofairy.R;

public class HelloDialog extends DialogBuilder<HelloDialog> {

    public View mCustomView;

    public HelloDialog(Context context) {
        super(context);
    }


    /**
     * Sets a click listener on a view of the dialog layout; clicking it does not dismiss the dialog.
     *
     * @param buttonId the view id
     * @param listener the onclick listener
     * @return this dialog
     */
    public HelloDialog setButton(int buttonId, View.OnClickListener listener) {
        // Requires mCustomView to be set beforehand, even though the button is looked up in mView.
        if (mCustomView == null) {
            throw new IllegalStateException(mView.getContext().getString(
                    R.string.ex_msg_dialog_view_not_set));
        }
        ButtonClickWrapper wrapper = new ButtonClickWrapper(listener, false);
        // A buttonId absent from the layout gives null, and the next line then throws
        // NullPointerException.
        View button = mView.findViewById(buttonId);
        button.setOnClickListener(wrapper);
        return this;
    }
}
