/*
 * Rebuilds the DIY fragment's list whenever the stored DIY models change: the adapter items are
 * replaced, the empty or non-empty container is shown, an empty list sends a scene command, and
 * the checked model is sent to the device while the fragment is resumed.
 */
package app.ixmerio;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.model.DiyModel;

import app.ble.command2.BleRequest;
import app.ble.command2.SceneMode;
import app.diy.adapter.DiyCardAdapter;
import app.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public final class DiyListObserver implements Observer {
    public final DiyLightFragment host;

    public DiyListObserver(DiyLightFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(Object value) {
        //实时数据更新
        DiyLightFragment host = this.host;
        // A null value skips every step below, including the container toggle.
        List<DiyModel> diyList = (List<DiyModel>) value;
        List<DiyCardAdapter.DiyItem> diyItems;
        if (diyList != null) {
            List<DiyCardAdapter.DiyItem> items = new ArrayList<>();
            DiyModel selectedItem = null;

            for (int j = 0; j < diyList.size(); j++) {
                DiyModel mDiyModel = diyList.get(j);
                items.add(new DiyCardAdapter.DiyItem(mDiyModel));
                // If several models are checked, the last one in list order is the one sent.
                if (mDiyModel.isChecked()) {
                    selectedItem = mDiyModel;
                }
            }

            DiyCardAdapter adapter = host.diyAdapter;
            diyItems = adapter.items;
            // The adapter's own list is cleared and refilled in place, so it keeps the same list
            // object, and notifyDataSetChanged redraws everything.
            diyItems.clear();
            diyItems.addAll(items);
            adapter.notifyDataSetChanged();

            if (diyList.isEmpty()) {
                host.emptyContainer.setVisibility(View.VISIBLE);
                host.noEmptyContainer.setVisibility(View.INVISIBLE);
                Log.d("线灯DIY", "空");
                // An empty list sends scene mode 1 with DiyLightFragment.brightness multiplied by
                // 10, e.g. 5 gives 50.
                SceneMode sceneOff = new SceneMode(1, DiyLightFragment.brightness * 10);
                BleRequest bleRequest = new BleRequest(sceneOff);
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel.sendCommandWithCallback(bleModel.macList, bleRequest, null, null);

            } else {
                host.emptyContainer.setVisibility(View.INVISIBLE);
                host.noEmptyContainer.setVisibility(View.VISIBLE);
            }

            //找到一个选中的DIY项，发送给设备
            if (selectedItem != null && host.isResumed()) {
                Timber.d("Send to device DiyFragment is selected.");
                host.sendDiyToDevice(selectedItem);
            }
        }
    }
}
