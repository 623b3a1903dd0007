/*
 * Tests the Groups tab against three lights in range. Before each test the app starts, the Devices
 * tab scans, and the Groups tab opens. create picks lights 01 and 02 and names the group;
 * connectGroup then opens it and expects MainGroupActivity. The tests check what GroupDatabase
 * stores and what reaches each light: default timers, switching, timers sent to every member,
 * dissolving, renaming and connection status, and adding and removing members. Each test reads its
 * group back as id 1.
 */
package app.device.relation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.EditText;

import com.welrelor.sslight.ui.MainGroupActivity;
import com.welrelor.sslight.ui.group.GroupConnectStatusActivity;
import com.welrelor.sslight.ui.group.GroupDeviceManagerActivity;
import com.welrelor.sslight.ui.timing.AddTimingActivity;
import com.welrelor.sslight.ui.timing.SettingTimingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import app.ble.command2.LightTimer;
import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import standin.ble.LightController;

/** Create a group from two scanned lights, then connect it and switch both off at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp-mdpi") // a tall phone: the three lights of the create-group list on screen
public class GroupDeviceListFragmentTest {
    private AppStart start;
    private final LightController one = new LightController("AA:BB:CC:DD:EE:01", LightController.NAME + "-EE01", 300300);
    private final LightController two = new LightController("AA:BB:CC:DD:EE:02", LightController.NAME + "-EE02", 300300);
    /**
     * The third light is in range but stays out of every group until a test adds it as a member.
     */
    private final LightController three = new LightController("AA:BB:CC:DD:EE:03", LightController.NAME + "-EE03", 300300);

    @Before
    public void groupsTab() throws Exception {
        // Every later GroupDatabase.getInstance() call must open the store for this test's run, or
        // queryGroup(1) could read an earlier test's group.
        GroupDatabase.instance = null; // the store opens on this run's database
        start = AppStart.start();
        start.light(one).light(two).light(three);
        start.launch();
        start.tap("Add device");
        // Lets the scan finish, so all three lights are known before the Groups tab lists them.
        start.tap("wait");
        start.tap("Groups");
    }

    @After
    public void close() {
        start.close();
    }

    private void create(String name) {
        start.tap("Create group");
        start.tap(LightController.NAME + "-EE01");
        start.tap("Next step");                       // one light: not enough for a group
        // The button still being found shows the screen did not move on with a single pick.
        assertNotNull(start.find("Next step"));
        start.tap(LightController.NAME + "-EE02");
        start.tap("Next step");
        ((EditText) start.find("et_content")).setText(name);
        start.tap("Confirm");
    }

    private void connectGroup(String name) {
        create(name);
        start.tap(name);
        // describe() serves as the failure message and names the screen actually reached.
        assertTrue(start.describe(), start.current() instanceof MainGroupActivity);
    }

    @Test
    public void createsAGroupOfTwoWithItsDefaultTimers() {
        create("Porch");
        // parts keep the pick order, so 01 comes first, and eight timer items are stored although
        // no timer screen was opened.
        LanleRioData group = GroupDatabase.getInstance().queryGroup(1);
        assertEquals("Porch", group.title);
        assertEquals(2, group.parts.size());
        assertEquals("AA:BB:CC:DD:EE:01", group.parts.get(0).macAddress);
        assertEquals(8, group.items.size());
        assertNotNull("the list shows it", start.find("Porch"));
    }

    @Test
    public void connectsTheGroupAndSwitchesAllItsLights() {
        connectGroup("Garden");
        // Opening the group connects every member, not just the first.
        assertTrue(one.isConnected() && two.isConnected());
        // A single switch turns both lights off; isOn is read from each light object.
        start.tap("cb_power_switch");
        assertFalse(one.isOn());
        assertFalse(two.isOn());
    }

    @Test
    public void groupTimersComeFromTheGroupStoreAndGoToEveryLight() {
        // The 24-hour clock is set before the timer screens open, so the time shown does not
        // depend on the environment's default.
        Settings.System.putString(start.app.getContentResolver(), Settings.System.TIME_12_24, "24");
        connectGroup("Hall");
        start.tap("Settings");
        start.tap("view_tine");
        assertTrue(start.current() instanceof SettingTimingActivity);
        start.tap("ll_item_timing_container");                  // the first timer, 18:00 by default
        assertTrue(start.current() instanceof AddTimingActivity);
        // Saves the timer, after which both the stored copy and slot 0 on each light are checked.
        start.tap("ll_top_bar_right");
        LightTimer stored = GroupDatabase.getInstance().queryGroup(1).items.get(0);
        assertTrue("saved switched on", stored.enabled);
        for (LightController light : new LightController[]{one, two}) {
            // timer(0) gives the bytes that light received for its first slot, which
            // LightTimer.fromBytes parses; it must be enabled on both members.
            assertTrue(LightTimer.fromBytes(light.timer(0)).enabled);
        }
    }

    @Test
    public void dissolvesTheGroupFromItsSettings() {
        connectGroup("Attic");
        start.tap("Settings");
        start.tap("view_dissolve_group");
        start.tap("tv_right");                                 // confirm
        // Dissolving leaves the group screen and deletes the stored group, so queryGroup(1) gives
        // null.
        assertFalse(start.current() instanceof MainGroupActivity);
        assertNull(GroupDatabase.getInstance().queryGroup(1));
    }

    @Test
    public void renamesTheGroupAndShowsItsConnectionStatus() {
        connectGroup("Den");
        start.tap("Settings");
        start.tap("view_setting_groupname");
        ((EditText) start.find("et_content")).setText("Study");
        start.tap("Confirm");
        assertEquals("Study", GroupDatabase.getInstance().queryGroup(1).title);

        start.tap("view_connected_status");
        GroupConnectStatusActivity status = (GroupConnectStatusActivity) start.current();
        // checkedStates holds one entry per member, both true since both lights are connected.
        assertArrayEquals(new boolean[]{true, true}, status.checkedStates);
    }

    /**
     * Member MACs in stored order, so whole member lists can be compared at once.
     */
    private static List<String> macs(LanleRioData group) {
        List<String> out = new ArrayList<>();
        for (DeviceAdapter.DeviceVO part : group.parts) out.add(part.macAddress);
        return out;
    }

    @Test
    public void addsAndRemovesMembersAndKeepsAtLeastTwo() {
        connectGroup("Shed");
        start.tap("Settings");
        start.tap("view_setting_groupdevice");
        assertTrue(start.describe(), start.current() instanceof GroupDeviceManagerActivity);
        start.tap("tv_addDevice");
        start.tap(LightController.NAME + "-EE03");
        start.tap("tv_confirm");                                // join the group
        // The new member is stored at the end of parts, after the two it joined.
        assertEquals(List.of("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02", "AA:BB:CC:DD:EE:03"), macs(GroupDatabase.getInstance().queryGroup(1)));
        assertTrue("the new member is connected", three.isConnected());
        assertNotNull("the list shows it", start.find(LightController.NAME + "-EE03"));

        // the new member comes in ticked, as it was in the pick list: Remove takes it out again
        start.tap("tv_remove");
        // The stored list drops 03 and its link is closed, as isConnected on the light shows.
        assertEquals(List.of("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), macs(GroupDatabase.getInstance().queryGroup(1)));
        assertFalse("the removed member is let go", three.isConnected());
        assertNull(start.find(LightController.NAME + "-EE03"));

        start.tap(LightController.NAME + "-EE01");              // a group keeps two: nothing is removed
        start.tap("tv_remove");
        // Removing 01 would leave a single member, so the stored list stays the same.
        assertEquals(List.of("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02"), macs(GroupDatabase.getInstance().queryGroup(1)));
    }
}
