/*
 * ViewModel that keeps one public Listener reference, and the Listener interface itself declares
 * no methods.
 */
package app.ble.debug;

import androidx.lifecycle.ViewModel;

public class DebugViewModel extends ViewModel {

	public Listener listener;

	public interface Listener {


	}
}
