/*
 * Mutable display-state holder that defaults to off, brightness and speed 100, and not inverted.
 */
package app.ixvemex.protocol;

public class DisplaySettings {
    public boolean powerOn = false;
    public int brightness = 100;
    public int speed = 100;
    public boolean inverted = false;
}
