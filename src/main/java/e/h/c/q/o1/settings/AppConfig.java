/*
 * Top-level switch and version number for the UI configuration, disabled and zero by default.
 * toString adds the identity hash so instances can be told apart.
 */
package e.h.c.q.o1.settings;

public class AppConfig {
	public boolean Enable;
	public int Versions;

	public AppConfig() {
		Enable = false;
		Versions = 0;
	}

	@Override
	public String toString() {
		return "APPConfig{" + "add=" + System.identityHashCode(this) + ", Enable=" + Enable + ", Versions=" + Versions + '}';
	}
}
