package com.welrelor.sslight.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppStart;
import standin.ble.LightController;

/** P17: model and firmware version of the connected device, factory reset. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    private DeviceInfoActivity deviceInfo(LightController light) throws Exception {
        start = AppStart.start();
        start.light(light);
        start.launch();
        start.tap("Add device");
        start.tap("Hello Fairy-EE01");
        start.tap("Settings");
        start.tap("Device information");
        return (DeviceInfoActivity) start.current();
    }

    @Test
    public void showsModelAndFirmwareAndRestoresFactorySettings() throws Exception {
        LightController light = new LightController("AA:BB:CC:DD:EE:01", "Hello Fairy-EE01", 300300)
                .model("BWSL07").version("2.3.1");
        DeviceInfoActivity screen = deviceInfo(light);
        assertEquals("BWSL07", screen.tv_device_model.getText().toString());
        assertEquals("2.3.1", screen.tv_firmware_version.getText().toString());
        assertEquals(View.VISIBLE, screen.ll_factory.getVisibility()); // the device answered: the row shows

        start.tap("tv_confirm");
        start.tap("Cancel");
        assertEquals(0, light.factoryResets());
        start.tap("tv_confirm");
        start.tap("OK");
        assertEquals(1, light.factoryResets());
    }
}
