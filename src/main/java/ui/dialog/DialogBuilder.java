/*
 * Base for Android dialogs built from a custom layout: the constructor inflates dialog_custom,
 * installs it in an AlertDialog and creates the dialog, keeping the root view and top title view.
 * findView looks up children of that root, and ButtonClickWrapper runs a button listener and can
 * dismiss the dialog.
 */
package ui.dialog;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrelor.hellofairy.R;


import java.util.Objects;

public abstract class DialogBuilder<T extends DialogBuilder> {

    public Dialog mDialog;
    public View mView;
    public TextView mTopTitleView;

    public DialogBuilder(Context context) {
        setup(new AlertDialog.Builder(context), R.layout.dialog_custom);
    }

    /**
     * Final, so subclasses cannot override it; it sets mView, which findView and every later
     * lookup depend on.
     */
    public final void setup(AlertDialog.Builder builder, int customViewResID) {
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        // Inflated with no parent; the dialog supplies the container through setView.
        mView = inflater.inflate(customViewResID, null);
        builder.setView(mView);

        mDialog = builder.create();

        ImageView imageView = findView(R.id.ld_icon);
        TextView titleView = findView(R.id.ld_title);
        TextView messageView = findView(R.id.ld_message);
        mTopTitleView = findView(R.id.ld_top_title);


    }

    /**
     * The generic return type lets callers assign the result to any View subtype without a cast; a
     * wrong type fails with ClassCastException at the assignment.
     */
    public <ViewClass extends View> ViewClass findView(int id) {
        return mView.findViewById(id);

    }

    /**
     * Forwards clicks to the wrapped listener and optionally dismisses the dialog.
     */
    public class ButtonClickWrapper implements View.OnClickListener {
        public View.OnClickListener listener;
        public boolean dismissOnClick;

        public ButtonClickWrapper(View.OnClickListener listener, boolean dismissOnClick) {
            this.listener = listener;
            this.dismissOnClick = dismissOnClick;
        }

        @Override
        public void onClick(View view) {
            View.OnClickListener clickListener = listener;
            if (clickListener != null) {
                if (clickListener instanceof NoOpClickListener) {
                    // no-op listeners are not called, only checked for null
                    NoOpClickListener noOpListener = (NoOpClickListener) clickListener;
                    view.getId();
                    Objects.requireNonNull(noOpListener);
                } else {
                    clickListener.onClick(view);
                }
            }

            // Dismissal happens after the listener runs, and also when the listener is null.
            if (dismissOnClick) {
                mDialog.dismiss();
            }
        }
    }
}
