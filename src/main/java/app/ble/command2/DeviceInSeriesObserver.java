package app.ble.command2;

public final class DeviceInSeriesObserver implements d.p.q {
    public static final DeviceInSeriesObserver INSTANCE = new DeviceInSeriesObserver();

    @Override
    public final void onChanged(Object obj) {
        // Any value that is not a SeriesInfo throws ClassCastException here.
        Object[] objArr = {(SeriesInfo) obj};
        m.a.a.d.a("GetDeviceInSeriesCmd=%s", objArr);
    }
}
