/* Stand-in for the BluetoothKit library (not served): the services found by service discovery, handed to BleConnectResponse. */
package com.inuker.bluetooth.library.model;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;
import java.util.List;

public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public BleGattProfile(List<BluetoothGattService> gattServices) {
        for (BluetoothGattService service : gattServices) {
            services.add(new BleGattService(service));
        }
    }

    public List<BleGattService> getServices() {
        return services;
    }
}
