/*
 * Wires the shared top bar of a scene screen: a title, a back button, an optional right button or
 * text, and a brightness slider. Each user-made move of the slider shows a percentage label,
 * stores the value in SceneSeekBarFragment.sProgress and sends a BrightnessCommand over BLE. The
 * chained setters fill in the right side of the bar. When the bar is a BgRelativeLayout, the
 * constructor hooks in a BackgroundColorListener so the title and buttons follow the bar's color.
 */
package app.ui.scene;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.BgRelativeLayout;

import app.ui.base.BaseApplication;
import app.ble.command2.BrightnessCommand;
import app.scene.listeners2.SceneSeekBarFragment;

public class BrightnessPanel implements SeekBar.OnSeekBarChangeListener {
    public Context context;

    public LinearLayout topBarLeft, topRightBar;
    public RelativeLayout topBar;
    public TextView titleText;
    public TextView rightText;
    public TextView brightnessText;

    public ImageButton backButton;
    public ImageButton rightButton;
    public SeekBar brightnessSeekBar;
    public LinearLayout seekBarContainer;
    public BrightnessPanel(Context context, View parent) {
        this.context = context;
        this.topBarLeft = parent.findViewById(R.id.ll_top_bar_left);
        this.topRightBar = parent.findViewById(R.id.ll_top_bar_right);
        this.titleText = parent.findViewById(R.id.tv_top_bar_text);
        this.brightnessText = parent.findViewById(R.id.tv_light_progress);
        this.topBar = parent.findViewById(R.id.rl_top_bar);
        View topBarParentView = parent.findViewById(R.id.top_bar);

        this.brightnessSeekBar = parent.findViewById(R.id.seekbar_big);
        this.seekBarContainer = (LinearLayout) parent.findViewById(R.id.ll_titlebar_seekbar);
        this.backButton = parent.findViewById(R.id.ibt_top_bar_back);
        this.rightButton = parent.findViewById(R.id.ibt_top_bar_right);
        this.rightText = parent.findViewById(R.id.tv_top_bar_right);

        seekBarContainer.setVisibility(View.VISIBLE);
        brightnessSeekBar.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        // The right section stays hidden until setRightButton or setRightText fills it.
        topRightBar.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.GONE);
        rightText.setVisibility(View.GONE);

        // Progress runs 0 to 99 and stands for brightness 1 to 100, so the stored value is shifted
        // down by one here and up by one when read back.
        brightnessSeekBar.setMax(99);
        brightnessSeekBar.setProgress(SceneSeekBarFragment.sProgress - 1);
        brightnessSeekBar.setVisibility(View.VISIBLE);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        titleText.setOnClickListener(null);

        // The instanceof test also excludes null.
        if (topBarParentView != null && topBarParentView instanceof BgRelativeLayout) {
            ((BgRelativeLayout) topBarParentView).setListener(new BackgroundColorListener(this));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(!fromUser)     // 不是用户操作则直接跳过这个方法
            return;
        brightnessText.setVisibility(View.VISIBLE);
        // Example: progress 49 shows 50% and sends 50; progress 0 sends 1, so the slider never
        // sends 0.
        brightnessText.setText(context.getResources().getText(R.string.brightness_colon) + "" + (brightnessSeekBar.getProgress()<100?brightnessSeekBar.getProgress()+1:brightnessSeekBar.getProgress()) + "%");
        //设置亮度值
        int value = (brightnessSeekBar.getProgress()<100?brightnessSeekBar.getProgress()+1:brightnessSeekBar.getProgress());
        // Stored as 1 to 100 so the next panel built restores the same slider position.
        SceneSeekBarFragment.sProgress = value;
        BrightnessCommand command = new BrightnessCommand(value);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Sent on every user-made step while dragging, not only on release.
        model.sendCommandWithCallback(model.macList, command, null, null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Swaps in the larger thumb and track and hides the top bar while the finger is down;
        // onStopTrackingTouch puts the normal drawables back and hides the percentage label.
        brightnessSeekBar.setThumb(context.getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        brightnessSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        brightnessSeekBar.setThumb(context.getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        brightnessSeekBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.style_seekbar_top));
        brightnessText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns this so calls can be chained after construction.
     */
    public BrightnessPanel setSeekBarVisible(boolean visible) {
        if(visible) {
            brightnessSeekBar.setVisibility(View.VISIBLE);
            this.seekBarContainer.setVisibility(View.VISIBLE);
        } else {
            brightnessSeekBar.setVisibility(View.GONE);
            this.seekBarContainer.setVisibility(View.GONE);
        }

        return this;
    }

    public interface ClickAction{
        void OnClickListener_new(View rightButton);
    }

    /**
     * The same listener goes on the right bar, button and text, so a tap anywhere in the right
     * area calls the action, always passing the button view.
     */
    public BrightnessPanel setRightButton(Drawable drawable, final ClickAction action) {
        topRightBar.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setBackground(drawable);

        View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        action.OnClickListener_new(rightButton);
                    }
                };
        topRightBar.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        rightText.setOnClickListener(listener);

        return this;
    }

    public BrightnessPanel setRightText(String value) {
        topRightBar.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(value);
        return this;
    }

    /**
     * Replaces the listeners set by setRightButton on all three views.
     */
    public BrightnessPanel setRightTextAction(String value, View.OnClickListener listener) {
        setRightText(value);
        rightText.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
        topRightBar.setOnClickListener(listener);
        return this;
    }
}
