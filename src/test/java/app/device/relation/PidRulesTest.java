/*
 * Checks two rules using the DevicesTab helper: how a ScanDevice is filled in from a light's
 * advertisement, and which activity AllDeviceFragment.startMainActivity launches for a given
 * device list. Each test opens its DevicesTab in try-with-resources, so it is closed even when an
 * assertion fails.
 */
package app.device.relation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List;
import com.welrelor.sslight.ble.model.ScanDevice;
import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.SelectLED_XY_Amount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import standin.ble.LightController;

/** The rules that find-and-connect rests on: the PID read from the advertisement, the screen chosen by PID. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PidRulesTest {

    @Test
    public void advertisedShortPidIsWidenedAndFlagsRead() throws Exception {
        // The light advertises the short PID 300 together with the extended-DIY flag.
        try (DevicesTab tab = new DevicesTab(DevicesTab.light(1, 300).advertFlags(LightController.FLAG_EXTENDED_DIY))) {
            ScanDevice device = tab.app.deviceStore.getScanDevice(DevicesTab.mac(1));
            // The short 300 is stored as the category number 300300.
            assertEquals(Integer.valueOf(300300), device.getCategoryNumber().get());
            assertTrue(device.isTurnOn());
            assertTrue(device.isDiyFeature());
        }
    }

    @Test
    public void screenIsChosenByPid() throws Exception {
        // pids and screens are parallel arrays. Light i+1 advertises pids[i], so mac(i+1) picks
        // the light whose expected screen is screens[i].
        int[] pids = {300300, 217217, 995995, 225225};
        Class<?>[] screens = {MainActivity.class, MainCombinationActivity.class, MainActivity_DIY_List.class, SelectLED_XY_Amount.class};
        LightController[] lights = new LightController[pids.length];
        for (int i = 0; i < pids.length; i++) lights[i] = DevicesTab.light(i + 1, pids[i]);
        try (DevicesTab tab = new DevicesTab(lights)) {
            for (int i = 0; i < pids.length; i++) {
                // Reset before every launch, because the loop calls startMainActivity again and
                // again on the same app.
                tab.app.initialized = false;
                AllDeviceFragment.startMainActivity(tab.screen(), new ArrayList<>(Arrays.asList(DevicesTab.mac(i + 1))), -1);
                // getNextStartedActivity() takes the intent out of Robolectric's queue, so each
                // step sees only the launch it caused.
                assertEquals("PID " + pids[i], screens[i].getName(), shadowOf(tab.app).getNextStartedActivity().getComponent().getClassName());
            }
            // Two addresses in one list go to the group screen. Here the lights are 300300 and
            // 217217, whose single screens differ.
            AllDeviceFragment.startMainActivity(tab.screen(), new ArrayList<>(Arrays.asList(DevicesTab.mac(1), DevicesTab.mac(2))), -1);
            assertEquals(MainGroupActivity.class.getName(), shadowOf(tab.app).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
