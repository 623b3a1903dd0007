package app.ui.base;

import android.app.Activity;
import android.view.View;

/**
 * Closes the host activity when the fragment's top-bar left area, or its first child, is tapped.
 * Nothing happens once the fragment is detached.
 */
public final class FragmentChildBackClickListener implements View.OnClickListener {
    public final BaseFragment fragment;

    public FragmentChildBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
