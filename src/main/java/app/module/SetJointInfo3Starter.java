/*
 * Opens the SetJointInfo_3 screen when its list item is clicked, supplying only the context.
 */
package app.module;

import android.content.Context;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SetJointInfo_3;

import app.device.ui.ListAdapter;

public class SetJointInfo3Starter implements ListAdapter.OnItemClickListener {
    @Override
    public void onItemClick(Context context) {
        SetJointInfo_3.start(context);
    }
}
