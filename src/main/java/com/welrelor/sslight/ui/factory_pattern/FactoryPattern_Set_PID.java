/*
 * Factory screen for PID values: onCreate builds the layout and hands this activity to
 * SetPidListener and ResetPidListener for the two buttons. It then subscribes PidValueObserver to
 * the BLE model's PidCommand live data. Last, it sends a PidCommand to every address in the
 * model's MAC list.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.PidCommand;
import app.factory.listeners.PidValueObserver;
import app.factory.listeners.SetPidListener;
import app.factory.listeners.ResetPidListener;

public class FactoryPattern_Set_PID extends AppCompatActivity {

    /**
     * The views are public, and each listener and the observer is constructed with this activity.
     */
    public Button setButton;
    public Button queryButton;
    public EditText pidInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_pattern__set__p_i_d);
        setButton = findViewById(R.id.set_button);
        queryButton = findViewById(R.id.query_button);
        pidInput = findViewById(R.id.editTextNumber);
        setButton.setOnClickListener(new SetPidListener(this));
        queryButton.setOnClickListener(new ResetPidListener(this));

        // 设置PID数据监听
        ((MyApp) BaseApplication.instance).getBleModel()
                .getLiveData(PidCommand.class)
                .observe(this, new PidValueObserver(this));
        // 发送PID指令
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // This is sent after the observer is attached, so a PidCommand value the model posts in
        // reply reaches PidValueObserver. Both callback arguments are null.
        model.sendCommandWithCallback(
                                model.macList,
                                new PidCommand(0,0),
                                null,
                                null
                        );
    }
}
