/*
 * Connects a light through PidConnect, opens its Settings page and checks that each control writes
 * its value to the light. The shared light has PID 300300 with 2 of at most 4 strings in series;
 * the other tests build their own grid or solar light. Each test calls settings() first, which
 * sets start, and close() shuts start down afterwards.
 */
package app.device.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.itheima.wheelpicker.WheelPicker;
import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;
import com.welrelor.sslight.ui.settings.DeviceInSetNumberActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.AppStart;
import app.PidConnect;
import standin.ble.LightController;

/** Brightness gain, direction and infrared remote from the settings page of a connected light. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp-mdpi") // a tall phone: the whole settings page on screen
public class SettingFragmentTest {
    private AppStart start;
    // up to 4 strings of 25 LEDs in series, 2 now
    private final LightController light = PidConnect.light(300300).series(2, 4, 25);

    private void settings(LightController light) throws Exception {
        start = PidConnect.connect(light);
        start.tap("Settings");
    }

    @After
    public void close() {
        if (start != null) start.close();
    }

    @Test
    public void setsBrightnessGain() throws Exception {
        settings(light);
        start.tap("Brightness gain");
        WheelPicker wheel = (WheelPicker) start.find("wheel_picker_count");
        assertEquals(7, wheel.getCurrentItemPosition());    // the device's gain, read when the page opened
        // Choosing wheel position 3 and confirming should set the light's gain to exactly 3.
        wheel.setSelectedItemPosition(3);
        start.tap("tv_confirm");
        assertEquals(3, light.getBrightnessGain());
    }

    @Test
    public void setsTheLedsInSeries() throws Exception {
        settings(light);
        start.tap("Devices in series");
        assertTrue(start.current() instanceof DeviceInSeriesActivity);
        // Only the first seven characters are compared, so anything after "50LEDs(" on the label
        // is ignored.
        assertEquals("50LEDs(", ((DeviceInSeriesActivity) start.current()).lampBeadsText.getText().toString().substring(0, 7));
        start.tap("ll_set_number_of_lamp_beads");
        // 100 LEDs is 4 strings of 25, so the light's series becomes 4.
        start.tap("100LEDs");
        assertEquals(4, light.getSeries());
    }

    @Test
    public void bindsTheLedCountWhenTheLightAsksForIt() throws Exception {
        // In series mode 1, the page opened from "Devices in series" is the number-entry screen,
        // as the cast below relies on.
        settings(light.seriesMode(1));
        start.tap("Devices in series");
        DeviceInSetNumberActivity screen = (DeviceInSetNumberActivity) start.current();
        screen.ledEdit.setText("5");                               // more strings than it takes: refused
        start.tap("tv_confirm");
        // After the refused entry, the light keeps its 2 strings.
        assertEquals(2, light.getSeries());
        screen.ledEdit.setText("3");
        start.tap("tv_confirm");
        // 3 is within the limit of 4, so it is written to the light.
        assertEquals(3, light.getSeries());
        // The screen closes only once a value has been accepted.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void flipsDirectionAndSwitchesInfrared() throws Exception {
        LightController grid = PidConnect.light(38038); // a grid light: it has a direction
        settings(grid);
        start.tap("sw_flip");
        // A single tap on each switch sets the value to 1.
        assertEquals(1, grid.getDirection());
        start.tap("sw_ir");
        assertEquals(1, grid.getIr());
    }

    @Test
    public void solarLightShowsItsBatteryAndSwitchesPowerMode() throws Exception {
        LightController solar = PidConnect.light(200200).battery(20);   // a solar string
        settings(solar);
        start.tap("wait");
        // Finds the SettingFragment among the activity's fragments; get() throws if it is missing.
        SettingFragment page = (SettingFragment) ((androidx.fragment.app.FragmentActivity) start.current())
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SettingFragment).findFirst().get();
        assertEquals(android.view.View.VISIBLE, page.batteryContainer.getVisibility());
        assertTrue("saving mode, as the light reports", page.energySavingSwitch.isChecked());
        start.tap("sb_energy_saving_mode_switch");
        assertEquals(1, solar.getPowerMode());                          // full power
    }
}
