package app.ble.command2;

public final class SolarEnergyStateObserver implements d.p.q {
    public static final SolarEnergyStateObserver INSTANCE = new SolarEnergyStateObserver();

    @Override
    public final void onChanged(Object obj) {
        // Any value that is not a ThreeByteCommand throws ClassCastException here.
        Object[] objArr = {(ThreeByteCommand) obj};
        m.a.a.d.a("CMD_GET_SET_SolarEnergy_State=%s", objArr);
    }
}
