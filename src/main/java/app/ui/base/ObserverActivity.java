/*
 * Activity base that records observers added through observeForeverAndAutoRemoveObserver, grouped
 * by their LiveData, and detaches all of them in onDestroy. It also offers a short toast helper.
 */
package app.ui.base;

import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.ble.ui.BlePermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 记录以 observeForever 注册的观察者, 在 onDestroy 时统一移除
 */
abstract public class ObserverActivity extends BlePermissionActivity {
    /**
     * One list per LiveData. The same observer added twice is listed twice.
     */
    private final Map<LiveData<?>, List<Observer<?>>> mLiveDataObserverMap = new HashMap<>();

    @Override
    public void onDestroy() {
        // Forever observers ignore the lifecycle, so detaching them here stops them running after
        // the activity is gone.
        removeAllForeverObserver();
        super.onDestroy();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public <T> void observeForeverAndAutoRemoveObserver(
            LiveData<T> mLiveData, Observer<T> mViewDeviceStateObserver) {
        // A null LiveData or a null observer is ignored without error.
        if (mLiveData == null || mViewDeviceStateObserver == null) {
            return;
        }
        mLiveData.observeForever(mViewDeviceStateObserver);
        List<Observer<?>> observerList = mLiveDataObserverMap.get(mLiveData);
        if (observerList == null) {
            observerList = new ArrayList<>();
            mLiveDataObserverMap.put(mLiveData, observerList);
        }
        observerList.add(mViewDeviceStateObserver);
    }


    private void removeAllForeverObserver() {
        for (Map.Entry<LiveData<?>, List<Observer<?>>> entry : mLiveDataObserverMap.entrySet()) {
            LiveData liveData = entry.getKey();
            List<Observer<?>> observerList = entry.getValue();
            if (observerList != null) {
                for (Observer observer : observerList) {
                    liveData.removeObserver(observer);
                }
            }
        }
        // Cleared so that a second call finds nothing to remove.
        mLiveDataObserverMap.clear();
    }
}
