/*
 * Applies device status updates to the white-light page. The saturation goes to the picker, the
 * HSV value becomes the brightness percentage, and the top bar takes the picker's colour.
 */
package app.oblelio;

import android.util.Log;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.HsvMode;
import timber.log.Timber;

public final class ObleLioModelObserver implements androidx.lifecycle.Observer {
	public final ColorController.ColorSelectionListener listener;

	@Override
	public final void onChanged(Object value) {
		ColorController.ColorSelectionListener selectionListener = this.listener;
		GetDeviceStatusCmd status = (GetDeviceStatusCmd) value;
		// Null statuses and statuses without an HSV block are ignored.
		if (status != null) {
			Object[] logArgs = {status};
			Timber.d("changed = %s", logArgs);
			HsvMode hsv = status.hsv;
			if (hsv != null) {
				// Saturation divided and then multiplied by 1000 keeps its value as a float. The
				// value slot is fixed at 1.0.
				float[] hsvValues = {
					hsv.hue,
					hsv.saturation / 1000f * 1000f,
					1.0f
				};
				// For example, a value of 0.42 gives brightness 42.
				int brightness = (int) (hsv.getValue() * 100);
				if (selectionListener != null) {
					int i = (int) hsvValues[1];
					// Any listener that is not a ObleLioLightFragment throws ClassCastException
					// here.
					ObleLioLightFragment me = (ObleLioLightFragment) selectionListener;

					Log.d("ColdWramLightFragment", "saturation==" + i);
					// The picker returns the colour for the given saturation, and that colour is
					// then used for the top bar.
					int color = me.colorPicker.setSaturation(i, false);

					me.setSeekBarBigProgress(brightness, false);
					me.topBar.setBackgroundColor(color);
					// The device's state may not match any preset, so the highlight is cleared.
					me.selectPreset(-1); // no preset
				}
			}
		}
	}

	public ObleLioModelObserver(ColorController.ColorSelectionListener listener) {
		this.listener = listener;
	}
}
