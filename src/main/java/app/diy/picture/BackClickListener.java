/*
 * Finishes the picture fragment's host activity when a back control is tapped, then logs the app's
 * current group type. When the fragment is detached and has no activity, it skips the finish but
 * still logs.
 */
package app.diy.picture;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;

public class BackClickListener implements View.OnClickListener {
    public final DiyScenePictureFragment fragment;

    public BackClickListener(DiyScenePictureFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        Log.d("gif退出问题",new StringBuilder("MyApp.getInstance().getMyAPP_SYS_Parameter().getGroup_type():").append(((MyApp) BaseApplication.instance).sysParameter.getGroup_type()).toString());
    }
}
