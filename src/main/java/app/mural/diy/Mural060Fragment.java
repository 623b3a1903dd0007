/*
 * Mural page for layout 060 with a slot count of 8. Besides the string-lights and
 * LampLevelListener wiring, a sound-module icon sends a GetDeviceInfoNewCmd over BLE, built around
 * a counter shared with the fragment.
 */
package app.mural.diy;

import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetDeviceInfoNewCmd;
import app.ui.base.BaseApplication;

/**
 * 壁画-060
 */
public class Mural060Fragment extends MuralFragment {
    /**
     * A single holder lives as long as the fragment and is handed to each command built on click,
     * so every send in this fragment shares one count.
     */
    public CounterHolder counter = new CounterHolder();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_060;
    }

    @Override
    public int getSlotCount() {
        return 8;
    }

    @Override
    public void bindViews(View rootView) {
        View view1 = rootView.findViewById(R.id.View_1);
        View view2 = rootView.findViewById(R.id.View_2);
        View view3 = rootView.findViewById(R.id.View_3);
        View view4 = rootView.findViewById(R.id.View_4);
        View view5 = rootView.findViewById(R.id.View_5);
        View view6 = rootView.findViewById(R.id.View_6);
        View viewMain = rootView.findViewById(R.id.View_main);
        ImageView SoundModuleModeIv = rootView.findViewById(R.id.SoundModuleModeIv);

        View.OnClickListener SoundModuleMode_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is set back to 1 before each command is built, so a new tap starts
                // from 1 whatever an earlier send left behind.
                counter.count = 1;
                GetDeviceInfoNewCmd sendCmd = new GetDeviceInfoNewCmd(counter);
                // The application instance is cast to MyApp to reach its BleModel, so this cast
                // throws if BaseApplication.instance is any other type.
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                // The command goes to the model's macList with both trailing arguments passed as
                // null.
                model.sendCommandWithCallback(model.macList, sendCmd, null, null);
            }
        };

        viewMain.setOnClickListener(new StringLightsClickListener(this));

        // The six views pass the values 1, 2, 3, 5, 6 and 7 in that order, and 4 is not passed by
        // any of them.
        view1.setOnClickListener(new LampLevelListener(this, 1));
        view2.setOnClickListener(new LampLevelListener(this, 2));
        view3.setOnClickListener(new LampLevelListener(this, 3));
        view4.setOnClickListener(new LampLevelListener(this, 5));
        view5.setOnClickListener(new LampLevelListener(this, 6));
        view6.setOnClickListener(new LampLevelListener(this, 7));
        SoundModuleModeIv.setOnClickListener(SoundModuleMode_click);
    }

}
