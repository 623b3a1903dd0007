/*
 * Runs the device-password flow through the app's screens: creating a password, syncing one that a
 * nearby light offers, keeping the chosen light while the list changes, and connecting with a
 * stored password. scanList launches the app with a cleared password store and the given lights
 * present, and opens the add-device list; each test then acts on that screen. Results are read
 * from the app's sdkCache, from shared preferences and from the light object's count of refused
 * passwords.
 */
package com.welrelor.sslight.ui.module.PasswordSet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.AppStart;
import app.devicepassword.DeviceListAdapter;
import app.devicepassword.PasswordUtils;
import app.ui.base.BaseApplication;
import standin.ble.LightController;

/** Create a password, sync one from a device that offers it, see it behind the lock, connect with it. */
@RunWith(RobolectricTestRunner.class)
public class PasswordSetTest {
    private AppStart start;

    @After
    public void close() {
        if (start != null) start.close();
    }

    private static MyApp app() {
        return (MyApp) BaseApplication.instance;
    }

    private void scanList(LightController... lights) throws Exception {
        start = AppStart.start();
        // The cache lives in the application object; savePassword then writes the empty list out,
        // so the stored copy matches it.
        app().sdkCache.passwords.clear(); // a fresh install: no passwords kept from an earlier test
        PasswordUtils.savePassword();
        // Lights are added before launch so that the scan on the add-device screen finds them.
        for (LightController l : lights) start.light(l);
        start.launch();
        start.tap("Add device");
    }

    @Test
    public void createFourDigitPasswordAndSeeItBehindTheLock() throws Exception {
        scanList();
        start.tap("lock_iv");                                    // no password yet: the sheet
        start.tap("noT");                                        // create
        assertTrue(start.current() instanceof CreationPasswordUI);
        ((EditText) start.find("passwordEdit")).setText("123");
        assertFalse(start.find("confirm").isEnabled());          // three digits: cannot confirm
        ((EditText) start.find("passwordEdit")).setText("4821");
        start.tap("confirm");
        assertFalse(start.current() instanceof CreationPasswordUI);
        // getFirst gives the first stored password as digits, the one just created.
        assertArrayEquals(new int[]{4, 8, 2, 1}, app().sdkCache.getFirst());
        // The password list is kept in the "APP_MAC_Save_class" preferences under "PasswordTool"
        // as text holding the digit array.
        assertTrue(SPUtils.getInstance("APP_MAC_Save_class").getString("PasswordTool").contains("[4,8,2,1]"));

        start.tap("lock_iv");
        assertEquals("4821", ((TextView) start.find("contentTV")).getText().toString());
    }

    @Test
    public void syncThePasswordANearbyDeviceOffers() throws Exception {
        // "ZXM7": Z=5, X=3, M=6 and an ASCII 7 at the end, which marks it as offered for sync
        scanList(new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", 300300).password("ZXM7"),
                new LightController("AA:BB:CC:DD:EE:02", LightController.NAME + "-EE02", 300300).password("CEXR"));
        start.tap("lock_iv");
        start.tap("yesT");                                       // sync
        // Six seconds of settling give the scan time to report both lights before the list is
        // counted.
        start.settle(6000);
        syncPasswordUI screen = (syncPasswordUI) start.current();
        assertEquals(1, screen.deviceAdapter.getItemCount());   // the other does not offer its password
        start.tap(LightController.NAME + "-EE01");
        start.tap("sync");
        assertArrayEquals(new int[]{5, 3, 6, 7}, app().sdkCache.getFirst());
    }

    @Test
    public void aDeviceGoneAboveTheChosenOneLeavesTheChoiceOnIt() throws Exception {
        scanList(new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", 300300).password("ZXM7"),
                new LightController("AA:BB:CC:DD:EE:02", LightController.NAME + "-EE02", 300300).password("CEX7"));
        start.tap("lock_iv");
        start.tap("yesT");
        start.settle(6000);
        syncPasswordUI screen = (syncPasswordUI) start.current();
        assertEquals(2, screen.deviceAdapter.getItemCount());
        String second = screen.deviceAdapter.devices.get(1).macAddress;
        // The MAC is 17 characters, so substring(15) keeps its last two: "AA:BB:CC:DD:EE:01" gives
        // "01", matching the name suffix "EE01".
        start.tap(LightController.NAME + "-EE" + second.substring(15)); // the one listed second
        DeviceListAdapter.DeviceViewHolder reused = (DeviceListAdapter.DeviceViewHolder) screen.deviceList.findViewHolderForAdapterPosition(0);
        // Binding position 1 into the holder of row 0 checks that the highlight follows the chosen
        // device, not the row it was first drawn in.
        screen.deviceAdapter.onBindViewHolder(reused, 1);           // a row's holder reused for the chosen one
        assertTrue(reused.container.getBackground() instanceof BitmapDrawable); // shows the highlight
        // Rebinding position 0 returns that holder to its own row before the list is changed.
        screen.deviceAdapter.onBindViewHolder(reused, 0);
        screen.deviceAdapter.devices.get(0).timestamp -= 20000;  // the first one, last heard 20 s ago
        // Run by hand, the periodic task drops the light not heard from for 20 s, leaving one
        // entry; the choice must still be the second light.
        screen.scanTask.run();                                     // the periodic clean-up drops it
        assertEquals(1, screen.deviceAdapter.getItemCount());
        start.tap("sync");
        // Which light is listed second depends on scan order, so the expected digits follow from
        // its MAC.
        int[] chosen = second.endsWith("01") ? new int[]{5, 3, 6, 7} : new int[]{1, 2, 3, 7}; // "ZXM7" or "CEX7"
        assertArrayEquals(chosen, app().sdkCache.getFirst());
    }

    @Test
    public void connectSendsTheStoredPasswordAndTheDeviceChecksIt() throws Exception {
        LightController light = new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", 300300).password("CEXR");
        scanList(light);
        // Added after the cleared list, so this wrong password is the only one the connect can
        // send.
        app().sdkCache.addPassword(new int[]{9, 9, 9, 9});
        start.tap(LightController.NAME + "-EE01");
        assertFalse("a wrong password got in", start.current() instanceof MainActivity);

        // Exactly one refusal: the light rejected the one password sent.
        assertEquals(1, light.refusals());
        start.tap("wait:10000");
        // Put at index 0, ahead of the wrong one, so it is the first stored password.
        app().sdkCache.passwords.add(0, new int[]{1, 2, 3, 4});
        start.tap(LightController.NAME + "-EE01");
        start.tap("wait:10000");
        assertTrue(start.describe(), start.current() instanceof MainActivity);
        // The count stays at 1, so the second connect went in with no new refusal.
        assertEquals("the right password is taken", 1, light.refusals());
    }
}
