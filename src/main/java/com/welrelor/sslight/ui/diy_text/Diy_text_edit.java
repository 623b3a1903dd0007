/*
 * Screen that edits one DIY text item whose state lives in the static fields of DiyTextConfig,
 * shared with the listener classes that receive this activity. onCreate first either loads the
 * chosen item or resets those fields for a new one, then finds the views, hands each one a
 * listener, and syncs switches, pickers, direction and speed from DiyTextConfig. The call order
 * matters: the gradient buttons and enabled states read views and config values that must already
 * be set. It ends by sending the current state to the device, and the gradient editor dialog
 * resends when it closes. deleteDiyText removes the item's folder and sequence entry.
 */
package com.welrelor.sslight.ui.diy_text;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BasePopupView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.dialog.CustomBottomEditDialog;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.MyLSwitch;
import com.welrelor.sslight.widget.PinView;
import com.welrelor.sslight.widget.SetDirectionView;

import app.diy.scene.LanleRioSender;
import app.diy.text.ApplyColorClickListener;
import app.diy.text.BackgroundColorPickerListener;
import app.diy.text.BottomEditDialogListener;
import app.diy.text.ColorStripListener;
import app.diy.text.ColorToggleListener;
import app.diy.text.DirectionChangeListener;
import app.diy.text.DismissClickListener;
import app.diy.text.DiyTextConfig;
import app.diy.text.DiyTextDeleteClickListener;
import app.diy.text.DiyTextSaveClickListener;
import app.diy.text.DiyTextWatcher;
import app.diy.text.EffectToggleListener;
import app.diy.text.FirstStyleClickListener;
import app.diy.text.FontBitmap;
import app.diy.text.FontSizeSeekListener;
import app.diy.text.ForegroundColorPickerListener;
import app.diy.text.GradientClickListener;
import app.diy.text.KeyboardVisibilityWatcher;
import app.diy.text.LongPressRepeater;
import app.diy.text.PopupOpenClickListener;
import app.diy.text.SecondStyleClickListener;
import app.diy.text.TextEditDialog;
import app.diy.text.ThirdStyleClickListener;
import app.file.FileOperations;
import app.ui.base.BaseApplication;

/**
 * Curtain light DIY text editor. LanleRioSender.pageCount 0 adds a new text item, 1 edits the
 * item DiyTextConfig.currentIndex. Every change goes to the device at once; the preview view
 * draws the text and sends its dot matrix.
 */
public class Diy_text_edit extends AppCompatActivity {

    /**
     * Opened by the keyboard watcher; the field editor is the activity.
     */
    public static class KeyboardHandler implements KeyboardVisibilityWatcher.KeyboardCallback {
        /**
         * The activity that created this handler in onCreate.
         */
        public final Diy_text_edit editor;

        public KeyboardHandler(Diy_text_edit editor) {
            this.editor = editor;
        }
    }

    public boolean hasChanges = false;
    /** The text was typed since the input popup opened. */
    public boolean textEdited = false;
    /** Direction held back while the keyboard is up. */
    public int savedDirection = 0;
    /** The device takes glyph data (confirm button in the input popup instead of live mirroring). */
    public boolean supportsFontXX;

    /**
     * All of these are assigned in onCreate except popupView, which this class never sets, so
     * onDestroy checks it for null.
     */
    public CustomBottomEditDialog editDialog;
    public BasePopupView popupView;
    public SurfaceViewHandWriting handWritingView;
    public KeyboardVisibilityWatcher keyboardWatcher;

