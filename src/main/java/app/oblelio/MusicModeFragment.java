/*
 * Builds and drives a music-mode screen made of four mode tiles, a sensitivity bar, the big seek
 * bar, an on/off switch, three preset color swatches and a color picker. The mode tiles, the big
 * bar and the switch resend the whole state through MusicModeController, which reads this
 * fragment's public fields to build the BLE command. A device info musicMode of 1 or 3 shows a
 * microphone panel and creates a main-thread Handler. Each resume then posts message 33 to request
 * record-audio permission, and a grant reaches MicGatherCallback, which starts a MicRecorder.
 * onInitView must run first because it creates the controller, the handler and micGatherer.
 */
package app.oblelio;

import app.mural.MuralUtils;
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

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.BgRelativeLayout;
import com.welrelor.sslight.widget.CuboidColorPicker;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.RectangleObleLioColorPicker;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.VarargDataCmd;
import app.ixmerio.BaseTopBarFragment;
import app.mic.MicRecorder;
import app.permission.PermissionManager;
import app.ui.base.BaseApplication;
import app.ui.control.PickerDelayedInitTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class MusicModeFragment extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, com.liys.lswitch.BaseSwitch.OnCheckedListener, MusicModeController.MusicModeView {
    public MusicModeController controller;

    public RelativeLayout topBar, topBarLayout;
    public LinearLayout colorButtonContainer;
    public ImageButton backButton, rightButton;
    public TextView titleText;
    public SeekBar sensitivitySeekBar;
    public MyLSwitch musicSwitch;
    public ImageView musicMode1Icon, musicMode2Icon, musicMode3Icon,musicMode4Icon, micHintView;
    public int musicMode = 1;
    /**
     * Buttons are held weakly while the container layout holds them strongly, so every lookup
     * skips a missing key or a cleared reference; keys are the preset indexes 0 to
     * colorButtonCount-1.
     */
    public SparseArray<WeakReference<Button>> colorButtons = new SparseArray<>();
    public int colorButtonCount, selectedColorIndex;
    /**
     * MicGatherCallback hands this list to the MicRecorder it creates.
     */
    public List<com.github.mikephil.charting.data.Entry> itemList = new ArrayList<>();
    public static final int INITIAL_VALUE = 0;
    public MicRecorder musicRecorder;
    /**
     * initHandler creates this lazily on the main looper, and it is also handed to any MicRecorder
     * that MicGatherCallback creates.
     */
    public Handler handler;
    public PermissionManager micGatherer;
    /**
     * Only the device music mode 1 branch of onInitView sets this to true. MicGatherCallback does
     * nothing while it is false, and onDestroy cleans up the recorder and handler only when it is
     * true.
     */
    public boolean micEnabled = false;
    public MyLSwitch micSwitch;
    public RelativeLayout micLayout;
    public RectangleObleLioColorPicker colorPicker;
    public CuboidColorPicker pinView;

    // Marks the chosen preset button with a white ring
    public static void selectColorButton(MusicModeFragment fragment, int index) {
        // Strokes are redrawn on every call, so the ring also appears when the current index is
        // chosen.
        {
            // The index is stored before redrawing, so an index outside 0 to colorButtonCount-1
            // still becomes selectedColorIndex but leaves every ring transparent.
            fragment.selectedColorIndex = index;
            for (int i = 0; i < fragment.colorButtonCount; i++) {
                WeakReference<Button> reference = fragment.colorButtons.get(i);
                if (reference != null) {
                    Button button = reference.get();
                    if (button != null) {
                        // The cast relies on the background being the GradientDrawable set in
                        // onInitView. A 5-pixel stroke is drawn on every button, white for the
                        // chosen one and transparent for the rest, so all swatches keep the same
                        // size.
                        GradientDrawable background = (GradientDrawable) button.getBackground();
                        background.setStroke(5,
                                fragment.getResources().getColor(index == i ? R.color.white : R.color.color_transparent_all));
                        button.setBackground(background);
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_oblelio_music;
    }
    public void initHandler() {
        // Both onInitView branches and onResume call this, so repeated calls keep the single
        // handler that queued messages and any MicRecorder already use.
        if (handler != null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                Log.d("AuthorityAuthorization", "msg.what" + msg.what);
                switch (msg.what) {
                    // Message 32 expects an Integer in msg.obj, wraps it in a VarargDataCmd and
                    // sends it through the BLE model.
                    case 32: {
                        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                        VarargDataCmd command = new VarargDataCmd((Integer) msg.obj);
                        model.sendCommandWithCallback(model.macList, command, null, null);
                        break;
                    }
                    // Message 33 triggers the record-audio request. Because onResume posts it, the
                    // request runs on the main thread after onResume returns, and micGatherer must
                    // already be assigned, which onInitView does as its last step.
                    case 33: {
                        micGatherer.request();
                        Log.d("AuthorityAuthorization", "Build");
                        break;
                    }
                    default:
                        break;
                }
            }
        };
    }
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        controller = new MusicModeController();
        getBarRight().setVisibility(View.INVISIBLE);
        topBar = view.findViewById(R.id.top_bar);
        colorButtonContainer = view.findViewById(R.id.ll_color_button);
        sensitivitySeekBar = view.findViewById(R.id.sb_music_sensitivity);
        musicSwitch = view.findViewById(R.id.sw_music);
        musicMode1Icon = view.findViewById(R.id.iv_music_mode_1);
        musicMode2Icon = view.findViewById(R.id.iv_music_mode_2);
        musicMode3Icon = view.findViewById(R.id.iv_music_mode_3);
        musicMode4Icon = view.findViewById(R.id.iv_music_mode_4);
        topBarLayout = view.findViewById(R.id.rl_top_bar);
        backButton = view.findViewById(R.id.ibt_top_bar_back);
        rightButton = view.findViewById(R.id.ibt_top_bar_right);
        titleText = view.findViewById(R.id.tv_top_bar_text);
        TextView brightnessText = view.findViewById(R.id.tv_light_progress);
        colorPicker = view.findViewById(R.id.v_color_picker_music);
        pinView = view.findViewById(R.id.v_pin_view_music);

        ((View) musicMode1Icon.getParent()).setOnClickListener(this);
        ((View) musicMode2Icon.getParent()).setOnClickListener(this);
        ((View) musicMode3Icon.getParent()).setOnClickListener(this);
        ((View) musicMode4Icon.getParent()).setOnClickListener(this);
        // This fragment listens to the inherited big seek bar, and the bar's progress becomes the
        // mic value that sendMusicState scales.
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        // There are three preset swatches, paired by index with saturations 1000, 500 and 0. A
        // click hands the saturation and the index to PresetPanelClickListener.
        int[] colorData = new int[]{Color.parseColor("#FFD99F"), Color.parseColor("#FFF9DB"), Color.parseColor("#F2FEFF")};
        int[] saturationData = new int[]{1000, 500, 0};
        colorButtonCount = 3;
        for (int i = 0; i < colorButtonCount; i++) {
            LinearLayout linearLayout = colorButtonContainer;
            int color = colorData[i];
            int saturation = saturationData[i];
            int width = MuralUtils.dpToPx(getCtx(), 30.0F);
            int margin = MuralUtils.dpToPx(getCtx(), 8.0F);
            Button tempButton = new Button(getContext());
            GradientDrawable buttonDrawable = new GradientDrawable();
            buttonDrawable.setShape(GradientDrawable.OVAL);
            buttonDrawable.setColor(color);
            tempButton.setBackground(buttonDrawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
            // Only buttons after the first get the 8 dp left margin, so the row has gaps between
            // swatches but none at its start.
            if (i != 0) {
                params.setMargins(margin, 0, 0, 0);
            }
            tempButton.setLayoutParams(params);
            tempButton.setOnClickListener(new PresetPanelClickListener(MusicModeFragment.this, saturation, i));
            colorButtons.put(i, new WeakReference<>(tempButton));
            linearLayout.addView(tempButton);
        }

        // Renders mode 1 before the switch listener is attached. setMusicMode sends nothing itself
        // and detaches the listener around its own setChecked.
        setMusicMode(1);
        musicSwitch.setOnCheckedListener(this);
        sensitivitySeekBar.setOnSeekBarChangeListener(new SensitivityChangeListener(this));
        if (topBar instanceof BgRelativeLayout) {
            ((BgRelativeLayout) topBar).setListener(new BackgroundColorListener(this));
        }
        colorPicker.listener = new ColorPickerListener(this);
        colorPicker.pinHost = pinView;
        // Posting defers PickerDelayedInitTask to a later main-thread pass, after onInitView has
        // returned.
        colorPicker.post(new PickerDelayedInitTask(colorPicker));
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class)
                .observe(getViewLifecycleOwner(), new LightStateObserver(controller, this));

        // 根据设备能力调整麦克风
        int micSupport = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode;
        Log.d("AuthorityAuthorization", "getCMD_08_musicMode:" + micSupport);

        // For device mode 1, the microphone panel is shown without its switch, and both micEnabled
        // and controller.micActive are set. Commands then use the shifted mode range, and a
        // permission grant will start recording.
        if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode==1) {
            // 设备支持麦克风模式
            micEnabled = true;
            controller.micActive = true;
            initHandler();
            micSwitch = findViewById(R.id.sw_mic);
            micLayout = findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            micSwitch.setVisibility(View.GONE);
            micHintView = findViewById(R.id.micHint);

            ArrayList<String> permHint = new ArrayList<>();
            {   //加麦下面的提示
            permHint.add(getContext().getResources().getString(R.string.Themicrophonecollection));
            permHint.add(getContext().getResources().getString(R.string.PleaseMicrophone));
        }
            micHintView.setOnClickListener(new PhoneCollectionClickListener(MusicModeFragment.this, permHint));
        }else if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode==3) {
            // 设备支持麦克风模式
            micSwitch = findViewById(R.id.sw_mic);
            // For device mode 3, the panel and its switch are shown with the switch off, and
            // MusicModeToggleListener handles the switch. micEnabled and micActive are left
            // unchanged here.
            micLayout = findViewById(R.id.mic_rl);
            micLayout.setVisibility(View.VISIBLE);
            micSwitch.setChecked(false);
            initHandler();
            micSwitch.setOnCheckedListener(new MusicModeToggleListener(this));
            micHintView = findViewById(R.id.micHint);

            ArrayList<String> permHint = new ArrayList<>();
            {//加麦下面的提示
                permHint.add(getContext().getResources().getString(R.string.WhenPhonemusic));
                permHint.add(getContext().getResources().getString(R.string.Ifphonecollection));
                permHint.add(getContext().getResources().getString(R.string.Afterenablingcollection));
                permHint.add(getContext().getResources().getString(R.string.Pleasewhenapps));
            }
            // Mode 3 shows four hint strings instead of two, through a different click listener.
            micHintView.setOnClickListener(new PhoneCollectionOpenListener(this, permHint));
        }


        Log.d("音乐模式", "micGatherInit");
        // The permission helper is built whatever the device mode is. It asks for record audio and
        // routes a grant to MicGatherCallback, and it is stored last so that handler message 33
        // and onRequestPermissionsResult can reach it.
        PermissionManager perm = new PermissionManager(getActivity(), getCtx());
        perm.addRecordAudio();
        perm.callback = new MicGatherCallback(MusicModeFragment.this);
        perm.customMessage = getActivity().getString(R.string.Pleasefindmicrophone) + "\r\n\r\n";
        perm.splitPermissions();
        micGatherer = perm;
    }

    /**
     * Disabling lays a half-transparent black oval over each swatch as a foreground, and enabling
     * clears it by passing null; the picker's own enabled flag follows the same value.
     */
    public void setColorsEnabled(boolean enable) {
        colorPicker.setEnabled(enable);
        for (int i = 0; i < colorButtonCount; ++i) {
            WeakReference<Button> weakButton = colorButtons.get(i);
            if (weakButton != null) {
                Button button = weakButton.get();
                if (button != null) {
                    GradientDrawable drawable = null;
                    if (!enable) {
                        drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.OVAL);
                        drawable.setColor(Color.parseColor("#80000000"));
                    }
                    button.setForeground(drawable);
                }
            }
        }
    }

    /**
     * Every icon is reset to its off image before the chosen one is lit, so exactly one tile shows
     * as on for modes 1 to 4 and none for any other value.
     */
    public final void setMusicMode(int mode) {
        musicMode1Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_1_off));
        musicMode2Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_2_off));
        musicMode3Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_3_off));
        musicMode4Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_4_off));

        switch (mode) {
            case 1: {
                musicMode1Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_1_on));
                break;
            }
            case 2: {
                musicMode2Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_2_on));
                break;
            }
            case 3: {
                musicMode3Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_3_on));
                break;
            }
            case 4: {
                musicMode4Icon.setImageDrawable(getResources().getDrawable(R.mipmap.music_mode_4_on));
                break;
            }
            default: {
                Timber.i("Not handle mode=%s", mode);
                break;
            }
        }
        // The switch sync runs only once the fragment has a view. Mode 1 forces the switch on and
        // locks it, while other modes unlock it and keep its current state.
        if (super.getView() != null) {
            MyLSwitch sw = this.musicSwitch;
            boolean c = sw.checked;
            if (mode == 1) {
                sw.setEnabled(false);
                c = true;
            } else {
                sw.setEnabled(true);
            }
            // The listener is detached around setChecked so this programmatic change does not
            // reach onChecked and send an extra command.
            sw.setOnCheckedListener(null);
            sw.setChecked(c);
            sw.setOnCheckedListener(this);
            // A checked switch greys out the presets and the picker, as onChecked does.
            if (c) {
                setColorsEnabled(false);
            } else {
                setColorsEnabled(true);
            }
        }
    }


    @Override
    public void onClick(View v) {
        // An unrecognized id leaves musicMode unchanged, but the icons are still redrawn and the
        // state is still resent.
        switch (v.getId()) {
            case R.id.ll_container_music_mode_1: {
                musicMode = 1;
                break;
            }
            case R.id.ll_container_music_mode_2: {
                musicMode = 2;
                break;
            }
            case R.id.ll_container_music_mode_3: {
                musicMode = 3;
                break;
            }
            case R.id.ll_container_music_mode_4: {
                musicMode = 4;
                break;
            }

        }
        setMusicMode(musicMode);
        controller.sendMusicState(MusicModeFragment.this);
    }

    @Override
    public void onUserShowFragment() {
        // Resends the current state each time the fragment is shown to the user.
        controller.sendMusicState(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to micGatherer, which onInitView assigns, and a grant ends in
        // MicGatherCallback.Success.
        micGatherer.handlePermissionResult(requestCode, permissions);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, the big bar switches to its large drawables and the top bar layout
        // is hidden; onStopTrackingTouch restores both.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarLayout.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send commands, so programmatic progress updates cause no BLE traffic.
        if (!fromUser) {
            return;
        }
        controller.sendMusicState(MusicModeFragment.this);
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        topBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onChecked(boolean checked) {
        // Switching on disables color choice and switching off enables it, and then the new state
        // is sent.
        setColorsEnabled(!checked);
        controller.sendMusicState(MusicModeFragment.this);
    }



    @Override
    public void onResume() {
        super.onResume();
        ((MyApp) BaseApplication.instance).sysParameter.setWorkMode(3);
        Log.d("音乐模式","onResume");
        // For device music modes 1 and 3, every resume posts message 33, so the record-audio
        // request is repeated. msg.obj is set to 1, but case 33 does not read it.
        if(((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode==1
                ||((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.musicMode==3){
            if (handler == null) {
                initHandler();
            }
            Message msg;
            msg = handler.obtainMessage(33);
            msg.obj = 1;
            handler.sendMessage(msg);
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("音乐模式","onDestroy");
        if (micEnabled) {
            if (musicRecorder != null) {
                // With the reference dropped, the next permission grant makes MicGatherCallback
                // create a new recorder. Removing all handler messages keeps a queued message 33
                // from calling micGatherer after destroy.
                musicRecorder.recording = false;
                musicRecorder = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        Log.d("音乐模式","onPause");
        if (micEnabled) {
            ((MyApp) BaseApplication.instance).sysParameter.getWorkMode();
        }

    }

}
