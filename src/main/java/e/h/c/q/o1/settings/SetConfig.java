/*
 * Empty settings section; AppSettings still creates one, so its set field is not null.
 */
package e.h.c.q.o1.settings;

public class SetConfig {

	public SetConfig() {
	}
}
