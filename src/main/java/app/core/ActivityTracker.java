package app.core;

import android.app.Activity;

import com.welrelor.sslight.MyApp;

import d.r.a;

import e.b.a.a.n;
import e.b.a.a.s;

import java.util.LinkedList;

public class ActivityTracker extends n  {

    public final MyApp app;

    public ActivityTracker(MyApp app) {
        this.app = app;
    }

    @Override
    public void b(Activity activity) {
        Activity foreActivity = a.m();
        int size = ((LinkedList) s.a()).size();
        // Reports all destroyed when s.a() is empty, or holds one entry and that is this activity
        // or foreActivity is null.
        if( size == 0 || ((size == 1 && (a.m() == activity))) || (size == 1 && foreActivity == null) ) {
            app.bleCallback.onAllActivitiesDestroyed();
            m.a.a.d.c("onActivityDestroyed All Destroyed", new Object[0]);
        }
    }


}
