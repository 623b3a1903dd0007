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
}
