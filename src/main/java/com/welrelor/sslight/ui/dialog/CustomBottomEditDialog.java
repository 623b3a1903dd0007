/*
 * Bottom popup for typing a text entry, with a colour strip bound to a pin view. inputText and
 * textWatcher must be assigned before the popup is created, because onCreate applies them. The
 * soft keyboard is shown after opening and hidden after dismissal. The confirm button pushes the
 * typed text into the editor behind clickCallback.
 */
package com.welrelor.sslight.ui.dialog;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.ColorPickerStrip;
import com.welrelor.sslight.widget.PinView;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import app.diy.text.BottomEditDialogListener;
import app.diy.text.DiyTextConfig;
import app.ui.dialog.ColorPickListener;

/*----------------------------------------------------------------------------------
 * 名称：文字编辑弹窗
 * 功能：
 * @params------------------------@--------------------------------------------------------*/

public class CustomBottomEditDialog extends BottomPopupView {

    public EditText editText;
    public String inputText;
    public TextWatcher textWatcher;

    public ColorPickerStrip colorPickerStrip;
    public PinView pinView;

    public boolean confirmShow = false;
    public TextView confirmTV;
    public ClickCallback clickCallback;

    public CustomBottomEditDialog(@NonNull Context context, boolean confirmShow) {
        super(context);
        this.confirmShow = confirmShow;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_bottom_edit;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        colorPickerStrip = findViewById(R.id.v_color_picker_Strip_text_individual);
        pinView = findViewById(R.id.v_pin_view_text_individual);
        editText = findViewById(R.id.edit);
        confirmTV = findViewById(R.id.confirmTV);
        // Text input with suggestions turned off. The key listener below, when used, replaces this
        // input type.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        editText.addTextChangedListener(textWatcher);
        editText.setText(inputText);
        // Puts the cursor after the preset text.
        editText.setSelection(editText.getText().length());

        colorPickerStrip.bind(pinView,new ColorPickListener(this));
        // When the confirm button is hidden, or DiyTextConfig.currentIndex is below 6, typing is
        // limited to the printable ASCII characters from space to tilde.
        if (!confirmShow || DiyTextConfig.currentIndex < 6)
            editText.setKeyListener(new DigitsKeyListener() {
                @NonNull
                @Override
                public char[] getAcceptedChars() {
                    //" "空格也支持
                    return " !\"#$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~".toCharArray();
                }

                @Override
                public int getInputType() {
                    return InputType.TYPE_CLASS_TEXT;
                }
            });
        confirmTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickCallback must be a BottomEditDialogListener, or the cast throws. The text
                // goes to its editor's handWritingView, and the dialog stays open.
                if (clickCallback != null) {

                    String str_des= editText.getText().toString();
                    ((BottomEditDialogListener) clickCallback).editor.handWritingView.setCharSequence(str_des);
                }
            }
        });
        // Applied after the views are found, because setConfirmShow dereferences confirmTV.
        setConfirmShow(confirmShow);
    }

    @Override
    public void doAfterShow() {
        super.doAfterShow();
        if (editText != null) {
            // Posting waits until the EditText has been attached, so the keyboard request can take
            // effect.
            editText.post(() -> {
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        }
    }

    @Override
    public void doAfterDismiss() {
        super.doAfterDismiss();
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the field's window token, so call this before the view is detached.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public EditText getEtInput() {
        return editText;
    }

    public boolean isInputEmpty() {
        // A null EditText, meaning the popup has not been created yet, or text that is only
        // whitespace counts as empty.
        return editText == null || TextUtils.isEmpty(editText.getText().toString().trim());
    }

    /**
     * Only stores the text, for onCreate to apply. Use it before the popup is created.
     */
    public void setText(String text) {
        inputText = text;
    }

    /**
     * Also writes into the EditText, so it needs onCreate to have run, or editText is null.
     */
    public void setTt_inputText(String text) {
        inputText = text;
        editText.setText(text);
    }

    /**
     * Replaces the confirm handler set in onCreate, so the text is no longer sent to the editor.
     */
    public void setConfirmTVListener(OnClickListener clickListener) {
        confirmTV.setOnClickListener(clickListener);
    }

    public void setConfirmShow(boolean show) {
        confirmTV.setVisibility(show ? VISIBLE : GONE);
    }

    public void setClickCallback_this(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public interface ClickCallback {
    }

    @Override
    public BasePopupView show() {
        // Moves the cursor to the end when an already-created dialog is shown again.
        if (editText != null)
            editText.setSelection(editText.getText().length());
        return super.show();
    }


}
