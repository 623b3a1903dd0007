/*
 * Drives the music-mode screen: four mode tiles, a music switch, five color swatches with a color
 * picker, a sensitivity bar, the brightness bar and, depending on the device's microphone type, a
 * microphone panel. Each user change (mode click, switch toggle, brightness drag, sensitivity drag
 * through MicSensitivityListener, fragment shown) calls presenter.applyEffect(this), which can
 * read the state back through getMode, isReverse, getSensitivity, getBrightness and getColor2.
 * onEffectChanged pushes state the other way into the widgets, with the switch listener detached.
 * For microphone types 1 and 3, a main-thread Handler handles message 33, which asks micDetector
 * for permission and is posted on each resume, and message 32, which sends a VarargDataCmd over
 * BLE.
 */
package app.ixmerio;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.BgRelativeLayout;
import com.welrelor.sslight.widget.ColorPicker;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.PinView;
import app.ui.base.BaseApplication;
import app.ble.command2.VarargDataCmd;
import app.mic.MicRecorder;
import app.permission.PermissionManager;
import timber.log.Timber;
import app.mural.MuralUtils;
import com.liys.lswitch.BaseSwitch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 音乐模式页面
 */
public class MusicModeFragment extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, BaseSwitch.OnCheckedListener, MusicEffectController.MusicEffectHost {

    public static final int DEFAULT_VALUE = 0;

    public ImageView modeImage1;
    public ImageView modeImage2;
    public ImageView modeImage3;
    public ImageView modeImage4;
    /**
     * Kept in 1 to 4 by onClick and onEffectChanged; it starts at 1, matching the default shown in
     * onInitView.
     */
    public int musicMode = 1;
    public LinearLayout colorButtonContainer;

