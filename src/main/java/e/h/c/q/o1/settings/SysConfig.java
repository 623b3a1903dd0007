/*
 * System settings for a product: icon, group numbers, power supply mode and a color type that
 * defaults to disabled.
 */
package e.h.c.q.o1.settings;

public class SysConfig {

	public String icon;
	public int group;
	public int groupChild;
	public ColorType colorType;
	public int powerSupplyMode;

	public SysConfig() {
		this.group = 1;
		this.groupChild = 0;
		this.colorType = ColorType.ColorType_Disable;
		this.powerSupplyMode = 0;
	}

	public static enum ColorType {

		/**
		 * Each constant carries the number that get() returns and that get(int) matches against.
		 */
		ColorType_Disable(0),
		ColorType_RGB(1),
		ColorType_ObleLio(2),
		ColorType_8FunctionDrivePWM(3),
		ColorType_RGBW(4),
		ColorType_WarmWhite(5);

		private int num;

		private ColorType(int num) {
			this.num = num;
		}

		public int get() {
			return num;
		}

		/**
		 * Scans the six constants for a matching number. An unknown value such as 9 or -1 returns
		 * ColorType_Disable instead of null.
		 */
		public static ColorType get(int num) {
			ColorType[] values = values();
			for (int i = 0; i < 6; i++) {
				ColorType tp = values[i];
				if (tp.get() == num)
					return tp;
			}
			return ColorType_Disable;
		}

		@Override
		public String toString() {
			// Prints only the number, so ColorType_RGB shows as num=1.
			return "ColorType_enum{" + "num=" + num + '}';
		}

	}

	@Override
	public String toString() {
		return "SYS{" + "add=" + System.identityHashCode(this) + ", icon=" + icon + ", Group=" + group + ", GroupChild="
				+ groupChild + ", PowerSupplyMode=" + powerSupplyMode + ", ColorType=" + colorType + '}';
	}

}
