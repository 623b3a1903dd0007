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
     * One holder per fragment, shared by every GetDeviceInfoNewCmd this fragment creates.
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
        View dialog1 = rootView.findViewById(R.id.View_1);
        View dialog2 = rootView.findViewById(R.id.View_2);
        View dialog3 = rootView.findViewById(R.id.View_3);
        View dialog4 = rootView.findViewById(R.id.View_4);
        View dialog5 = rootView.findViewById(R.id.View_5);
        View dialog6 = rootView.findViewById(R.id.View_6);
        View dialog7 = rootView.findViewById(R.id.View_main);
        // SoundModuleModeIv is the only view here whose tap sends a command rather than using the
        // shared scene listeners.
        ImageView SoundModuleModeIv = rootView.findViewById(R.id.SoundModuleModeIv);

        View.OnClickListener SoundModuleMode_click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is reset to 1 on every tap, because the same holder is handed to each new
                // command.
                counter.count = 1;
                GetDeviceInfoNewCmd sendCmd = new GetDeviceInfoNewCmd(counter);
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                // The command goes out with the model's macList and null for both remaining
                // arguments.
                model.sendCommandWithCallback(model.macList, sendCmd, null, null);
            }
        };

        dialog7.setOnClickListener(new StringLightsClickListener(this));

        dialog1.setOnClickListener(new LampLevelListener(this, 1));
        dialog2.setOnClickListener(new LampLevelListener(this, 2));
        dialog3.setOnClickListener(new LampLevelListener(this, 3));
        dialog4.setOnClickListener(new LampLevelListener(this, 5));
        dialog5.setOnClickListener(new LampLevelListener(this, 6));
        dialog6.setOnClickListener(new LampLevelListener(this, 7));
        SoundModuleModeIv.setOnClickListener(SoundModuleMode_click);
    }

}
