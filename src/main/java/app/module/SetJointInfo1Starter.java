/*
 * Opens the SetJointInfo_1 screen when its list item is clicked, first logging the call under a
 * debug tag.
 */
package app.module;

import android.content.Context;
import android.util.Log;

import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SetJointInfo_1;

import app.device.ui.ListAdapter;

public class SetJointInfo1Starter implements ListAdapter.OnItemClickListener {
    @Override
    public void onItemClick(Context context) {
        Log.d("拼接", "SetJointInfo_1.start(mContext);");
        SetJointInfo_1.start(context);
    }
}
