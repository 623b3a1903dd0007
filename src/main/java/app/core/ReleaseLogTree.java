/*
 * Timber tree that drops VERBOSE and DEBUG messages and writes every other priority through
 * Log.println. The MyApp argument is not kept.
 */
package app.core;

import android.util.Log;

import com.welrelor.sslight.MyApp;

import timber.log.Timber;

public class ReleaseLogTree extends Timber.Tree  { //Log.VERBOSE=2  Log.DEBUG=3

    public ReleaseLogTree( MyApp app ) {

    }

    @Override
    protected void log( int priority, String tag, String message, Throwable throwable ) {
        if( priority != Log.VERBOSE && priority != Log.DEBUG ) {
             Log.println(priority, tag, message);
        }
    }
}
