/*
 * Saves the DIY pattern and closes the screen. If any cell is not black, the commands are sent and
 * the model is saved to the device config; otherwise a refresh event is posted with the activity's
 * input. The screen finishes either way.
 */
package app.diy.listener;

import android.graphics.Color;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy.Diy2Activity;

import app.device.model.ConfigHolder;
import app.ui.base.BaseApplication;
import com.jeremyliao.liveeventbus.LiveEventBus;

public final class Diy2SaveClickListener implements View.OnClickListener {
    public final Diy2Activity activity;

    public Diy2SaveClickListener(Diy2Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Diy2Activity diy2Activity = this.activity;
        // The default name is applied before the color check, so it is set even when the pattern
        // is not saved.
        diy2Activity.diyModel.setName(diy2Activity.getResources().getString(R.string.unnamed));

        // An all-black pattern is not saved
        boolean hasColor = false;
        for (Integer colorInt : diy2Activity.diyModel.getColors()) {
            if (colorInt != Color.BLACK) {
                hasColor = true;
                break;
            }
        }

        // When the color list is empty, hasColor stays false and the refresh event branch runs.
        if (hasColor) {
            diy2Activity.sendCommands(false);
            int appState = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).deviceConfig.saveModel(diy2Activity.diyModel);
        } else {
            LiveEventBus.get("refresh_" + "diy1" + "_list").post(new ConfigHolder(1, diy2Activity.diyInput));
        }
        // Runs after either branch, so every tap on save closes the screen.
        diy2Activity.finish();
    }
}
