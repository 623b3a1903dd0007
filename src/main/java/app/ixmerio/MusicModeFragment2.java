/*
 * Music mode screen. The brightness bar, the sensitivity bar, the two mode radio buttons and the
 * mic switch each resend the current settings through MusicEffectController, and showing the
 * screen does the same. The device's reported musicMode picks the mic UI: 1 turns mic mode on with
 * the switch hidden, 3 shows a switch that starts unchecked, and any other value shows no mic
 * section. For 1 and 3, onResume posts a handler message that requests the audio permission, and a
 * granted permission starts the MicRecorder through MicSearchCallback once micActive is true.
 */
package app.ixmerio;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.BgRelativeLayout;
import com.welrelor.sslight.widget.MyLSwitch;

import app.ble.command2.VarargDataCmd;
import app.mic.MicRecorder;
import app.permission.PermissionManager;
import app.ui.base.BaseApplication;
import app.util.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MusicModeFragment2 extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener, com.liys.lswitch.BaseSwitch.OnCheckedListener, MusicEffectController.MusicEffectHost {
    public static final int DEFAULT_MODE = 0;
    public SparseArray<WeakReference<Button>> buttonRefs = new SparseArray<>();
    public MusicEffectController effectController;
    public Handler handler;
    public ImageView micHintView;
    public RadioButton modeOneButton;
    public PermissionManager micFinder;
    public RadioButton modeTwoButton;
    /**
     * Set true in onInitView for mic type 1 and not set anywhere in this class for type 3. The
     * permission callback, the sensitivity listener and onDestroy all check it before touching the
     * recorder.
     */
    public boolean micActive = false;
    /**
     * Mode 1 or 2 from the radio buttons, or whatever value the device reports through
     * onEffectChanged.
     */
    public int mode = 1;
    /**
     * Chart entries handed to the MicRecorder when MicSearchCallback creates it.
     */
    public List<com.github.mikephil.charting.data.Entry> micDevices = new ArrayList<>();

    public TextView lightProgressText;

    public SeekBar sensitivityBar;
    public RelativeLayout topBar;
    public RelativeLayout topBarRoot;
    /**
     * Created by MicSearchCallback after the permission is granted; null before that and after
     * onDestroy in mic mode.
     */
    public MicRecorder micGather;
    public ImageButton rightButton;
    public TextView titleText;
    public ImageButton backButton;
    public ImageView musicImage;
    public RelativeLayout micLayout;
    public MyLSwitch micSwitch;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("音乐模式", "onDestroy");
        // Teardown runs only in mic mode. It clears the recorder's recording flag, drops the
        // recorder, and removes every pending handler message so a queued permission request or
        // command cannot run after destruction.
        if (micActive) {
            if (micGather != null) {
                micGather.recording = false;
                micGather = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    @Override
    public void onInitView(View view, Bundle bundle) {
        super.onInitView(view, bundle);
        // Created first because bindMicEvents below and every listener reach the controller
        // through this field.
        effectController = new MusicEffectController();
        getBarRight().setVisibility(View.INVISIBLE);
        topBar = view.findViewById(R.id.top_bar);
        LinearLayout colorButtonLayout = view.findViewById(R.id.ll_color_button);
        sensitivityBar = view.findViewById(R.id.sb_music_sensitivity);
        topBarRoot = view.findViewById(R.id.rl_top_bar);
        backButton = view.findViewById(R.id.ibt_top_bar_back);
        rightButton = view.findViewById(R.id.ibt_top_bar_right);
        titleText = view.findViewById(R.id.tv_top_bar_text);
        lightProgressText = view.findViewById(R.id.tv_light_progress);
        // seekBarBig comes from the base fragment and is the brightness bar; this fragment is its
        // change listener.
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        sensitivityBar.setOnSeekBarChangeListener(new MicSensitivityListener2(this));
        if (topBar instanceof BgRelativeLayout) {
            ((BgRelativeLayout) topBar).setListener(new ThemeColorListener2(this));
        }
        modeOneButton = view.findViewById(R.id.mode_1);
        modeTwoButton = view.findViewById(R.id.mode_2);
        modeOneButton.setOnClickListener(new ModeOneClickListener(this));
        modeTwoButton.setOnClickListener(new ModeTwoClickListener(this));
        // Starts with mode 1 checked, to match the initial value of the mode field.
        setModeSelected(1);
        musicImage = view.findViewById(R.id.musicIv);
        com.bumptech.glide.RequestManager requestManager = com.bumptech.glide.Glide.with(this);
        Integer gifResource = R.raw.music8function;
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder = requestManager.asDrawable();
        requestBuilder.load(gifResource).into(musicImage);
        // The fragment is both lifecycle owner and effect host, so device-status updates stop when
        // its lifecycle is destroyed.
        effectController.bindMicEvents(this, this);
        Log.d("AuthorityAuthorization", "micGatherInit");
        // Type 1 gives an always-on mic with the switch hidden, type 3 gives a user switch, and
        // other values skip the mic section entirely.
        int micType = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
        if (micType == 1) {
            micActive = true;
            // From now on, the controller adds 4 to every mode it sends.
            effectController.micEnabled = true;
            initMicState();
            initHandler();
            micSwitch = findViewById(R.id.sw_mic);
            micLayout = findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            micSwitch.setVisibility(View.GONE);
            micHintView = findViewById(R.id.micHint);
            ArrayList tips = new ArrayList();
            tips.add(getContext().getResources().getString(R.string.Themicrophonecollection));
            tips.add(getContext().getResources().getString(R.string.PleaseMicrophone));
            micHintView.setOnClickListener(new PhoneCollectionClickListener2(this, tips));
        } else if (micType == 3) {
            // micActive is not set on this path; the switch starts unchecked and
            // MusicModeCheckListener handles its changes.
            micSwitch = findViewById(R.id.sw_mic);
            micLayout = findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            micSwitch.setChecked(false);
            initMicState();
            initHandler();
            micSwitch.setOnCheckedListener(new MusicModeCheckListener(this));
            micHintView = findViewById(R.id.micHint);
            ArrayList tips = new ArrayList();
            tips.add(getContext().getResources().getString(R.string.WhenPhonemusic));
            tips.add(getContext().getResources().getString(R.string.Ifphonecollection));
            tips.add(getContext().getResources().getString(R.string.Afterenablingcollection));
            tips.add(getContext().getResources().getString(R.string.Pleasewhenapps));
            micHintView.setOnClickListener(new MicTipClickListener(this, tips));
        }
        Log.d("音乐模式", "micGatherInit");
        // The permission manager is built for every mic type, but the request only goes out when
        // message 33 is handled, and onResume posts that message for types 1 and 3 only.
        PermissionManager permissionManager = new PermissionManager(getActivity(), getCtx());
        permissionManager.addRecordAudio();
        permissionManager.callback = new MicSearchCallback(this);
        permissionManager.customMessage = getActivity().getString(R.string.Pleasefindmicrophone) + "\r\n\r\n";
        permissionManager.splitPermissions();
        micFinder = permissionManager;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("音乐模式", "onPause");
        if (micActive) {
            ((MyApp) BaseApplication.instance).sysParameter.getWorkMode();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(3);
        Log.d("音乐模式", "onResume");
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode == 1 || ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode == 3) {
            if (handler == null) {
                initHandler();
            }
            // Message 33 makes the handler call micFinder.request(); obj is set to 1, but the
            // handler reads obj only for message 32.
            Message msg = handler.obtainMessage(33);
            msg.obj = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Only the mode is taken from the device report; the other values are ignored, and the radio
     * buttons are synced to that mode.
     */
    @Override
    public void onEffectChanged(int mode, boolean reverse, int sensitivity, float brightness, int color) {
        this.mode = mode;
        setModeSelected(mode);
    }

    @Override
    public int getMode() {
        return this.mode;
    }

    /**
     * Brightness bar percent as a fraction, so 75 becomes 0.75, which applyEffect sends as 750.
     */
    @Override
    public float getBrightness() {
        return ((float) getSeekBarBigProgress()) / 100.0f;
    }

    /**
     * This screen never asks for the reverse effect.
     */
    @Override
    public boolean isReverse() {
        return false;
    }

    /**
     * Always 0, so applyEffect sends the hue and saturation of Color.colorToHSV(0), both 0, unless
     * the color_button2 resource also equals 0.
     */
    @Override
    public int getColor2() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_8_function;
    }

    /**
     * Raw progress of the sensitivity bar; applyEffect turns 0 into 1.
     */
    @Override
    public int getSensitivity() {
        return this.sensitivityBar.getProgress();
    }

    public void initMicState() {
    }

    /**
     * Creates the main-looper handler once. Message 33 starts the permission request, message 32
     * sends a VarargDataCmd built from the Integer in obj, and any other code is only logged.
     */
    public void initHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message message) {
                    super.handleMessage(message);
                    LogUtils.logWithValue(LogUtils.startMessage("msg.what"), message.what, "AuthorityAuthorization");
                    int i = message.what;
                    if (i != 32) {
                        if (i == 33) {
                            micFinder.request();
                            Log.d("AuthorityAuthorization", "Build");
                        }
                    } else {
                        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                        // obj must be an Integer for message 32, or this cast throws.
                        VarargDataCmd command = new VarargDataCmd((Integer) message.obj);
                        model.sendCommandWithCallback(model.macList, command, null, null);
                    }
                }
            };
        }
    }

    /**
     * Checks exactly one of the two radio buttons for mode 1 or 2; any other value leaves both as
     * they are.
     */
    public final void setModeSelected(int newMode) {
        if (newMode == 1) {
            modeOneButton.setChecked(true);
            modeTwoButton.setChecked(false);
        } else if (newMode == 2) {
            modeOneButton.setChecked(false);
            modeTwoButton.setChecked(true);
        }
    }

    /**
     * A change of the mic switch resends the effect; the checked value itself is not read here.
     */
    @Override
    public void onChecked(boolean checked) {
        effectController.applyEffect(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags update the percent label and resend the effect, so programmatic progress
        // changes send no command.
        if (fromUser) {
            lightProgressText.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append(getResources().getText(R.string.brightness_colon).toString());
            sb.append(getSeekBarBigProgress());
            sb.append("%");
            lightProgressText.setText(sb.toString());
            effectController.applyEffect(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the permission manager so it can finish the request started by
        // message 33.
        micFinder.handlePermissionResult(requestCode, permissions);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the brightness bar uses its large drawables and the top bar is hidden;
        // onStopTrackingTouch restores both and hides the percent label.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarRoot.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("音乐模式", "onStop");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        lightProgressText.setVisibility(View.GONE);
        topBarRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Showing the screen resends the current settings to the device.
     */
    @Override
    public void onUserShowFragment() {
        effectController.applyEffect(this);
    }
}
