/*
 * Opens the SelectLED_XY_Amount screen when its list item is clicked, passing only the context.
 */
package app.module;

import android.content.Context;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SelectLED_XY_Amount;

import app.device.ui.ListAdapter;

public class LedAmountStarter implements ListAdapter.OnItemClickListener {
    @Override
    public void onItemClick(Context context) {
        SelectLED_XY_Amount.start(context);
    }
}
