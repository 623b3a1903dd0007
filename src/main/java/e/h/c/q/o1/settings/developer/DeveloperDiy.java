/*
 * Developer DIY scene settings: a scene type and resource id, both -1 until set, plus a list of
 * creation blocks that starts empty.
 */
package e.h.c.q.o1.settings.developer;

import java.util.ArrayList;

/*
 * Description: UI配置 DIY类
 */
public class DeveloperDiy {
	public int sceneType ;
	public int resourcesId;
	public ArrayList<DeveloperDiyCreation> developerDiyCreations;

	public DeveloperDiy() {
		this.sceneType = -1;
		this.resourcesId = -1;
		this.developerDiyCreations = new ArrayList<>();
	}

	@Override
	public String toString() {
		return "DeveloperDIY{" + "add=" + System.identityHashCode(this) + ", scenetype=" + sceneType + ", resourcesid=" + resourcesId
				+ ", developerDIYCreation=" + developerDiyCreations + '}';
	}
}
