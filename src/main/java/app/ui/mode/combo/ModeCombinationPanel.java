/*
 * Keeps a radio group of three light modes (AB, A, B) and a power switch in step through one
 * LiveData stream of mode/on pairs. Taps on either control call postMode, which sets
 * modeChangeData. Its observer drops a pair equal to the previous one and stores the on flag in
 * the matching DebugSettings. It then redraws both controls with their listeners detached, sends a
 * PowerSwitchCmd over BLE unless the event is UI-only, and forwards the event on switchChangeData.
 * The switch is hidden in AB mode and shows the stored flag of A or B otherwise.
 */
package app.ui.mode.combo;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.suke.widget.SwitchButton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.ui.base.BaseApplication;
import app.ble.command2.LightMode2;
import app.ble.command2.PowerSwitchCmd;
import app.ble.debug.DebugSettings;
import app.event.UiEvent;

import java.util.AbstractMap.SimpleEntry;
import java.util.Map.Entry;
import timber.log.Timber;

public class ModeCombinationPanel implements SwitchButton.OnCheckedChangeListener, RadioGroup.OnCheckedChangeListener {
    @Deprecated
    public MutableLiveData<LightMode2> oldModeState = new MutableLiveData<>();
    @Deprecated
    public MutableLiveData<Boolean> oldSwitchState = new MutableLiveData<>();

    /**
     * modeChangeData carries requests from the controls; switchChangeData re-emits each request
     * the observer accepted, after the controls and the lights have been updated.
     */
    public final MutableLiveData<UiEvent<Entry<LightMode2, Boolean>>>
            modeChangeData = new MutableLiveData<>(),
            switchChangeData = new MutableLiveData<>();

    /**
     * One enabled flag per mode; the observer writes the flag of the chosen mode, and the switch
     * reads the A or B flag when that mode is shown.
     */
    public final DebugSettings abSetting;
    public final DebugSettings aSetting;
    public final DebugSettings bSetting;

    public SwitchButton switchButton;
    public RadioGroup modeGroup;

    public ModeCombinationPanel(LifecycleOwner lifecycler,
                                View view,
                                DebugSettings abSetting,
                                DebugSettings aSetting,
                                DebugSettings bSetting) {
        this.abSetting = abSetting;
        this.aSetting = aSetting;
        this.bSetting = bSetting;

        this.switchButton = view.findViewById(R.id.sb_sub_power);
        this.modeGroup = view.findViewById(R.id.rg_mode_group);
        AppCompatRadioButton rbAB = view.findViewById(R.id.rb_mode_ab);
        AppCompatRadioButton rbA = view.findViewById(R.id.rb_mode_a);
        AppCompatRadioButton rbB = view.findViewById(R.id.rb_mode_b);

        // Hidden at start to match AB, the mode that currentMode falls back to when no radio
        // button is checked.
        switchButton.setVisibility(View.INVISIBLE);
        modeGroup.setOnCheckedChangeListener(this);
        switchButton.setOnCheckedChangeListener(this);

        oldModeState.observe(lifecycler, new Observer<LightMode2>(){
            @SuppressLint("WrongConstant")
            @Override
            public void onChanged(@Nullable LightMode2 lightMode2) {
            }
        });

        oldSwitchState.observe(lifecycler, new Observer<Boolean>(){
            @SuppressLint("WrongConstant")
            @Override
            public void onChanged(@Nullable Boolean newOn) {
            }
        });

        modeChangeData.observe(lifecycler, new Observer<UiEvent<Entry<LightMode2, Boolean>>>(){
            // Previous accepted pair, kept per observer; it starts null so the first event always
            // passes.
            public Entry<LightMode2, Boolean> lastEntry = null;
            @SuppressLint("WrongConstant")
            @Override
            public void onChanged(@Nullable UiEvent<Entry<LightMode2, Boolean>> entryUiEvent) {
                if(entryUiEvent == null) return;
                Entry<LightMode2, Boolean> entryWrapper = entryUiEvent.value;
                // Keys and values are compared with ==, so a repeated post of the same mode and on
                // state sends nothing and is not re-emitted on switchChangeData.
                if(lastEntry != null && lastEntry.getKey() == entryWrapper.getKey()
                        && lastEntry.getValue() == entryWrapper.getValue()){
                    // prevent redundant post
                    Timber.w("liveDataModeSwitch onChanged lastMode equals=%s",lastEntry);
                } else {
                    lastEntry = entryWrapper;
                    final LightMode2 newMode = entryWrapper.getKey();
                    final Boolean newSwitchOn = entryWrapper.getValue();
                    Timber.d("liveDataModeSwitch onChanged newMode=%s, newSwitchOn=%s",newMode, newSwitchOn);
                    DebugSettings ds = settingForMode(newMode);
                    // Example: checking the A button while aSetting.enabled is true posts (MODE_A,
                    // true); aSetting.enabled stays true, the switch becomes visible and checked,
                    // and a MODE_A on command is sent.
                    ds.enabled = newSwitchOn;
                    // Listeners are removed before check and setChecked and restored after;
                    // otherwise those calls would fire onCheckedChanged, call postMode and set
                    // modeChangeData again from inside this observer.
                    modeGroup.setOnCheckedChangeListener(null);
                    switchButton.setOnCheckedChangeListener(null);
                    if(newMode == LightMode2.MODE_AB){
                        switchButton.setVisibility(View.INVISIBLE);
                        modeGroup.check(R.id.rb_mode_ab);
                    } else if(newMode == LightMode2.MODE_A) {
                        switchButton.setVisibility(View.VISIBLE);
                        switchButton.setChecked(aSetting.enabled);
                        modeGroup.check(R.id.rb_mode_a);
                    } else if(newMode == LightMode2.MODE_B){
                        switchButton.setVisibility(View.VISIBLE);
                        switchButton.setChecked(bSetting.enabled);
                        modeGroup.check(R.id.rb_mode_b);
                    }
                    switchButton.setOnCheckedChangeListener(ModeCombinationPanel.this);
                    modeGroup.setOnCheckedChangeListener(ModeCombinationPanel.this);

                    // UI-only events redraw the controls without sending anything to the lights.
                    if(!entryUiEvent.onlyUI) {
                        PowerSwitchCmd cmd = new PowerSwitchCmd(newMode, newSwitchOn);
                        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                        model.sendCommandWithCallback(model.macList, cmd, null, null);
                    }
                    // Forwarded even when UI-only, so observers of switchChangeData see both
                    // kinds.
                    switchChangeData.setValue(entryUiEvent);
                }
            }
        });

        // Publishes the mode checked in the layout at construction, or MODE_AB if none is checked.
        MainCombinationActivity.currentMode = currentMode();
    }