    public RelativeLayout topBar;
    public RelativeLayout topBarContainer;
    public ImageButton backButton;
    public ImageButton rightButton;
    public TextView titleText;
    public TextView lightProgressText;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_music;
    }

    public SeekBar sensitivitySeekBar;
    public MyLSwitch musicSwitch;
    public MyLSwitch micSwitch;

    public ColorPicker colorPicker;
    public PinView pinView;

    /** 色块个数*/
    public int colorButtonCount;
    /** 色块列表*/
    public SparseArray<WeakReference<Button>> colorButtons = new SparseArray<>();
    /** 选中的色块*/
    public int selectedColorIndex = -1;

    /**
     * 选中色块，选中的色块加白色描边
     *
     * @param fragment 页面
     * @param index    色块序号
     */
    public static void selectColorButton(MusicModeFragment fragment, int index) {
        // Nothing happens when the index is already selected. selectedColorIndex starts at -1, so
        // the first selection of any swatch adds its stroke.
        if (fragment.selectedColorIndex != index) {
            // The new index is stored before the loop. The loop then draws a white stroke on the
            // chosen swatch and a transparent one on every other swatch, which removes the
            // previous selection's ring.
            fragment.selectedColorIndex = index;
            for (int i = 0; i < fragment.colorButtonCount; i++) {
                WeakReference<Button> buttonReference = fragment.colorButtons.get(i);
                if (buttonReference != null) {
                    Button button = buttonReference.get();
                    if (button != null) {
                        // The cast relies on onInitView giving every swatch a GradientDrawable
                        // background.
                        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground();
                        gradientDrawable.setStroke(5,
                                fragment.getResources().getColor(index == i ? R.color.white : R.color.color_transparent_all));
                        button.setBackground(gradientDrawable);
                    }
                }
            }
        }
    }

    /**
     * 初始化UI
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);

        // Created before any listener below is attached, because every listener path calls
        // presenter.applyEffect.
        presenter = new MusicEffectController();
        getBarRight().setVisibility(View.INVISIBLE);

        // 顶栏
        this.topBar = (RelativeLayout) view.findViewById(R.id.top_bar);
        // Receives the color swatches built in the loop below.
        this.colorButtonContainer = (LinearLayout) view.findViewById(R.id.ll_color_button);

        // 取得音乐灵敏度控件
        this.sensitivitySeekBar = (SeekBar) view.findViewById(R.id.sb_music_sensitivity);
        this.musicSwitch = (MyLSwitch) view.findViewById(R.id.sw_music);
        this.modeImage1 = (ImageView) view.findViewById(R.id.iv_music_mode_1);
        this.modeImage2 = (ImageView) view.findViewById(R.id.iv_music_mode_2);
        this.modeImage3 = (ImageView) view.findViewById(R.id.iv_music_mode_3);
        this.modeImage4 = (ImageView) view.findViewById(R.id.iv_music_mode_4);
        this.topBarContainer = view.findViewById(R.id.rl_top_bar);
        this.backButton = view.findViewById(R.id.ibt_top_bar_back);
        this.rightButton = view.findViewById(R.id.ibt_top_bar_right);
        this.titleText = view.findViewById(R.id.tv_top_bar_text);
        this.lightProgressText = view.findViewById(R.id.tv_light_progress);

        colorPicker = (ColorPicker) view.findViewById(R.id.v_color_picker_music);
        pinView = (PinView) view.findViewById(R.id.v_pin_view_music);

        ((View) modeImage1.getParent()).setOnClickListener(this);
        ((View) modeImage2.getParent()).setOnClickListener(this);
        ((View) modeImage3.getParent()).setOnClickListener(this);
        ((View) modeImage4.getParent()).setOnClickListener(this);

        //亮度seekbar
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        // 选色块
        int[] colors = {
                R.color.color_button1,
                R.color.color_button2,
                R.color.color_button3,
                R.color.color_button4,
                R.color.color_button5,
        };
        colorButtonCount = colors.length;
        //初始化色块并向LinearLayout中添加色块
        for (int i = 0; i < colorButtonCount; i++) {
            int color = getResources().getColor(colors[i]);
            // Each swatch is a 30dp square oval; all but the first get an 8dp left margin.
            int width = MuralUtils.dpToPx(getCtx(), 30.0F);
            int marginLeft = MuralUtils.dpToPx(getCtx(), 8.0F);
            Button button = new Button(getContext());
            // 背景
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);//设置圆点
            gradientDrawable.setColor(color);
            button.setBackground(gradientDrawable);

            //下面只设置 左边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
            if (i == 0) marginLeft = 0;
            layoutParams.setMargins(marginLeft, 0, 0, 0);
            button.setLayoutParams(layoutParams);
            button.setOnClickListener(new SwatchClickListener(this, color, i));

            // Weak references do not keep the buttons alive by themselves, so every lookup checks
            // both the reference and the button for null.
            colorButtons.put(i, new WeakReference<>(button));

            colorButtonContainer.addView(button);
        }

        // 默认模式
        this.showMusicMode(1);

        this.musicSwitch.setOnCheckedListener(this);

        // 灵敏度
        this.sensitivitySeekBar.setOnSeekBarChangeListener(new MicSensitivityListener(this));

        // 顶部分割色块背景渐变色监听器
        if (topBar instanceof BgRelativeLayout) {
            ((BgRelativeLayout) topBar).setListener(new BgColorTextListener(this));
        }
        colorPicker.bind(pinView, new ColorPickerCallback(this));


        presenter.bindMicEvents(this, this);
        Log.d("AuthorityAuthorization", "micGatherInit");
        // 按设备的麦克风类型初始化麦克风面板
        int micType = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
        if (micType == 1) {
            // Type 1 sets this flag permanently, which makes MicSensitivityListener adjust the
            // recorder levels and makes onDestroy stop the recorder.
            disabledMusicAlgorithm = true;
            presenter.micEnabled = true;
            this.initMicPanel();
            createHandler();
            // 麦克风启用开关
            this.micSwitch = (MyLSwitch) this.findViewById(R.id.sw_mic);
            micLayout = (RelativeLayout) findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            this.micSwitch.setVisibility(View.GONE);
            micHintView = (ImageView) findViewById(R.id.micHint);
            ArrayList<String> tips = new ArrayList<>();
            tips.add(getContext().getResources().getString(R.string.Themicrophonecollection));
            tips.add(getContext().getResources().getString(R.string.PleaseMicrophone));
            micHintView.setOnClickListener(new PhoneCollectionClickListener(this, tips));
        } else if (micType == 3) {
            // 麦克风启用开关
            this.micSwitch = (MyLSwitch) this.findViewById(R.id.sw_mic);
            micLayout = (RelativeLayout) findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            micSwitch.setChecked(false);
            this.initMicPanel();
            createHandler();
            this.micSwitch.setOnCheckedListener(new SoundModeCheckListener(this));
            this.micHintView = (ImageView) this.findViewById(R.id.micHint);

            ArrayList<String> tips = new ArrayList<>();
            tips.add(getContext().getResources().getString(R.string.WhenPhonemusic));
            tips.add(getContext().getResources().getString(R.string.Ifphonecollection));
            tips.add(getContext().getResources().getString(R.string.Afterenablingcollection));
            tips.add(getContext().getResources().getString(R.string.Pleasewhenapps));

            micHintView.setOnClickListener(new CollectionPhoneClickListener(this, tips));

        }

        Log.d("音乐模式", "micGatherInit");
        // Built for every microphone type, but its request is only sent by handler message 33,
        // which only types 1 and 3 post.
        PermissionManager permissionManager = new PermissionManager(getActivity(), getCtx());
        permissionManager.addRecordAudio();
        permissionManager.callback = new MicGatherCallback(this);
        permissionManager.customMessage = getActivity().getString(R.string.Pleasefindmicrophone) + "\r\n\r\n";
        permissionManager.splitPermissions();
        micDetector = permissionManager;


    }

    public void initMicPanel() {

    }

    public PermissionManager micDetector;


    /**
     * Read by MicSensitivityListener to set its levels; set to null in onDestroy after recording
     * is switched off.
     */
    public MicRecorder micGatherer;

    public Handler uiHandler;

    public void createHandler() {
        // Creates the handler at most once, so the calls from onInitView and onResume share one
        // instance.
        if (uiHandler != null) return;
        uiHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("AuthorityAuthorization", "msg.what" + msg.what);
                // Message 32 must carry a boxed Integer in obj; it is wrapped in a VarargDataCmd
                // and sent to every address in bleModel.macList with no callbacks.
                if (msg.what == 32) {
                    BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                    VarargDataCmd cmd = new VarargDataCmd((Integer) msg.obj);
                    bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
                }
                //请求开启麦克风
                else if (msg.what == 33) {
                    // micDetector must already be assigned when this runs, since it is set only at
                    // the end of onInitView.
                    micDetector.request();
                    Log.d("AuthorityAuthorization", "Build");
                }

            }
        };
    }

    /**
     * 启用/禁用色块和色块专用的色环
     *
     * @param enabled boolean型，是否启用
     */
    public void setColorButtonsEnabled(boolean enabled) {
        Button button;
        WeakReference<Button> buttonReference;
        // The picker's enabled state follows the swatches.
        colorPicker.setEnabled(enabled);
        // 色块
        for (int i = 0; i < colorButtonCount; i++) {
            buttonReference = colorButtons.get(i);
            if (buttonReference != null) {
                button = buttonReference.get();
                if (button != null) {
                    GradientDrawable gradientDrawable = null;
                    // A disabled swatch gets a half-transparent black oval as its foreground; an
                    // enabled one gets a null foreground, which removes any earlier overlay.
                    if (!enabled) {
                        gradientDrawable = new GradientDrawable();
                        gradientDrawable.setShape(GradientDrawable.OVAL);
                        gradientDrawable.setColor(Color.parseColor("#80000000"));
                    }
                    button.setForeground(gradientDrawable);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("音乐模式", "onPause");
        if (disabledMusicAlgorithm) {
            ((MyApp) BaseApplication.instance).sysParameter.getWorkMode();
        }
    }

    /**
     * Set while the microphone drives the music effect: always for micType 1, and by the mic switch
     * for micType 3.
     */
    public boolean disabledMusicAlgorithm = false;
    /**
     * Sound levels collected by the microphone recorder.
     */
    public List<com.github.mikephil.charting.data.Entry> items = new ArrayList<>();

    @Override
    public void onResume() {
        super.onResume();
        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(3);
        Log.d("音乐模式", "onResume");

        int micType = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
        // For microphone types 1 and 3, every resume posts message 33, so the permission check
        // runs again each time the page comes back.
        if (micType == 1 || micType == 3) {
            if (uiHandler == null) {
                this.createHandler();
            }
            Message message = uiHandler.obtainMessage(33);
            message.obj = 1;
            uiHandler.sendMessage(message);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("音乐模式", "onStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("音乐模式", "onDestroy");
        // Cleanup only happens when the flag is set. Clearing recording and dropping the reference
        // stops the recorder, and removing all messages drops any pending 32 or 33.
        if (disabledMusicAlgorithm) {
            if (this.micGatherer != null) {
                this.micGatherer.recording = false;
                this.micGatherer = null;
            }
            if (this.uiHandler != null) {
                this.uiHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    // region 声音模式

    /**
     * 切换声音模式
     *
     * @param mode
     */
    public final void showMusicMode(int mode) {
        // All four tiles are reset to off first, so only the chosen one ends up on; an unknown
        // mode leaves all four off and logs a warning.
        this.modeImage1.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_1_off));
        this.modeImage2.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_2_off));
        this.modeImage3.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_3_off));
        this.modeImage4.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_4_off));
        switch (mode) {
            case 1:
                this.modeImage1.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_1_on));
                break;
            case 2:
                this.modeImage2.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_2_on));
                break;
            case 3:
                this.modeImage3.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_3_on));
                break;
            case 4:
                this.modeImage4.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_4_on));
                break;
            default:
                Timber.w("Not handle mode=%s", mode);
                break;
        }
        if (getView() != null) {
            // Mode 1 forces the switch on and disables it; other modes keep its current state. For
            // example, mode 2 with the switch off leaves it off and enables the swatches.
            boolean switchValue = this.musicSwitch.checked;
            // 模式1时开关不可用，且固定为打开
            boolean temp = mode == 1;
            this.musicSwitch.setEnabled(!temp);
            if (temp) {
                switchValue = true;
            }
            // The listener is detached while the state is set, so onChecked does not fire and send
            // an extra applyEffect.
            this.musicSwitch.setOnCheckedListener(null);
            this.musicSwitch.setChecked(switchValue);
            this.musicSwitch.setOnCheckedListener(this);
            if (switchValue) {
                setColorButtonsEnabled(false);
            } else {
                setColorButtonsEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A click from any other view keeps the previous mode but still redraws it and sends the
        // effect.
        int checkedId = v.getId();
        switch (checkedId) {
            case R.id.ll_container_music_mode_1:
                this.musicMode = 1;
                break;
            case R.id.ll_container_music_mode_2:
                this.musicMode = 2;
                break;
            case R.id.ll_container_music_mode_3:
                this.musicMode = 3;
                break;
            case R.id.ll_container_music_mode_4:
                this.musicMode = 4;
                break;
            default:
                break;
        }
        this.showMusicMode(this.musicMode);
        this.presenter.applyEffect(this);
    }

    // endregion

    @Override
    public void onChecked(boolean checked) {
        // Switch on disables the swatches; switch off enables them.
        setColorButtonsEnabled(checked ? false : true);
        this.presenter.applyEffect(this);
    }


    // region 亮度

    @Override
    public float getBrightness() {
        // Maps the 0 to 100 bar to 0 to 1; for example, progress 75 gives 0.75.
        return this.getSeekBarBigProgress() / 100.0F;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        this.seekBarBig.setThumb(this.getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        this.seekBarBig.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_seekbar_top_big));
        this.topBarContainer.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }

        this.lightProgressText.setVisibility(View.VISIBLE);
        this.lightProgressText.setText(this.getResources().getText(R.string.brightness_colon).toString() + this.getSeekBarBigProgress() + "%");

        presenter.applyEffect(this);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBarBig.setThumb(this.getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        this.seekBarBig.setProgressDrawable(this.getResources().getDrawable(R.drawable.style_seekbar_top));
        this.lightProgressText.setVisibility(View.GONE);
        this.topBarContainer.setVisibility(View.VISIBLE);

    }

    // endregion

    // region 灵敏度

    @Override
    public boolean isReverse() {
        // The music switch state is reported as the reverse flag.
        return this.musicSwitch.checked;
    }

    @Override
    public int getSensitivity() {
        // 麦克风类型为1时灵敏度固定为93
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode == 1) {
            // This matches MicSensitivityListener, where 93 gives the recorder levels 700 and
            // 23467.
            return 93;
        } else {
            return this.sensitivitySeekBar.getProgress();
        }
    }

    // endregion

    // region 模式

    @Override
    public int getMode() {
        return this.musicMode;
    }

    /**
     * Applies state coming from the controller: mode 1 forces the switch on and the swatches off,
     * and the switch listener is detached so this does not loop back into applyEffect. The
     * sensitivity bar is set in code, so MicSensitivityListener sees fromUser as false and
     * returns. Brightness is scaled back to a percentage, so 0.5 becomes 50.
     */
    @Override
    public void onEffectChanged(int mode, boolean switchChecked, int sensitivity, float brightness, int color) {
        // 模式
        this.musicMode = mode;
        this.showMusicMode(mode);
        // 色彩
        musicSwitch.setOnCheckedListener(null);
        boolean temp = (mode == 1);
        musicSwitch.setChecked(temp ? true : switchChecked);
        musicSwitch.setOnCheckedListener(this);
        setColorButtonsEnabled(temp ? false : !switchChecked);
        // 灵敏度
        sensitivitySeekBar.setProgress(sensitivity);
        // 亮度
        this.setSeekBarBigProgress((int) (brightness * 100.0F));

        this.colorPicker.selectColor(color);
    }

    @Override
    public int getColor2() {
        // The color sent with the effect comes from the picker, not from the selected swatch
        // index.
        return this.colorPicker.getSelectedColor();
    }

    // endregion

    // region 麦克风

    public ImageView micHintView;

    public RelativeLayout micLayout;

    // endregion

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("AuthorityAuthorization", "onRequestPermissionsResult");
        // Only the request code and permissions are forwarded; grantResults is not passed on.
        this.micDetector.handlePermissionResult(requestCode, permissions);
    }

    @Override
    public void onUserShowFragment() {
        // Sends the current widget state again each time the page is shown.
        this.presenter.applyEffect(this);
    }

    /**
     * Assigned in onInitView; every call to applyEffect before that would find it null.
     */
    public MusicEffectController presenter;

}
