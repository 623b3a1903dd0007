/*
 * Base fragment for scene pages. It builds a SceneViewModel, sets the big seek bar from the shared
 * SceneSeekBarFragment.sProgress, and wires the back button and the title bar color. Through
 * setSceneSuspended it tells subclasses when it pauses or resumes.
 */
package app.scene.listeners2;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;

import app.ui.base.BaseFragment;

public abstract class SceneBaseFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, SceneViewModel.SceneModeCallback {
    public SceneViewModel sceneVM;

    @Override
    public void onViewCreatedEnd(View view, Bundle savedInstanceState) {
        sceneVM = new SceneViewModel();
        seekBarBig = (SeekBar) findViewById(R.id.seekbar_big);
        // A maximum of 99 plus the one-step shift in setSeekBarBigProgress maps progress 0 to 99
        // onto values 1 to 100.
        seekBarBig.setMax(99);
        setSeekBarBigProgress(SceneSeekBarFragment.sProgress);
        super.onViewCreatedEnd(view, savedInstanceState);
        // 返回按钮
        View llTopBarLeft = view.findViewById(R.id.ll_top_bar_left);
        if (llTopBarLeft != null) {
            llTopBarLeft.setOnClickListener(new BackClickListener(this));
        }
        // 顶部颜色--用findviewByid
        View topBar = findViewById(R.id.top_bar);
        if (topBar != null) {
            Integer color = SceneSeekBarFragment.getSceneTitleBarBgColor();
            if (color != null) {
                topBar.setBackgroundColor(color);
            }
        }
    }

    // 可见性变化
    public abstract void setSceneSuspended(boolean suspended);

    @Override
    public void onPause() {
        super.onPause();
        setSceneSuspended(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        setSceneSuspended(false);
    }

    public abstract void onUserShowFragment();

    /**
     * Searches only inside this fragment's view. getView() returns null before the view is created
     * and after it is destroyed.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        return getView().findViewById(id);
    }

    public SeekBar seekBarBig;

    public void setSeekBarBigProgress(int progress1To100) {
        seekBarBig.setProgress(progress1To100 - 1);
    }

    public int getSeekBarBigProgress() {
        return seekBarBig.getProgress() + 1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int cacheSP = progress + 1;
        SceneSeekBarFragment.sProgress = cacheSP;
    }
}