    /**
     * @param checkedId R.id.rb_mode_ab  R.id.rb_mode_a   R.id.rb_mode_b
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // RadioGroup reports -1 when the selection is cleared, and nothing is posted then.
        if(checkedId == -1){
            return;
        }
        LightMode2 mode;
        DebugSettings setting;
        if(checkedId == R.id.rb_mode_ab){
            mode = LightMode2.MODE_AB;
            setting = abSetting;
        } else if(checkedId == R.id.rb_mode_a){
            mode = LightMode2.MODE_A;
            setting = aSetting;
        }  else if(checkedId == R.id.rb_mode_b){
            mode = LightMode2.MODE_B;
            setting = bSetting;
        } else {
            return;
        }
        // A mode change keeps that mode's stored on flag; only the switch changes the flag.
        postMode(false, mode, setting.enabled);
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // The switch applies to whichever mode is checked, and it is only visible for A and B.
        LightMode2 mode = currentMode();
        postMode(false, mode, isChecked);
    }

    public LightMode2 currentMode() {
        int id = modeGroup.getCheckedRadioButtonId();
        LightMode2 key;
        if(id == R.id.rb_mode_ab){
            key = LightMode2.MODE_AB;
        } else if(id == R.id.rb_mode_a){
            key = LightMode2.MODE_A;
        }  else if(id == R.id.rb_mode_b){
            key = LightMode2.MODE_B;
        } else {
            // No checked button, or an unknown id, counts as AB.
            key = LightMode2.MODE_AB;
        }
        return key;
    }

    public DebugSettings settingForMode(LightMode2 mode2){
        // Picks by ordinal position: 0 gives abSetting, 1 gives aSetting, 2 gives bSetting, and
        // any other ordinal falls back to abSetting. A null mode throws here.
        switch (mode2.ordinal()){
            case 0:
                return abSetting;
            case 1:
                return aSetting;
            case 2:
                return bSetting;
        }
        return abSetting;
    }

    /**
     * oldMode is handed to UiEvent as its second argument; both listeners in this class pass
     * false.
     */
    public void postMode(boolean oldMode, LightMode2 mode, boolean on){
        modeChangeData.setValue(new UiEvent<>(new SimpleEntry<>(mode,on), oldMode));
    }
}
