/*
 * Finds the brightness and speed controls in a given view, hides both rows, and attaches a seek
 * listener to each. Every listener is handed this panel so it can reach the controls and the
 * SceneViewModel created here.
 */
package app.ui.scene;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.SetSpeedView;

import app.scene.listeners2.SceneViewModel;

public class BrightSpeedPanel {

    public LinearLayout speedLayout,brightLayout;
    public SetSpeedView speedView;
    public SeekBar brightSeek;
    public SceneViewModel settings;

    /**
     * The view must contain all four ids, since each lookup result is used at once.
     */
    public BrightSpeedPanel(Context context, View view) {
        brightLayout = view.findViewById(R.id.brightLayout);
        speedLayout = view.findViewById(R.id.SpeedLayout);
        brightSeek = view.findViewById(R.id.bright_seek);
        speedView = view.findViewById(R.id.setSpeedView);

        brightLayout.setVisibility(View.GONE);
        speedLayout.setVisibility(View.GONE);

        settings = new SceneViewModel();

        brightSeek.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        speedView.setOnSeekBarChangeListener(new SpeedSeekListener(this));
    }
}
