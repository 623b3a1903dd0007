/*
 * Shows a bottom popup for choosing a mural lamp effect (mode, colour, brightness and speed) and
 * pushes each change to the connected devices over BLE. All choices live in the shared
 * MuralEffectState `param`, which sendParams wraps in a GetDeviceInfoNewCmd and sends, and which
 * the listener receives on dismiss. onCreate only looks up views; the wiring is deferred to
 * DialogSetupTask, which is posted so that it runs after the view hierarchy exists. The static
 * helpers onColorChanged and selectColorButton take the dialog as an argument so outside listeners
 * can drive it.
 */
package com.welrelor.sslight.ui.scene.LampType_Mural;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.PinView;
import com.welrelor.sslight.widget.SetSpeedView;
import com.lxj.xpopup.core.BottomPopupView;

import com.lxj.xpopup.core.PopupInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.GetDeviceInfoNewCmd;
import app.mural.diy.DialogSetupTask;
import app.mural.diy.MuralEffectState;
import app.ui.scene.ColorPalette;

import java.lang.ref.WeakReference;

public class ColorStripe_Speed_Dialog extends BottomPopupView {

    /**
     * Optional; when set, it gets the final param after the popup closes.
     */
    public ColorStripe_Speed_Dialog.OnDialogListener listener;
    public LinearLayout colorContainer,modeColourLayout,pLayout,modeLayout,brightLayout,speedLayout,colorPickerLayout;
    public ColorPickerStrip colorPicker;
    /**
     * Mirrors param.number; setIndex writes both at once.
     */
    public int index = 0;
    public PinView pinView;
    public SeekBar brightSeek;
    public SetSpeedView setSpeedView;
    public TextView tvRespiration,tvFlicker,tvFollow,tvJump,tvWater;
    public ColorPalette colorPalette;
    // 当前灯效参数
    public MuralEffectState param = new MuralEffectState();

    // 颜色按钮,按序号保存
    public SparseArray<WeakReference<Button>> colorButtons = new SparseArray<>();

    /**
     * Callback for the owner of the dialog, fired from onDismiss with the effect state as it
     * stands at close.
     */
    public interface OnDialogListener
    {
        void onDialogDismiss(MuralEffectState param);
    }

    public ColorStripe_Speed_Dialog(Context context) {
        super(context);
    }
    /**
     * -1 means no colour button has a stroke yet, so the first call to selectColorButton with any
     * index from 0 to 8 always repaints.
     */
    public int selectedButton = -1;

    @Override
    public int getImplLayoutId() {
        return R.layout.colorstripe_speed_dialog_layout;
    }

    // 模式按钮_UI随param改变
    public void updateModeButtons(){
        // Mode values 0 to 4 map in order to the five mode buttons; any other value changes
        // nothing. Modes 0 and 1 hide the colour row, 3 and 4 show it, and mode 2 hides only the P
        // row and leaves the colour row as it was. INVISIBLE keeps the hidden rows' space, so the
        // dialog height does not jump between modes.
        switch (param.mode){
            case 0:
                tvRespiration.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tvFlicker.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFollow.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvJump.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvWater.setBackground(getContext().getDrawable(R.drawable.bg_11));

                setColourLayoutVisible(false);

                setPLayoutVisible(true);

                break;

            case 1:
                tvRespiration.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFlicker.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tvFollow.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvJump.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvWater.setBackground(getContext().getDrawable(R.drawable.bg_11));
                setColourLayoutVisible(false);

                setPLayoutVisible(true);

                break;
            case 2:
                tvRespiration.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFlicker.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFollow.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tvJump.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvWater.setBackground(getContext().getDrawable(R.drawable.bg_11));

                setPLayoutVisible(false);

                break;
            case 3:
                tvRespiration.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFlicker.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFollow.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvJump.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                tvWater.setBackground(getContext().getDrawable(R.drawable.bg_11));
                setColourLayoutVisible(true);

                setPLayoutVisible(true);

                break;
            case 4:
                tvRespiration.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFlicker.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvFollow.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvJump.setBackground(getContext().getDrawable(R.drawable.bg_11));
                tvWater.setBackground(getContext().getDrawable(R.drawable.group_text_button_select));
                setColourLayoutVisible(true);

                setPLayoutVisible(true);

                break;
        }
    }

    /**
     * 发送参数,向设备
     */
    public final void sendParams(){
        // The command is built from the whole param each time, so every send carries the full
        // current state, not just the field that changed.
        GetDeviceInfoNewCmd command = new GetDeviceInfoNewCmd(param);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Sends to every address in macList with no success or failure callback, so a failed send
        // is not reported here.
        model.sendCommandWithCallback(model.macList, command,null,null);
        Log.d("壁画灯",command.toString());
    }

