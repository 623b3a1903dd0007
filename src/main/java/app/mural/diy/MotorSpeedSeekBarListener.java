package app.mural.diy;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.scene.LampType_Mural.Motor_D_S_Dialog;

/**
 * Seek bar handler for the motor dialog. It copies every progress step into param.brightness, but
 * sends the parameters only once, when the user lifts the finger.
 */
public class MotorSpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final Motor_D_S_Dialog motorDialog;

   public MotorSpeedSeekBarListener(Motor_D_S_Dialog motorDialog) {
      this.motorDialog = motorDialog;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only the value is recorded here, so dragging does not send one message per step.
      this.motorDialog.param.brightness = progress;
   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // Sends the last value stored by onProgressChanged when the drag ends.
      this.motorDialog.sendParams();
   }
}
