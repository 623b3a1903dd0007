/*
 * Holds brightness, mode and enabled values, which start at 100, 1 and false.
 */
package app.mural.diy;

// 电机模式选择
public class MuralParams  {
    public int brightness = 100;
    public int mode = 1;
    public boolean enabled = false;
}
