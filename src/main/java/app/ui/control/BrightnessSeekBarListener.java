/*
 * Relays events from a SeekBar inside BarBrightnessSeekBar to that widget's optional
 * seekBarChangeListener, shifting progress up by one for display. While the user drags, only the
 * floating progressTextView label changes; the outer listener gets the value once, in
 * onStopTrackingTouch, followed by the stop event. Non-user changes pass straight through while
 * isAnimation is set.
 */
package app.ui.control;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.BarBrightnessSeekBar;

public class BrightnessSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BarBrightnessSeekBar seekBar;

    public BrightnessSeekBarListener( BarBrightnessSeekBar barBrightnessSeekBar ) {
        this.seekBar = barBrightnessSeekBar;
    }
    @Override
    public void onProgressChanged( SeekBar seekBar , int progress , boolean fromUser ) {
        // The shown value starts at 1, so progress 0 reads as 1% and progress 49 as 50%.
        int realValue = progress + 1;
        if (this.seekBar.progressTextView != null && fromUser) {
            this.seekBar.progressTextView.setVisibility( View.VISIBLE );
            this.seekBar.progressTextView.setText(this.seekBar.getResources().getText( R.string.brightness_colon ).toString()+realValue+ "%" );
        }
        // Only changes not made by the user are forwarded here, and only while isAnimation is set.
        if (this.seekBar.isAnimation && this.seekBar.seekBarChangeListener != null && !fromUser) {
            this.seekBar.seekBarChangeListener.onProgressChanged( seekBar , realValue , fromUser );
        }
    }

    @Override
    public void onStartTrackingTouch( SeekBar seekBar ) {
        if (this.seekBar.seekBarChangeListener != null) {
            this.seekBar.seekBarChangeListener.onStartTrackingTouch( seekBar );
        }
    }

    @Override
    public void onStopTrackingTouch( SeekBar seekBar ) {
        if (this.seekBar.progressTextView != null) {
            // The label is hidden even when no outer listener is attached.
            this.seekBar.progressTextView.setVisibility( View.GONE );
        }
        if (this.seekBar.seekBarChangeListener != null) {
            this.seekBar.seekBarChangeListener.onProgressChanged( seekBar , seekBar.getProgress() , true );
            this.seekBar.seekBarChangeListener.onStopTrackingTouch( seekBar );
        }
    }
}
