/*
 * Base screen for a bar brightness control, whose 0–99 seek bar progress is shown and sent as a
 * brightness level from 1 to 100. onSetContentView binds the top bar and slider views and starts
 * the slider at full. It then registers this activity as the slider listener and a
 * BarBgColorListener on the top bar. While the user drags, the slider switches to large drawables
 * and the top bar is hidden behind a brightness readout; releasing restores both. Each user-driven
 * change is also sent as a command through MuralUtils.
 */
package e.h.c.q.brightness;

import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.BarBrightnessSeekBar;
import com.welrelor.sslight.widget.BgRelativeLayout;

import app.ui.base.BaseActivity;
import app.scene.listeners2.SceneSeekBarFragment;
import app.mural.MuralUtils;

public abstract class BarBrightnessActivity extends BaseActivity
        implements SeekBar.OnSeekBarChangeListener {
    public BarBrightnessSeekBar seekBar;
    public TextView lightProgressText;
    public ImageButton backButton;
    public ImageButton rightButton;
    public TextView titleText;
    public TextView rightText;
    public BgRelativeLayout topBar;
    public LinearLayout titleBarLayout;
    public RelativeLayout topBarRoot;

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This is stored before the fromUser check, so programmatic changes also update it. For
        // example, setProgress(99) in onSetContentView sets it to 100.
        SceneSeekBarFragment.sProgress = progress + 1;
        Log.d("调亮度调", "progress:" + progress + fromUser);
        if (!fromUser) {
            return;
        }
        Log.d("调亮度调", "fromUser:" + fromUser);
        this.lightProgressText.setVisibility(View.VISIBLE);
        // The progress is read from the field, which is the same bar this listener is registered
        // on. Progress 49 is shown as 50% and sent as 50.
        this.lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString() + (this.seekBar.getProgress() + 1) + "%");
        MuralUtils.sendSimpleCommand(this.seekBar.getProgress() + 1);
    }

    public void onSetContentView() {
        super.onSetContentView();
        this.titleBarLayout = (LinearLayout) findViewById(R.id.ll_titlebar_seekbar);
        this.topBar = (BgRelativeLayout) findViewById(R.id.top_bar);
        this.topBarRoot = (RelativeLayout) findViewById(R.id.rl_top_bar);
        this.backButton = (ImageButton) findViewById(R.id.ibt_top_bar_back);
        this.rightButton = (ImageButton) findViewById(R.id.ibt_top_bar_right);
        this.titleText = (TextView) findViewById(R.id.tv_top_bar_text);
        this.lightProgressText = (TextView) findViewById(R.id.tv_light_progress);
        this.seekBar = (BarBrightnessSeekBar) findViewById(R.id.seekbar_big);
        this.rightText = (TextView) findViewById(R.id.tv_top_bar_right);
        this.titleBarLayout = (LinearLayout) findViewById(R.id.ll_top_bar_right);
        this.rightButton.setVisibility(View.GONE);
        this.seekBar = (BarBrightnessSeekBar) findViewById(R.id.seekbar_big);
        this.seekBar.setTvLightProgress(this.lightProgressText);
        if (this.seekBar != null) {
            // A maximum of 99 plus the offset of one maps the range to 1–100. Progress 99 starts
            // the readout at 100%.
            this.seekBar.setMax(99);
            this.seekBar.setProgress(99);
        }

        // The listener keeps a reference to this activity and reads titleText, backButton and
        // rightButton. Those views must therefore be bound before any background color change.
        this.topBar.setListener(new BarBgColorListener(this));

        this.seekBar.setVisibility(View.VISIBLE);
        this.seekBar.setOnSeekBarChangeListener(this);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        Log.d("调亮度调", "fromUser:");
        this.lightProgressText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the top bar's layout space, so the slider does not shift while it is
        // being dragged.
        this.topBarRoot.setVisibility(View.INVISIBLE);
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBar.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        this.lightProgressText.setVisibility(View.GONE);
        this.topBarRoot.setVisibility(View.VISIBLE);
    }
}
