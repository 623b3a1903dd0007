/*
 * Base screen for a brightness slider that only displays the level and does not send it anywhere.
 * Slider progress 0–99 is exposed as 1–100 through getSeekBarBigProgress and
 * setSeekBarBigProgress, which add and subtract one. onSetContentView must run first: it binds the
 * views, starts the slider at 100 and registers this activity and a PlainBgColorListener. The
 * tracking callbacks then swap between large and normal slider drawables and hide or show the top
 * bar.
 */
package e.h.c.q.brightness;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.BgRelativeLayout;

import app.ui.base.BaseActivity;

public abstract class BrightnessActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener {
    public TextView lightProgressText;
    public TextView titleText;
    public ImageButton backButton;
    public ImageButton rightButton;
    public LinearLayout titleBarLayout;
    public RelativeLayout topBarRoot;
    public BgRelativeLayout topBar;
    public SeekBar seekBar;

    public void onSetContentView() {
        super.onSetContentView();

        this.titleBarLayout = findViewById(R.id.ll_titlebar_seekbar);
        this.topBar = findViewById(R.id.top_bar);
        this.topBarRoot = findViewById(R.id.rl_top_bar);
        this.backButton = findViewById(R.id.ibt_top_bar_back);
        this.rightButton = findViewById(R.id.ibt_top_bar_right);
        this.titleText = findViewById(R.id.tv_top_bar_text);
        this.lightProgressText = findViewById(R.id.tv_light_progress);
        this.seekBar = findViewById(R.id.seekbar_big);

        this.seekBar = findViewById(R.id.seekbar_big);
        if (seekBar != null) {
            seekBar.setMax(99);
            // This goes through the offset setter, so 100 becomes progress 99, the maximum.
            setSeekBarBigProgress(100);
        }

        // The listener needs titleText, backButton and rightButton, which are bound above.
        this.topBar.setListener(new PlainBgColorListener(this));

        seekBar.setVisibility(View.VISIBLE);
        seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Only valid after onSetContentView has bound titleBarLayout.
     */
    public void hideTitleBar() {
        this.titleBarLayout.setVisibility(View.GONE);
    }

    public int getSeekBarBigProgress() {
        // Progress 0 reports 1 and progress 99 reports 100, so the level is never zero.
        return this.seekBar.getProgress() + 1;
    }

    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Programmatic changes, including the initial setSeekBarBigProgress(100), do not show the
        // readout.
        if (!fromUser) {
            return;
        }

        this.lightProgressText.setVisibility(View.VISIBLE);
        this.lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
    }

    public void onStartTrackingTouch(SeekBar bar) {
        this.seekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));

        this.topBarRoot.setVisibility(View.INVISIBLE);
    }

    public void onStopTrackingTouch(SeekBar bar) {
        this.seekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));

        this.lightProgressText.setVisibility(View.GONE);
        this.topBarRoot.setVisibility(View.VISIBLE);
    }

    public void setSeekBarBigProgress(int progress) {
        // Inverse of getSeekBarBigProgress: level 1 sets progress 0, and level 100 sets progress
        // 99.
        this.seekBar.setProgress(progress - 1);
    }
}
