/*
 * Root of the UI configuration: an AppConfig plus a list of per-product PidConfig entries that
 * compare by pid.
 */
package e.h.c.q.o1.settings;

import java.util.ArrayList;

public class UiConfig {
	public AppConfig appConfig;

	public ArrayList<PidConfig> pidConfigs;


	public UiConfig() {
		this.appConfig = new AppConfig();
		this.pidConfigs = new ArrayList<>();
	}

	@Override
	public String toString() {
		return "UIConfig_Main{" + "add=" + System.identityHashCode(this) + ", appConfig=" + appConfig + ", pidConfig="
				+ pidConfigs + ", resConfig=" + null + '}';
	}
}
