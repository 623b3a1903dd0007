/*
 * Passes the three flag fields of each observed three-byte command to the scene adapter, then logs
 * each field under its own label.
 */
package app.lanvonex;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ble.command2.ThreeByteCommand;

/**
 * 太阳能开关状态观察者：把三个开关状态交给适配器并打印日志。
 */
public final class SolarCommandObserver implements Observer {
    // 目标 Fragment。
    public final SceneListFragment fragment;

    public SolarCommandObserver(SceneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SceneListFragment host = this.fragment;
        // The value is cast without a null check, so a null or a different type throws before the
        // adapter is touched.
        ThreeByteCommand command = (ThreeByteCommand)value;
        // The adapter receives the fields by position as first, second, third; the logs below pair
        // third, first and second with their labels.
        host.sceneAdapter.setSwitchStates(command.first,command.second,command.third);
        Log.d("太阳能", "cmd.getCoerce_Starting_Up():" + command.third);
        Log.d("太阳能", "cmd.getSolarEnergy_light():" + command.first);
        Log.d("太阳能", "cmd.getUSB_CutIn():" + command.second);
    }
}
