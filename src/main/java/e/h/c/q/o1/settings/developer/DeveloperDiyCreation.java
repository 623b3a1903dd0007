/*
 * One DIY block: a unit id that defaults to zero, and an int data array left null until it is
 * assigned.
 */
package e.h.c.q.o1.settings.developer;

/*
 * Description: DEV 块类
 */
public class DeveloperDiyCreation {
	public int unitId;
	public int[] data;

	public DeveloperDiyCreation() {
		this.unitId = 0;
	}

	@Override
	public String toString() {
		return "DeveloperDIYCreation{" + "add=" + System.identityHashCode(this) + ", unitId=" + unitId + ", data=" + data + '}';
	}
}
