package app.ble.client;

/**
 * The group of devices the user opened from the device list: its name (shown as the screen title,
 * renamed there) and its key in GroupDatabase (-1 when the devices are not a stored group).
 */
public class CurrentGroup {
    public static String name;
    public static int key = -1;
}
