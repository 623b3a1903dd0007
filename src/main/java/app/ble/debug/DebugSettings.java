/*
 * Holds a public enabled flag that starts as true, built from a LightMode2.
 */
package app.ble.debug;

import app.ble.command2.LightMode2;

public class DebugSettings {

	public boolean enabled = true;

	public DebugSettings(LightMode2 mode) {

	}
}
