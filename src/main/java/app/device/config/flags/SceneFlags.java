/*
 * Visibility, selection and lock flags plus an x, y position, all starting false or 0.
 */
package app.device.config.flags;

public class SceneFlags {
    public boolean visible = false;
    public int x = 0;
    public int y = 0;
    public boolean selected = false;
    public boolean locked;
}