    public LinearLayout colorSelectLayout;
    public MyLSwitch textSwitch;
    public MyLSwitch backgroundSwitch;
    public ColorPickerStrip textColorPicker;
    public PinView textPinView;
    public ColorPickerStrip backgroundColorPicker;
    public PinView backgroundPinView;
    public View gradualPicker1;
    public View gradualPicker2;
    public View gradualPicker3;
    public SetDirectionView directionView;
    public SeekBar speedSeekBar;
    public TextView inputText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy_text_edit);
        // Read first because it decides both the glyph font of the drawing view and the mode of
        // the input dialog.
        supportsFontXX = ((MyApp) BaseApplication.instance).sysParameter.isSupportFontXX();
        // In edit mode the item id is looked up in the sequence to get its position. For example,
        // sequence [0, 3, 7] with currentIndex 3 gives position 1, so loadItem(1) runs. An id that
        // is not found (-1) or a position past pictureList leaves DiyTextConfig as it was.
        if (LanleRioSender.pageCount == 1) {
            int position = DiyTextConfig.sequence.indexOf(DiyTextConfig.currentIndex);
            if (position >= 0 && position < LanleRioSender.pictureList.size()) {
                DiyTextConfig.loadItem(position);
            }
        } else {
            startNewItem();
        }

        View back = findViewById(R.id.ll_top_bar_left);
        // The top-bar back button uses the same save listener as onBackPressed.
        back.setOnClickListener(new DiyTextSaveClickListener(this));
        TextView right = findViewById(R.id.tv_top_bar_right);
        // Only the label depends on the mode; the button always gets the delete listener.
        right.setText(LanleRioSender.pageCount == 1 ? R.string.delete : R.string.save);
        right.setOnClickListener(new DiyTextDeleteClickListener(this));

        handWritingView = findViewById(R.id.surfaceView_hand_writing);
        handWritingView.set_mContext(this);
        // Without glyph support, glyphs is left at whatever the view already holds.
        if (supportsFontXX) {
            // The six built-in items use the 6×12 font, the user's own items 16×16.
            handWritingView.glyphs = DiyTextConfig.currentIndex < 6
                    ? new FontBitmap(this, 6, 12) : new FontBitmap(this, 16, 16);
        }
        // Drawing is switched on before the text is set, and onDestroy switches it off again.
        handWritingView.set_startDrawing(true);
        handWritingView.setCharSequence(DiyTextConfig.text);

        editDialog = new CustomBottomEditDialog(this, supportsFontXX);
        editDialog.setText(DiyTextConfig.text);
        // Every keystroke writes the whole text into DiyTextConfig.text and sets textEdited, so
        // the shared state always matches the field.
        editDialog.textWatcher = new DiyTextWatcher(this) {
            @Override
            public void afterTextChanged(Editable s) {
                textEdited = true;
                DiyTextConfig.text = s.toString();
            }
        };
        editDialog.setClickCallback_this(new BottomEditDialogListener(this));
        inputText = findViewById(R.id.tv_diy_text_input);
        inputText.setOnClickListener(new PopupOpenClickListener(this));

        keyboardWatcher = new KeyboardVisibilityWatcher(this);
        keyboardWatcher.callback = new KeyboardHandler(this);

        colorSelectLayout = findViewById(R.id.ll_color_select);
        textColorPicker = findViewById(R.id.v_color_picker_strip_text);
        textPinView = findViewById(R.id.v_pin_view_text);
        backgroundColorPicker = findViewById(R.id.v_color_picker_strip_background);
        backgroundPinView = findViewById(R.id.v_pin_view_background);
        textColorPicker.bind(textPinView, new ForegroundColorPickerListener(this));
        backgroundColorPicker.bind(backgroundPinView, new BackgroundColorPickerListener(this));

        gradualPicker1 = findViewById(R.id.gradual_change_1);
        gradualPicker2 = findViewById(R.id.gradual_change_2);
        gradualPicker3 = findViewById(R.id.gradual_change_3);
        gradualPicker1.setOnTouchListener(new LongPressRepeater(new FirstStyleClickListener(this)));
        gradualPicker2.setOnTouchListener(new LongPressRepeater(new SecondStyleClickListener(this)));
        gradualPicker3.setOnTouchListener(new LongPressRepeater(new ThirdStyleClickListener(this)));
        // This must follow both the findViewById calls and the load/new-item step, because it
        // reads the three button views and DiyTextConfig.gradientColors.
        refreshGradualPickers();

        textSwitch = findViewById(R.id.sw_text_color_effect);
        textSwitch.setOnCheckedListener(new EffectToggleListener(this));
        // Any nonzero gradientFlag counts as the effect being on.
        textSwitch.setChecked_user(DiyTextConfig.gradientFlag != 0);
        backgroundSwitch = findViewById(R.id.sw_background_color);
        backgroundSwitch.setOnCheckedListener(new ColorToggleListener(this));
        backgroundSwitch.setChecked_user(DiyTextConfig.backgroundSwitch);
        // This runs after both switches are set, since it reads their checked flags rather than
        // DiyTextConfig.
        applyEnabledStates();

        directionView = findViewById(R.id.set_direction_view);
        directionView.setDirection(DiyTextConfig.direction);
        directionView.setOnCheckedChangeListener(new DirectionChangeListener(this));
        speedSeekBar = findViewById(R.id.sb_speed);
        speedSeekBar.setProgress(DiyTextConfig.speed);
        speedSeekBar.setOnSeekBarChangeListener(new FontSizeSeekListener(this));

        // This pushes the loaded or freshly reset state once the screen is built.
        sendDiyTextToDevice();
    }

    /**
     * A new item takes the next free folder number and starts empty, with the field defaults of
     * DiyTextConfig and the gradient presets the user last applied.
     */
    public final void startNewItem() {
        // The new id is one above the largest id in use, and 0 when the sequence is empty. For
        // example, [0, 3, 7] gives 8, so the gaps 1, 2, 4, 5 and 6 are not reused.
        int id = 0;
        for (int used : DiyTextConfig.sequence) {
            id = Math.max(id, used + 1);
        }
        DiyTextConfig.currentIndex = id;
        // The count grows as soon as a new item is opened, before anything is saved.
        DiyTextConfig.totalNum++;
        DiyTextConfig.text = "";
        DiyTextConfig.singleTextColors.clear();
        DiyTextConfig.textColor = Color.RED;
        DiyTextConfig.allTextColor = Color.RED;
        DiyTextConfig.backgroundColor = Color.RED;
        DiyTextConfig.backgroundSwitch = false;
        DiyTextConfig.gradientFlag = 0;
        DiyTextConfig.direction = 0;
        DiyTextConfig.speed = 50;
        // Nine hues give three colors for each of the three presets, used at full saturation and
        // value when no color was stored. Index i maps to preset i / 3 and color i % 3; for
        // example i = 4 is presets[1][1] with default hue 240.
        int[] presetHues = {60, 0, 300, 300, 240, 180, 60, 120, 180};
        int[][] presets = new int[3][3];
        SPUtils sp = SPUtils.getInstance("gradual_change_color");
        for (int i = 0; i < 9; i++) {
            int def = Color.HSVToColor(new float[]{presetHues[i], 1, 1});
            presets[i / 3][i % 3] = sp.getInt("gradual_change_color_" + i, def);
        }
        DiyTextConfig.gradientColors = presets;
    }

    /** Text color pickers follow the effect switch, the background picker its own switch. */
    public final void applyEnabledStates() {
        // The effect state comes from the switch widget, not from DiyTextConfig.gradientFlag.
        boolean effect = textSwitch.checked;
        textColorPicker.setEnabled(effect);
        textPinView.setEnabled(effect);
        gradualPicker1.setEnabled(effect);
        gradualPicker2.setEnabled(effect);
        gradualPicker3.setEnabled(effect);
        backgroundColorPicker.setEnabled(backgroundSwitch.checked);
        backgroundPinView.setEnabled(backgroundSwitch.checked);
        // gradientFlag values 2 to 4 select buttons 0 to 2. Flags 0 and 1 give a negative index,
        // so nothing is marked.
        highlightSelectedGradient(DiyTextConfig.gradientFlag - 2);
    }

    /** Paints each gradient button with its three preset colors. */
    public final void refreshGradualPickers() {
        View[] pickers = {gradualPicker1, gradualPicker2, gradualPicker3};
        for (int i = 0; i < pickers.length; i++) {
            // A copy is passed, so the drawable and DiyTextConfig never share one array.
            GradientDrawable d = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    DiyTextConfig.gradientColors[i].clone());
            d.setCornerRadius(12);
            pickers[i].setBackground(d);
        }
    }

    /** Marks gradient button index (0..2) as selected; any other value clears the mark. */
    public void highlightSelectedGradient(int index) {
        View[] pickers = {gradualPicker1, gradualPicker2, gradualPicker3};
        for (int i = 0; i < pickers.length; i++) {
            pickers[i].setSelected(i == index);
            // The selected button stays opaque and the others drop to half alpha. With a negative
            // index all three stay opaque, while an index of 3 or more dims all three.
            pickers[i].setAlpha(i == index || index < 0 ? 1f : 0.5f);
        }
    }

    /** Opens the editor of the three colors of gradient preset index. */
    public void showGradualChangeEditor(int index) {
        TextEditDialog dialog = new TextEditDialog(this);
        dialog.presetIndex = index;
        // The dialog works on its own copy of the preset's three colors.
        System.arraycopy(DiyTextConfig.gradientColors[index], 0, dialog.colorValues, 0, 3);
        View content = getLayoutInflater().inflate(R.layout.dialog_gradual_change_edit, null);
        ((ViewGroup) dialog.mView).addView(content);
        dialog.mCustomView = content;
        dialog.colorStrip = content.findViewById(R.id.v_color_picker_strip_gradual);
        dialog.pinView = content.findViewById(R.id.v_pin_view_gradual);
        dialog.buttonContainer = content.findViewById(R.id.ll_gradual_buttons);
        // The three round buttons get ids 0 to 2 and equal weight, so they split the row evenly.
        // Each starts filled with its preset color.
        for (int i = 0; i < 3; i++) {
            Button button = new Button(this);
            button.setId(i);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(dialog.colorValues[i]);
            button.setBackground(d);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            dialog.buttonContainer.addView(button, lp);
            button.setOnClickListener(new GradientClickListener(dialog, i, d, button));
        }
        // The first color button starts out as the selected one.
        dialog.selectedButton = (Button) dialog.buttonContainer.getChildAt(0);
        dialog.colorStrip.bind(dialog.pinView, new ColorStripListener(dialog));
        dialog.setButton(R.id.tv_confirm, new ApplyColorClickListener(dialog));
        dialog.setButton(R.id.tv_cancel, new DismissClickListener(dialog));
        // The dismiss listener runs whichever way the dialog closes. It always repaints the
        // buttons, but resends only when the edited preset is the one in use (gradientFlag - 2 ==
        // index).
        dialog.mDialog.setOnDismissListener(d -> {
            refreshGradualPickers();
            if (DiyTextConfig.gradientFlag - 2 == index) {
                sendDiyTextToDevice();
            }
        });
        dialog.mDialog.show();
    }

    /** Sends the color, direction, speed and background settings of the text to the device. */
    public void sendDiyTextToDevice() {
        DiyTextConfig.sendToDevice();
    }

    /** Deletes the item being edited: its folder, its place in the sequence and the count. */
    public void deleteDiyText() {
        // The position is taken before anything is removed, because the sequence entry is needed
        // for the count and save steps below.
        int position = DiyTextConfig.sequence.indexOf(DiyTextConfig.currentIndex);
        // The folder is deleted even when the id is not in the sequence; in that case the count
        // and properties are left untouched.
        FileOperations.deletePath(LanleRioSender.saveDir + "/diy_text/" + DiyTextConfig.currentIndex);
        if (position < 0) {
            return;
        }
        DiyTextConfig.totalNum--;
        LanleRioSender.pageCount = 1;
        // saveProperties removes the sequence entry at position currentIndex.
        int id = DiyTextConfig.currentIndex;
        // currentIndex is restored after saving, so it still holds the item id for the rest of
        // this screen.
        DiyTextConfig.currentIndex = position;
        DiyTextConfig.saveProperties();
        DiyTextConfig.currentIndex = id;
    }

    @Override
    public void onBackPressed() {
        // Pressing the system back button behaves like the top-bar back button; the listener is
        // called with a null view.
        new DiyTextSaveClickListener(this).onClick(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This stops the drawing that onCreate started, and dismisses any popup that is still
        // open.
        if (handWritingView != null) {
            handWritingView.set_startDrawing(false);
        }
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
