package app.ble.command2;

/**
 * Holds no state, so one INSTANCE is shared. A value that is not a GetDeviceStatusCmd makes the
 * cast throw.
 */
public final class DeviceStatusObserver implements d.p.q {
    public static final DeviceStatusObserver INSTANCE = new DeviceStatusObserver();

    @Override
    public final void onChanged(Object obj) {
        Object[] args = {(GetDeviceStatusCmd) obj};
        m.a.a.d.a("GetDeviceStatusCmd=%s", args);
    }
}
