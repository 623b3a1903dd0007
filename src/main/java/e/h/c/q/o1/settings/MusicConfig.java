/*
 * Chooses the music mode fragment class from a mode number. Modes 4 and 5 select their own
 * fragments, and 0 or any other value falls back to the default fragment.
 */
package e.h.c.q.o1.settings;

import app.ixmerio.MusicModeFragment;
import app.ixmerio.MusicModeFragment2;

public class MusicConfig {

	public int mode;

	public MusicConfig() {
		this.mode = 0;
	}

	public Class getModeClass() {
		switch (mode) {

			case 4:
			return MusicModeFragment2.class;

			case 5:
			return app.oblelio.MusicModeFragment.class;

			default:
			return MusicModeFragment.class;
		}
	}
}
