/*
 * Model name and grid dimensions for a product; xNum and yNum start at zero, and model starts at
 * null.
 */
package e.h.c.q.o1.settings;

/*
 * Description: UI配置 Property类
 */
public class PropertyConfig {
	public String model;
	public int xNum;
	public int yNum;

	public PropertyConfig() {
		this.xNum = 0;
		this.yNum = 0;
	}

	@Override
	public String toString() {
		return "Property{" + "add=" + System.identityHashCode(this) + ", Model=" + model + ", X_NUM=" + xNum + ", Y_NUM=" + yNum + '}';
	}
}
