/*
 * Copies each current-limit value received as a CurrentLimitCmd into the dimming screen's
 * currentLimit field and moves its seek bar to match.
 */
package app.factory.listeners;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

import app.ble.command2.CurrentLimitCmd;

import app.util.LogUtils;

/**
 * 调光页面监听限流值
 */
public final class DimmingLimitObserver implements androidx.lifecycle.Observer {
    public final FactoryPattern_Set_dimming activity;

    public DimmingLimitObserver(FactoryPattern_Set_dimming activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        FactoryPattern_Set_dimming activity = this.activity;
        CurrentLimitCmd currentLimitCmd = (CurrentLimitCmd) t;
        int limitValue = currentLimitCmd.limitValue;
        // The field is set before the bar moves, so any progress listener that reads currentLimit
        // sees the new value.
        activity.currentLimit = limitValue;
        LogUtils.log(LogUtils.builder("limiting_value:"),activity.currentLimit ,"限流值");
        activity.currentLimitingSeekBar.setProgress(activity.currentLimit);
    }
}
