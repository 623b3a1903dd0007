/*
 * Click handler that closes the device debug screen it was built with by calling finish on that
 * screen.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_DeviceDebug;

public class DebugFinishListener implements View.OnClickListener {

    public DebugFinishListener(FactoryPattern_DeviceDebug view) {
        this.deviceDebug = view;
    }

    public final FactoryPattern_DeviceDebug deviceDebug;

    @Override
    public void onClick(View view) {
        deviceDebug.finish();
    }
}
