/*
 * Color page settings: an enabled flag and a mode number that selects both the page title string
 * and the fragment class to show.
 */
package e.h.c.q.o1.settings;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.oblelio.ObleLioLightFragment;
import app.ixmerio.LightFragment;
import app.ui.warmwhite.WarmWhiteLightFragment;

/*
 * Description:UI配置Color类
 */

public class ColorConfig {

	public boolean enabled;
	public int mode;

	public ColorConfig() {
		this.enabled = true;
		this.mode = 0;
	}

	public String getModeTitle() {
		// Only mode 1 gets its own title. Mode 0, mode 2 and any other value share the dimmer
		// title, even though mode 2 selects its own fragment below.
		switch (mode) {

			case 1:
			// Requires the application instance to be set and to be a MyApp, or the cast fails.
			return ((MyApp) BaseApplication.instance).getString(R.string.diy_mode_static);

			default:
			return ((MyApp) BaseApplication.instance).getString(R.string.dimmer);
		}
	}

	public Class getModeClass() {
		switch (mode) {

			case 1:
			return WarmWhiteLightFragment.class;

			case 2:
			return ObleLioLightFragment.class;

			default:
			return LightFragment.class;
		}
	}

}
