/*
 * Configuration for one product id, holding its property and app settings sections; both
 * constructors create these with defaults.
 */
package e.h.c.q.o1.settings;

public class PidConfig {

	public String pid;
	public PropertyConfig property;
	public AppSettings app;

	public PidConfig() {
		this.property = new PropertyConfig();
		this.app = new AppSettings();
	}

	public PidConfig(String pid) {
		super();
		this.pid = pid;
		this.property = new PropertyConfig();
		this.app = new AppSettings();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (PidConfig.class != obj.getClass())
			return false;
		PidConfig other = (PidConfig) obj;
		if (pid.equals(other.pid))
			return true;
		return false;
	}

	@Override
	public int hashCode() {
		return pid == null ? 0 : pid.hashCode();
	}

	@Override
	public String toString() {
		return "PIDConfig{" + "add=" + System.identityHashCode(this) + ", property=" + property + ", app=" + app + '}';
	}
}
