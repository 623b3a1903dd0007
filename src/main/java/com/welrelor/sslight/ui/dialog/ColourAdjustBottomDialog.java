/*
 * Bottom popup for editing gamma, saturation and a discoloration on/off setting held in a
 * ColourAdjustProperty. The controls start from the dialog's own property object. User actions go
 * to separate listener classes built with this dialog, which can reach the controls, the property
 * and the callback through the public fields. The callback must be set with setPropertyListener
 * before those listeners can report changes, save or close.
 */
package com.welrelor.sslight.ui.dialog;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ColourAdjustProperty;
import com.welrelor.sslight.widget.MyLSwitch;
import com.lxj.xpopup.core.BottomPopupView;

import app.ui.dialog.CloseClickListener;
import app.ui.dialog.DiscolorationCheckListener;
import app.ui.dialog.GammaSeekListener;
import app.ui.dialog.SaturationSeekListener;
import app.ui.dialog.SaveClickListener;

public class ColourAdjustBottomDialog extends BottomPopupView {

    public TextView tvSave;
    public MyLSwitch discolorationSwitch;
    public SeekBar gammaSeek, saturationSeek;
    public ImageView loseImage;
    /**
     * A new instance filled by copy from the constructor argument, so it is not the caller's
     * object.
     */
    public ColourAdjustProperty property;//变量属性

    public ColourAdjustBottomDialog(@NonNull Context context, ColourAdjustProperty property) {
        super(context);
        // onCreate reads this object, so it must be ready before the popup is created, which the
        // constructor guarantees.
        this.property= new ColourAdjustProperty();
        this.property.copy(property);

        Log.d("ColourAdjustBottomDialog","2");

    }
    @Override
    public int getImplLayoutId() {
        return R.layout.colouradjustbottomdialog_l;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        View view=getWindowDecorView();
        tvSave = (TextView)view. findViewById(R.id.tv_save);
        gammaSeek=(SeekBar)view.findViewById(R.id.g_seek);
        saturationSeek=(SeekBar)view.findViewById(R.id.s_seek);
        loseImage=(ImageView)view.findViewById(R.id.iv_lose);
        discolorationSwitch=(MyLSwitch)view.findViewById(R.id.discoloration);
        // Seek positions come straight from the property values, so they must lie within the seek
        // bars' ranges set in the layout.
        gammaSeek.setProgress(property.getGamma());
        saturationSeek.setProgress(property.getS());
        // Only a discoloration value of 1 checks the switch. Any other value leaves it unchecked.
        discolorationSwitch.setChecked(property.getDiscoloration()==1?true:false);

        // Listeners are attached after the initial values are set, so setting those values here
        // does not trigger them.
        gammaSeek .setOnSeekBarChangeListener(new GammaSeekListener(this));
        saturationSeek.setOnSeekBarChangeListener(new SaturationSeekListener(this));
        discolorationSwitch.setOnCheckedListener(new DiscolorationCheckListener(this));
        tvSave.setOnClickListener(new SaveClickListener(this));
        loseImage.setOnClickListener(new CloseClickListener(this));
        Log.d("ColourAdjustBottomDialog","1");



    }

    public void setPropertyListener(ColourAdjustCallback listener) {
        this.callback = listener;
    }

    /**
     * Null until setPropertyListener is called.
     */
    public ColourAdjustCallback callback;
    /********************************************************************
     *                          callback回调
     * 保存 PropertyChange
     * ****************************************************************/
    public interface ColourAdjustCallback {

        /**
         * Receives the dialog's edited property on changes, on save and on close.
         */
        void PropertyChange(ColourAdjustProperty colourAdjustProperty);

        void Save(ColourAdjustProperty mushroomLamp);

        void Close(ColourAdjustProperty mushroomLamp);
    }



}
