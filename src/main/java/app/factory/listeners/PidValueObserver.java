/*
 * Shows each PidCommand received on the PID screen by writing its processId as decimal text into
 * pidInput, replacing whatever was typed there.
 */
package app.factory.listeners;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_PID;

import app.ble.command2.PidCommand;

/**
 * PID 编辑界面监听即时的 PID 设置事件
 */
public final class PidValueObserver implements androidx.lifecycle.Observer {
    public final FactoryPattern_Set_PID activity;

    public PidValueObserver(FactoryPattern_Set_PID activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object t) {
        FactoryPattern_Set_PID activity = this.activity;
        PidCommand pidCommand = (PidCommand) t;
        int pidValue = pidCommand.processId;
        activity.pidInput.setText(pidValue + "");
    }
}
