/*
 * Builds the matrix screen control page, where brightness and speed sliders, a power button and an
 * invert switch all reflect one DisplaySettings object. onInitView first takes the app's
 * SendSession, then finds the views, gives each listener this fragment so it can read and write
 * the public fields, and finally copies the settings into the views. Listeners change settings and
 * call back into applyBrightness, applySpeed or updatePowerIcon. Power, invert and released
 * brightness changes are also sent as commands through controller.handler.
 */
package matrix.screen.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;
import com.welrelor.sslight.widget.MyLSwitch_1;

import app.ble.command2.DeviceNameResolver;
import app.ixvemex.ble.SendSession;
import app.ixvemex.protocol.DisplaySettings;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.util.LogUtils;

public class MatrixControlFragment extends BaseFragment {

    /**
     * In-memory state shown by the views; listeners edit it in place, and onInitView reads it to
     * set the first UI state.
     */
    public DisplaySettings settings = new DisplaySettings();
    /**
     * Assigned at the start of onInitView, before any listener that sends commands is attached.
     */
    public SendSession controller;
    public SeekBar brightnessBar;
    public SeekBar speedBar;
    public TextView brightnessText;
    public TextView speedText;
    public MyLSwitch_1 invertSwitch;
    public ImageView powerSwitch;
    public TextView deviceNameText;
    public ImageView backButton;
    /**
     * Stores the value, then has LogUtils write it with a "%" suffix into brightnessText, so
     * brightnessText must already be found.
     */
    public void applyBrightness(int brightness) {
        this.settings.brightness = brightness;
        TextView brightnessText = this.brightnessText;
        LogUtils.setAppendedText(new StringBuilder(), this.settings.brightness, "%", brightnessText);
    }

    /**
     * Chooses the on or off icon from settings.powerOn; it needs powerSwitch and a context, so it
     * runs only after the views are looked up.
     */
    public void updatePowerIcon() {
        Drawable drawable;
        if (this.settings.powerOn) {
            drawable = getCtx().getDrawable(R.drawable.matrix_screen_main_icon_switch);
            this.powerSwitch.setImageDrawable(drawable);
        } else {
            drawable = getCtx().getDrawable(R.drawable.matrix_screen_main_icon_switch_off);
            this.powerSwitch.setImageDrawable(drawable);
        }

    }

    /**
     * Same as applyBrightness, for speed and speedText.
     */
    public void applySpeed(int speed) {
        this.settings.speed = speed;
        LogUtils.setAppendedText(new StringBuilder(), this.settings.speed, "%", this.speedText);
    }
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        // 获取Controller实例
        this.controller = ((MyApp) BaseApplication.instance).sessionProvider;

        // 设置电源图标
        powerSwitch = (ImageView) findViewById(R.id.powerSwitch);
        powerSwitch.setOnClickListener(new PowerToggleClickListener(this));
        // 设置亮度和速度UI
        brightnessBar = (SeekBar) findViewById(R.id.seek_bright);
        speedBar = (SeekBar) findViewById(R.id.seek_speed);
        brightnessText = (TextView) findViewById(R.id.text_bright);
        speedText = (TextView) findViewById(R.id.text_speed);
        // Listeners are attached before the setProgress calls below, so a value change from
        // setProgress runs onProgressChanged and updates settings and labels.
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
        speedBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));
        // 设置反转开关
        invertSwitch = (MyLSwitch_1) findViewById(R.id.sw_invert);
        invertSwitch.setOnClickListener(new InvertToggleClickListener(this));

        // UI状态获取
        updatePowerIcon();
        brightnessBar.setProgress(settings.brightness);
        speedBar.setProgress(settings.speed);
        // Writes the speed label directly, so it shows even when setProgress fires no change
        // callback, e.g. when the bar already holds the stored value.
        LogUtils.setAppendedText(new StringBuilder(), this.settings.speed, "%", this.speedText);
        invertSwitch.setChecked(settings.inverted);

        // 返回
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new ActivityFinishClickListener(this));

        deviceNameText = (TextView) findViewById(R.id.tv_deviceName);
        // The device name is looked up by the MAC address held on the main activity's static
        // instance.
        deviceNameText.setText(DeviceNameResolver.getInstance().lookupDeviceName(ixveMex_MainActivity.instance.macAddress));
        Handler mainHandler = new Handler(Looper.getMainLooper());




    }

    @Override
    public void onResume(){
        super.onResume();
    }
    @Override
    public int getLayoutId() {
        // Layout whose views onInitView looks up by id.
        return R.layout.fragment_matrix_screen__main;
    }
}
