/*
 * Plain holder for one saved text item as readTextItem parses it; allTextColor defaults to opaque
 * red when the key is absent.
 */
package app.diy.text;

import java.util.ArrayList;

public class DiyTextItem {
    public int speed = 0;
    public int direction = 0;
    public int[][] gradientColors = new int[3][3];
    public ArrayList<Integer> singleColors = new ArrayList<>();
    public String text;
    public int backgroundColor;
    public int gradientFlag;
    public boolean backgroundSwitch;
    public int allTextColor = -65536; // 默认颜色为红色
}
