package app.ble.debug;

import d.p.x;

public class DebugViewModel extends x {

	public Listener listener;

	public interface Listener {


	}
}
