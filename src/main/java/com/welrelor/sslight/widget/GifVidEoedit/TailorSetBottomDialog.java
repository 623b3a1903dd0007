/*
 * Bottom popup for editing GIF crop settings. It works on its own DiyTailorProperty, filled with
 * copyFrom, and shows its ratio, tailor and frame values in check boxes and a seek bar. Each
 * control gets a handler class built with this dialog. The views are only looked up in onCreate,
 * so setFillMode and setCutMode may run only after that.
 */
package com.welrelor.sslight.widget.GifVidEoedit;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.gif.tailor.DiyTailorProperty;
import app.gif.tailor.FrameSeekBarListener;
import app.gif.tailor.RatioFixedClickListener;
import app.gif.tailor.RatioNoneClickListener;
import app.gif.tailor.TailorConfirmListener;
import app.gif.tailor.TailorTypeOneClickListener;
import app.gif.tailor.TailorTypeTwoClickListener;
import app.gif.tailor.TailorTypeZeroClickListener;

public class TailorSetBottomDialog extends BottomPopupView {

    public TailorListener listener = null;

    public CheckBox originalCheck;
    public CheckBox stretchCheck;

    public CheckBox shortCheck;
    public CheckBox longCheck;
    public CheckBox infiniteCheck;

    public SeekBar frameSeek;
    public TextView confirmView;
    public TextView frameText;

    /**
     * A new instance made in the constructor, so edits in the dialog go here and not straight into
     * the object the caller passed in.
     */
    public DiyTailorProperty settings = null;

    /**
     * 构造对话框，复制一份裁剪设置
     */
    public TailorSetBottomDialog(Context context, DiyTailorProperty diyTailorProperty) {
        super(context);
        settings = new DiyTailorProperty();
        settings.copyFrom(diyTailorProperty);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.tailorsetbottomdialog_l;
    }

    /**
     * Keeps the two fill boxes mutually exclusive: 1 checks stretch, and every other value, 0 or
     * negative included, checks original.
     */
    public void setFillMode(int index) {
        if (index == 1) {
            stretchCheck.setChecked(true);
            originalCheck.setChecked(false);
        } else {
            stretchCheck.setChecked(false);
            originalCheck.setChecked(true);
        }
    }

    /**
     * Exactly one box ends up checked: 1 selects long, 2 infinite, and any other value falls back
     * to short.
     */
    public void setCutMode(int index) {
        if (index == 1) {
            shortCheck.setChecked(false);
            longCheck.setChecked(true);
            infiniteCheck.setChecked(false);
        } else if (index == 2) {
            shortCheck.setChecked(false);
            longCheck.setChecked(false);
            infiniteCheck.setChecked(true);
        } else {
            shortCheck.setChecked(true);
            longCheck.setChecked(false);
            infiniteCheck.setChecked(false);
        }
    }

    public interface TailorListener {
        /** Receives the edited settings when confirm is tapped. */
        void confirm(DiyTailorProperty settings);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View popView = getWindowDecorView();
        originalCheck = popView.findViewById(R.id.checkOriginal);
        stretchCheck = popView.findViewById(R.id.checkStretchFilling);
        shortCheck = popView.findViewById(R.id.checkShort);
        longCheck = popView.findViewById(R.id.checkLong);
        infiniteCheck = popView.findViewById(R.id.checkInfiniteScaling);
        frameSeek = popView.findViewById(R.id.frame_seek);
        confirmView = popView.findViewById(R.id.tv_confirm);
        frameText = popView.findViewById(R.id.tvFrame);

        // Must follow the lookups above, since it dereferences check-box fields that are null
        // until now.
        setFillMode(settings.ratio);
        originalCheck.setOnClickListener(new RatioNoneClickListener(this));
        stretchCheck.setOnClickListener(new RatioFixedClickListener(this));

        setCutMode(settings.tailor);
        shortCheck.setOnClickListener(new TailorTypeZeroClickListener(this));
        longCheck.setOnClickListener(new TailorTypeOneClickListener(this));
        infiniteCheck.setOnClickListener(new TailorTypeTwoClickListener(this));

        // The maximum is set before the progress because a SeekBar clamps progress to its current
        // max; with the default max of 100, a frameNum of 150 set first would be cut to 100.
        frameSeek.setMax(settings.frameMaxNum);
        frameSeek.setProgress(settings.frameNum);
        frameText.setText(String.valueOf(settings.frameNum));
        frameSeek.setOnSeekBarChangeListener(new FrameSeekBarListener(this));

        confirmView.setOnClickListener(new TailorConfirmListener(this));
    }
}
