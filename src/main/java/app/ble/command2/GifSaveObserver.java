/*
 * Shared observer that marks each received GifCommand by setting its enabled7 flag after logging a
 * fixed step tag.
 */
package app.ble.command2;

import android.util.Log;

public final class GifSaveObserver implements androidx.lifecycle.Observer {
    public static final GifSaveObserver INSTANCE = new GifSaveObserver();


    @Override
    public final void onChanged(Object obj) {
        GifCommand gifCommand = (GifCommand) obj;
        Log.d("DIY保存", "4");
        gifCommand.enabled7 = true;
    }

}
