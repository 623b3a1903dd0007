/*
 * Same brightness screen, with its title bar row hidden once the views are bound.
 */
package e.h.c.q.brightness;

public abstract class SimpleBrightnessActivity extends BrightnessActivity {
	public void onSetContentView() {
		super.onSetContentView();
		hideTitleBar();
		return;
	}
}
