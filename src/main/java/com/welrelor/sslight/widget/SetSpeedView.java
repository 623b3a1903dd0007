/*
 * A horizontal speed control: a SeekBar from 0 to 100 that starts at 100, with a 35 dp pause/play
 * ImageView beside it. Seek events go through a SpeedSeekBarForwarder and clicks through a
 * SpeedToggleClickListener, both given this view. setupControls hides the row when isDiySupported
 * is false. A main-looper Runnable polls every 500 ms and switches back to playing once
 * CmdManager.sCounter exceeds 1; attach restarts the polling and detach stops it.
 */
package com.welrelor.sslight.widget;

import app.ble.command.CmdManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.mural.MuralUtils;
import app.ui.base.BaseApplication;
import app.ui.control.SpeedToggleClickListener;
import app.ui.control.SpeedSeekBarForwarder;

public class SetSpeedView extends LinearLayout {
    public ImageView pauseButton;
    public SeekBar seekBar;
    public OnPauseClickListener pauseListener;
    public Context context;
    /**
     * Starts true to match the ic_pause icon set in the constructor.
     */
    public boolean playing = true;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stored by setIvPause_en_ble.
     */
    public boolean pauseEnabled = true;
    /**
     * Stored by setOnSeekBarChangeListener; the SeekBar itself reports to the forwarder.
     */
    public SeekBar.OnSeekBarChangeListener seekListener;

    public SetSpeedView(Context context,  AttributeSet attrs) {
        super(context, attrs, -1);
        this.context=context;
        int padding =MuralUtils.dpToPx(context,4);
        setOrientation(HORIZONTAL);

        seekBar = new SeekBar(this.context);
        seekBar.setMax(100);
        seekBar.setProgressTintList(ColorStateList.valueOf(context.getColor(R.color.blue)));
        seekBar.setThumb(getResources().getDrawable(R.drawable.set_speed_thumb));

        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarForwarder(this));
        LinearLayout.LayoutParams seekbarlayoutParams = new LinearLayout.LayoutParams( LayoutParams.WRAP_CONTENT, MuralUtils.dpToPx(this.context,35));
        // Weight 1 gives the SeekBar all the width left after the fixed-size button.
        seekbarlayoutParams.weight=1f;
        this.addView(seekBar,seekbarlayoutParams);

        pauseButton=new ImageView(this.context);
        pauseButton.setImageResource(R.drawable.ic_pause);
        pauseButton.setPadding(padding,padding,padding,padding);
        LinearLayout.LayoutParams pauseButtonlayoutParams = new LinearLayout.LayoutParams(MuralUtils.dpToPx(this.context,35), MuralUtils.dpToPx(this.context,35));
        pauseButtonlayoutParams.rightMargin=padding;
        this.addView(pauseButton, pauseButtonlayoutParams);

        ((MyApp) BaseApplication.instance).getBleModel();
        setupControls();
    }
    /**
     * When isPaired is present, support means the speed flag equals 1 or the joint is paired;
     * otherwise DiyGlobalPictureConfig.isSupportDiy decides.
     */
    public final boolean isDiySupported(){
        if(MuralUtils.settings !=null&& MuralUtils.settings.joint !=null&& MuralUtils.settings.joint.isPaired !=null){
            return ((MyApp) BaseApplication.instance).sysParameter.getSupportSpeed()==1||MuralUtils.settings.joint.isPaired;
        }
        return DiyGlobalPictureConfig.isSupportDiy;
    }
    public final void setupControls(){
        if(!isDiySupported()){
            this.setVisibility(GONE);

        }
        seekBar.setProgress(100);
        pauseButton.setOnClickListener(new SpeedToggleClickListener(this));
        handler.postDelayed(progressUpdater,500);
    }
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Only moves from paused to playing, never the other way. The Runnable reschedules
            // itself on every run.
            if (!playing){
                if(CmdManager.sCounter >1) {
                    setPlaying(true);
                }
            }
            handler.postDelayed(progressUpdater,500);
        }
    };

    public void setPlaying(boolean isPlaying){
        // Returning early when the state is unchanged prevents repeated icon updates and listener
        // calls.
        if (playing == isPlaying) {

            return;

        }
        playing = isPlaying;
        pauseButton.setImageResource(playing?R.drawable.ic_pause :R.drawable.ic_play) ;
        if(pauseListener !=null) {
            // The listener receives the paused state: setPlaying(false) passes true.
            pauseListener.onChange(!isPlaying);
        }
    }
    public void updateVisibility(){
        this.setVisibility(isDiySupported() ? VISIBLE :GONE);
    }

    public int getSpeed(){
        return this.seekBar.getProgress();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor already posted one run, so it is removed before posting to keep a single
        // polling loop.
        handler.removeCallbacks(progressUpdater);
        handler.postDelayed(progressUpdater,500);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops polling while the view is off screen; onAttachedToWindow starts it again.
        handler.removeCallbacks(progressUpdater);
    }

    public void setIvPause_en_ble(boolean ivPause_en_ble) {
        this.pauseEnabled = ivPause_en_ble;
    }

    public void setOnClickPauseDeviceListener(OnPauseClickListener clickPauseDeviceListener) {
        pauseListener = clickPauseDeviceListener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener onSeekBarChangeListener) {
        this.seekListener = onSeekBarChangeListener;
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }


    public interface OnPauseClickListener{
        void onChange(boolean isPlaying);
    }
}
