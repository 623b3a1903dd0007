package app.core;

import android.app.Activity;

import com.welrelor.sslight.MyApp;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import timber.log.Timber;

public class ActivityTracker extends Utils.ActivityLifecycleCallbacks  {

    public final MyApp app;

    public ActivityTracker(MyApp app) {
        this.app = app;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Activity foreActivity = ActivityUtils.getTopActivity();
        int size = ActivityUtils.getActivityList().size();
        // Reports all destroyed when the activity list is empty, or holds one entry and that is this activity
        // or foreActivity is null.
        if( size == 0 || ((size == 1 && (ActivityUtils.getTopActivity() == activity))) || (size == 1 && foreActivity == null) ) {
            app.bleCallback.disconnectAll();
            Timber.i("onActivityDestroyed All Destroyed", new Object[0]);
        }
    }


}
