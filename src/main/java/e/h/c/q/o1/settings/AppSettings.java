/*
 * Groups the product UI sections: system, set, scene, color and music. The constructor creates
 * each section with its own defaults, so none is null after construction. toString nests each
 * section's own output.
 */
package e.h.c.q.o1.settings;

public class AppSettings {

	public SysConfig sys;
	public SetConfig set;
	public SceneConfig scene;
	public ColorConfig color;
	public MusicConfig music;

	public AppSettings() {
		this.sys = new SysConfig();
		this.set = new SetConfig();
		this.scene = new SceneConfig();
		this.color = new ColorConfig();
		this.music = new MusicConfig();
	}

	@Override
	public String toString() {
		return "APP{" + "add=" + System.identityHashCode(this) + ", sys=" + sys + ", set=" + set + ", scene=" + scene + ", color="
				+ color + ", music=" + music + '}';
	}

}
