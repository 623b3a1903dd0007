/*
 * Opens the LuminanceGain0_100 screen through LogUtils.startActivity when its list item is
 * clicked.
 */
package app.module;

import android.content.Context;

import com.welrelor.sslight.ui.settings.LuminanceGain0_100;

import app.device.ui.ListAdapter;
import app.util.LogUtils;

public class LuminanceGainStarter implements ListAdapter.OnItemClickListener {
    @Override
    public void onItemClick(Context context) {
        int mode = LuminanceGain0_100.DEFAULT_PERCENT;
        LogUtils.startActivity(context, LuminanceGain0_100.class);
    }
}
