/*
 * Base activity for scene screens that shares its big seek bar rules with SceneBaseFragment.
 * Progress 0 to 99 stands for values 1 to 100, and the static sProgress keeps the last value for
 * all screens.
 */
package app.scene.listeners2;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;

import app.ui.base.BaseActivity;

public abstract class SceneSeekBarFragment extends BaseActivity implements SceneViewModel.SceneModeCallback, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public SceneViewModel sceneVM;
    public SeekBar seekBarBig;

    @Override
    public Integer getTitleBarBgColor() {
        return SceneSeekBarFragment.getSceneTitleBarBgColor();
    }

    /**
     * SceneBaseFragment also uses this for its top bar, so both show the same fixed color.
     */
    public static Integer getSceneTitleBarBgColor() {
        return Color.parseColor("#FF21CF");
    }

    private void initSeekBarBig() {
        seekBarBig = (SeekBar) findViewById(R.id.seekbar_big);
        seekBarBig.setMax(99);
        setSeekBarBigProgress(sProgress);
    }

    public int getSeekBarBigProgress() {
        return seekBarBig.getProgress() + 1;
    }

    public void setSeekBarBigProgress(int progress1To100) {
        seekBarBig.setProgress(progress1To100 - 1);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        sProgress = progress + 1;
    }

    @Override
    public void onInitView() {
        sceneVM = new SceneViewModel();
        initSeekBarBig();
    }

    /**
     * Defaults to 100, so the bar first shows progress 99, its maximum.
     */
    public static int sProgress = 100;
}
