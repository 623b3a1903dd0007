/*
 * Drives the device information screen against a LightController: it covers the model and version
 * shown, the factory-reset dialog, the PID toast and firmware upgrades. The upgrade tests first
 * stage what the app downloads or finds on the phone. That is either an update index and firmware
 * image in the web and S3 stores, or a saved upgrade record with a HEX file. They then check the
 * image the light ends with and the version it reports. The two resume tests start the app
 * themselves, because the record must be on the phone before launch. The two helpers at the end
 * build Intel HEX text.
 */
package com.welrelor.sslight.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.welrelor.sslight.ui.module.OTA.OTAClass;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** Model and firmware version of the connected device, factory reset, firmware upgrades. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    /**
     * Connects through the PID helper and opens the screen from the settings menu; it sets start
     * so the closing method can shut the app down.
     */
    private DeviceInfoActivity deviceInfo(LightController light) throws Exception {
        start = PidConnect.connect(light);
        start.tap("Settings");
        start.tap("Device information");
        return (DeviceInfoActivity) start.current();
    }

    @Test
    public void showsModelAndFirmwareAndRestoresFactorySettings() throws Exception {
        LightController light = PidConnect.light(300300)
                .model("BWSL07").version("2.3.1");
        DeviceInfoActivity screen = deviceInfo(light);
        assertEquals("BWSL07", screen.tv_device_model.getText().toString());
        assertEquals("2.3.1", screen.tv_firmware_version.getText().toString());
        assertEquals(View.VISIBLE, screen.ll_factory.getVisibility()); // the device answered: the row shows

        // Cancel must send nothing; only the second confirm, answered with OK, brings the count of
        // resets to one.
        start.tap("tv_confirm");
        start.tap("Cancel");
        assertEquals(0, light.factoryResets());
        start.tap("tv_confirm");
        start.tap("OK");
        assertEquals(1, light.factoryResets());
    }

    /** Four quick taps, as a finger gives them. */
    private void fourTaps(View v) {
        for (int i = 0; i < 4; i++) {
            // Each tap is its own DOWN and UP pair 50 ms apart; settling only after the fourth
            // keeps the taps back to back.
            long t = android.os.SystemClock.uptimeMillis();
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        start.settle();
    }

    @Test
    public void fourTapsOnTheModelShowThePid() throws Exception {
        DeviceInfoActivity screen = deviceInfo(PidConnect.light(300300));
        fourTaps(screen.ll_device_model);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("PID:300300"));
    }

    @Test
    public void upgradesTheFirmwareTheIndexOffers() throws Exception {
        LightController light = PidConnect.light(300300)
                .model("BSL01").version("1.2.0");
        DeviceInfoActivity screen = deviceInfo(light);
        // The index entry names the light's model and a newer version, so an upgrade is offered.
        start.web.put("https://ota-bucket.example/firmware_ota_pro.json", "{\"ota\":[{\"model\":\"BSL01\",\"version\":\"1.3.0\","
                + "\"OTAModel\":2,\"url\":\"https://example-ota/ESP32/BSL01_130.bin\",\"content\":\"Smoother fades\"}]}");
        // The image is zero apart from its leading "version=1.3.0" text; whole arrays are compared
        // later, so every byte must arrive.
        byte[] image = new byte[3000];
        System.arraycopy("version=1.3.0".getBytes(), 0, image, 0, 13);
        // The S3 object's bucket and key are the host and path of the index URL, so the download
        // finds it.
        java.io.File firmware = start.s3.object("example-ota", "ESP32/BSL01_130.bin");
        firmware.getParentFile().mkdirs();
        java.nio.file.Files.write(firmware.toPath(), image);

        fourTaps(screen.ll_firmware_version);
        start.tap("wait:5000");
        assertEquals("V1.3.0", ((TextView) start.find("tv_versions")).getText().toString());
        start.tap("tv_confirm");                                   // upgrade
        start.tap("wait:20000");
        // The light must hold exactly the served bytes and report the version from the index.
        assertArrayEquals(image, light.getFirmware());
        assertEquals("1.3.0", light.getVersion());
        assertEquals("the light back on the new firmware", "1.3.0", screen.tv_firmware_version.getText().toString());
    }

    @Test
    public void anInterruptedUpgradeIsResumedFromTheScanList() throws Exception {
        LightController light = PidConnect.light(300300).model("BSL02").interruptedUpgrade();
        start = AppStart.start();
        // what the upgrade that broke off left on the phone: its record, with the index's offer, and the firmware
        saveInterruptedUpgradeRecord();
        byte[] image = new byte[400]; // two blocks of the loader
        // A changing byte pattern, so misplaced bytes or a repeated block fail the array
        // comparison.
        for (int i = 0; i < image.length; i++) image[i] = (byte) (i * 7);
        System.arraycopy("version=1.3.0".getBytes(), 0, image, 0, 13);
        // The file name is the last part of the record's URL.
        java.io.File firmware = new java.io.File(OTAUtil.FileBasePath, "BSL02_130.hex");
        firmware.getParentFile().mkdirs();
        // The image is stored as Intel HEX from address 0x11005000, matching the .hex file the
        // record's URL names.
        java.nio.file.Files.write(firmware.toPath(), intelHex(0x11005000L, image).getBytes());

        start.light(light);
        start.launch();
        start.tap("Add device");
        // Waits up to five settles for the scan list to show the device.
        for (int i = 0; i < 5 && start.find(PidConnect.NAME) == null; i++) start.settle();
        start.tap(PidConnect.NAME);                                // listed from the record, at the loader's address
        assertTrue(start.current() instanceof DeviceInfoActivity);
        assertEquals("V1.3.0", ((TextView) start.find("tv_versions")).getText().toString());
        start.tap("wait:25000");                                   // the upgrade goes on at once
        assertArrayEquals(image, light.getFirmware());
        assertEquals("1.3.0", light.getVersion());
        // A finished upgrade leaves no saved record for the loader's address.
        assertEquals("the record is done with", null, OTAUtil.Read_APP_OTAClass(light.loaderMac()));
    }

    /** A broken-off upgrade whose firmware file is no longer on the phone: the upgrade ends with a failure shown. */
    @Test
    public void aResumedUpgradeWithoutItsFirmwareFileFails() throws Exception {
        LightController light = PidConnect.light(300300).model("BSL02").interruptedUpgrade();
        start = AppStart.start();
        saveInterruptedUpgradeRecord(); // the firmware file is not on the phone

        start.light(light);
        start.launch();
        start.tap("Add device");
        for (int i = 0; i < 5 && start.find(PidConnect.NAME) == null; i++) start.settle();
        start.tap(PidConnect.NAME);
        start.tap("wait:25000");
        // The latest toast must be the app's firmware-read failure text.
        assertEquals("固件文件读取失败", ShadowToast.getTextOfLatestToast());
    }

    /** The record that an upgrade of the BSL02 at PidConnect.MAC to 1.3.0, broken off, leaves on the phone. */
    private static void saveInterruptedUpgradeRecord() {
        // Model and old version go to the constructor; the setters add the target version, the
        // device's address, name and PID, the loader kind and the URL the firmware came from.
        OTAClass record = new OTAClass("BSL02", "1.2.0");
        record.setMac(PidConnect.MAC);
        record.setName(PidConnect.NAME);
        record.setPID(300300);
        record.setVersion("1.3.0");
        record.setOTAModel(OTAClass.OTAModel_ST17H66);
        record.setUrl("https://example-ota/ST17H66/BSL02_130.hex");
        OTAUtil.Save_APP_OTAClass(record);
    }

    /** An Intel HEX file: the upper address, the data in records of 16 bytes, the end. */
    private static String intelHex(long address, byte[] data) {
        // The first record, type 4, carries the upper 16 bits of the address: for 0x11005000 its
        // data bytes are 0x11 and 0x00, and the line reads :020000041100E9.
        StringBuilder hex = new StringBuilder(record(4, 0, new byte[]{(byte) (address >> 24), (byte) (address >> 16)}));
        for (int at = 0; at < data.length; at += 16) {
            // Data records, type 0, carry only the lower 16 bits of each address (0x5000, 0x5010
            // and so on); with a single type 4 record the data must stay within one 64 KiB
            // segment, and the last record is shorter when the length is not a multiple of 16.
            hex.append(record(0, (int) (address + at) & 0xFFFF, java.util.Arrays.copyOfRange(data, at, Math.min(at + 16, data.length))));
        }
        // The type 1 end record has no data and reads :00000001FF.
        return hex.append(record(1, 0, new byte[0])).toString();
    }

    private static String record(int type, int offset, byte[] data) {
        // A record is a colon, then byte count, 16-bit offset and type in hex, then the data bytes
        // and a checksum byte.
        StringBuilder line = new StringBuilder(String.format(":%02X%04X%02X", data.length, offset, type));
        // The checksum covers the count, both offset bytes, the type and the data; its two's
        // complement low byte makes the record sum to zero modulo 256, so the end record's sum of
        // 1 gives 0xFF.
        int sum = data.length + (offset >> 8) + (offset & 0xFF) + type;
        for (byte b : data) {
            line.append(String.format("%02X", b & 0xFF));
            sum += b & 0xFF;
        }
        // %n ends each record with the platform's line separator.
        return line.append(String.format("%02X%n", (-sum) & 0xFF)).toString();
    }
}