    public ColorStripe_Speed_Dialog showDialog() {

        // The popup cannot be closed by an outside tap or the back key, so it closes only when
        // something calls dismiss; the info must be assigned before show() to take effect.
        PopupInfo info = new PopupInfo();
        info.isDismissOnTouchOutside = false;
        info.isDismissOnBackPressed = Boolean.FALSE;
        this.popupInfo = info;
        show();
        return this;
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public ColorStripe_Speed_Dialog setIndex(int index) {
        // Keeps the dialog's index and param.number equal; both get the same value.
        this.index = param.number = index;
        Log.d("壁画灯", param.toString());
        return this;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        View v_color_picker_layout = getWindowDecorView();
        colorContainer = v_color_picker_layout.findViewById(R.id.color_container);
        colorPicker = v_color_picker_layout.findViewById(R.id.v_color_picker);
        pinView = v_color_picker_layout.findViewById(R.id.v_pin_view);
        brightSeek = v_color_picker_layout.findViewById(R.id.bright_seek);
        setSpeedView = v_color_picker_layout.findViewById(R.id.setSpeedView);
        tvRespiration = v_color_picker_layout.findViewById(R.id.tv_Respiration);
        tvFlicker = v_color_picker_layout.findViewById(R.id.tv_Flicker);
        tvFollow = v_color_picker_layout.findViewById(R.id.tv_Follow);
        tvJump = v_color_picker_layout.findViewById(R.id.tv_Jump);
        tvWater = v_color_picker_layout.findViewById(R.id.tv_Water);
        modeColourLayout = v_color_picker_layout.findViewById(R.id.Mode_ColourLayout);
        pLayout = v_color_picker_layout.findViewById(R.id.PLayout);
        modeLayout = v_color_picker_layout.findViewById(R.id.mode_linearlayout);
        brightLayout = v_color_picker_layout.findViewById(R.id.bright_linearlayout);
        speedLayout = v_color_picker_layout.findViewById(R.id.speed_linearlayout);
        colorPickerLayout = v_color_picker_layout.findViewById(R.id.color_picker_linearlayout);

        // post defers the setup until the current UI message is done, so it runs on the UI thread
        // after the views found above are in place.
        colorContainer.post(new DialogSetupTask(this,v_color_picker_layout));
    }

    /**
     * 色环改变时,更新颜色参数并发送
     */
    public static void onColorChanged(ColorStripe_Speed_Dialog c,int color) {

        // colorPalette is set by DialogSetupTask and must be set before the first colour
        // change, or this throws NullPointerException.
        c.colorPalette.pickedColor = color;

        // The colour of the color_button2 resource is mapped to a fixed hue of 18 and saturation
        // of 96 instead of being converted, so that button always sends the same values whatever
        // its exact RGB.
        if (color == c.getContext().getResources().getColor(R.color.color_button2)) {

            c.param.hue = 18;
            c.param.saturation = 96;

        }else {

            float[] hsv = {0, 0, 1};

            // colorToHSV overwrites all three entries, so the starting value of the array has no
            // effect. Hue is in degrees 0 to 360 and saturation is 0 to 1. Brightness (hsv[2]) is
            // dropped here, because brightness is kept separately in param.
            Color.colorToHSV(color, hsv);

            // Both values are truncated, not rounded. For example, pure blue 0xFF0000FF gives hue
            // 240 and saturation 1.0, so 100 is sent. A saturation of 0.996 becomes 99.
            c.param.hue = (int) hsv[0];
            c.param.saturation = (int) (hsv[1]*100);

        }

        c.sendParams();

    }

    /**
     * 选中颜色按钮时,只给选中的按钮加白色描边
     */
    public static void selectColorButton(ColorStripe_Speed_Dialog c,int selected) {
        // Returns early when the same button is picked again, so repeated taps do not repaint.
        if (c.selectedButton != selected) {
            c.selectedButton = selected;
            // Only indices 0 to 8 are visited; a button stored at any other index never gets or
            // loses a stroke. Empty slots and buttons that have already been collected are
            // skipped.
            for (int i = 0; i < 9; i++) {
                WeakReference<Button> reference = c.colorButtons.get(i);
                if (reference != null) {
                    Button button = reference.get();
                    if (button != null) {
                        // Each button background must be a GradientDrawable, or the cast throws.
                        // The stroke is 5 px, white on the selected button and transparent on the
                        // rest, so exactly one visible outline remains.
                        GradientDrawable background = (GradientDrawable) button.getBackground();
                        background.setStroke(5, c.getContext().getResources()
                                .getColor(selected == i ? R.color.white : R.color.color_transparent_all));
                        button.setBackground(background);
                    }
                }
            }
        }
    }

    public void setColourLayoutVisible(boolean open){
        modeColourLayout.setVisibility(open?View.VISIBLE:View.INVISIBLE);
    }
    public void setPLayoutVisible(boolean open){
        pLayout.setVisibility(open?View.VISIBLE:View.INVISIBLE);
    }

    /**
     * The views are looked up in onCreate, so this must run after that, or the fields are null.
     * GONE removes the hidden buttons from the layout, so the visible ones close up. Returns this
     * for chaining.
     */
    public ColorStripe_Speed_Dialog setModeButtonsVisible(boolean rir, boolean fla, boolean fol, boolean jum, boolean wat){
        if (rir){
            tvRespiration.setVisibility(View.VISIBLE);
        }else {
            tvRespiration.setVisibility(View.GONE);
        }
        if (fla){
            tvFlicker.setVisibility(View.VISIBLE);
        }else {
            tvFlicker.setVisibility(View.GONE);
        }
        if (fol){
            tvFollow.setVisibility(View.VISIBLE);
        }else {
            tvFollow.setVisibility(View.GONE);
        }
        if (jum){
            tvJump.setVisibility(View.VISIBLE);
        }else {
            tvJump.setVisibility(View.GONE);
        }
        if (wat){
            tvWater.setVisibility(View.VISIBLE);
        }else {
            tvWater.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // super.onDismiss runs first, so the popup has finished closing before the owner sees the
        // state.
        if(listener!=null) {
            Log.d("ColorDialog", "OnDialogListener_this!=null");
            listener.onDialogDismiss(param);
        }
    }

}
