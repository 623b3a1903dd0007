package app.module;

import app.device.config.DeviceConfig;
import app.device.jump.CallbackHolder;
import app.device.jump.DeviceJumper;
import app.device.jump.DeviceState;
import app.device.slot.ClassSlot;
import app.device.target.ClassRef;
import app.device.ui.ItemHolder;

/**
 * A holder of public fields only. Nothing here sets them, so each stays null until assigned.
 */
public class ModuleRegistry {
    public DeviceConfig joint;
    public ClassSlot jointInfo;
    public ClassRef factoryConfig;
    public ItemHolder mapConfig;
    public CallbackHolder ledSelector;
    public DeviceState ledCount;
    public DeviceJumper ledPicture;
    /**
     * Products that take DIY data over their own Wi-Fi hotspot; null for BLE-only products.
     */
    public WifiTransfer wifi;
    /**
     * Boxed so that null (not configured) stands apart from false.
     */
    public Boolean fluorescentColorMode;
    /**
     * Run when an assembly (parts) DIY screen is left.
     */
    public Runnable exitAction;
    /**
     * Run before the picture/photo DIY screen is built.
     */
    public Runnable picturePrepare;

    public static class WifiTransfer {
        public boolean connected = false;
        public boolean ready = false;
    }
}
