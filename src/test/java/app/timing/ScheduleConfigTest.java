/*
 * Checks LightTimer conversion between the default time zone and UTC+8, and the timer's four-byte
 * form. Each test sets the default zone, and restore puts back the zone captured when the test
 * instance was built, so no test's zone carries into the next.
 */
package app.timing;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.TimeZone;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;

/** Timers are kept and sent in UTC+8: the hour, the half hour and the weekdays move with the zone. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleConfigTest {
    /**
     * Captured when the instance is built, before any test changes the default.
     */
    private final TimeZone saved = TimeZone.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    private static LightTimer at(int hour, int minute, DayOfWeek... days) {
        // Phase 3 and the four booleans are fixed; the days go into a LinkedHashSet in the order
        // given.
        return new LightTimer(3, true, new LinkedHashSet<>(java.util.Arrays.asList(days)), hour, minute, true, true);
    }

    @Test
    public void crossingMidnightMovesTheWeekdays() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // 18:00 UTC is 02:00 the next day at UTC+8, so each weekday moves forward by one.
        LightTimer sent = ScheduleConfig.toBeijingTime(at(18, 0, DayOfWeek.MONDAY, DayOfWeek.SUNDAY));
        assertEquals(2, sent.hour);
        assertEquals(EnumSet.of(DayOfWeek.TUESDAY, DayOfWeek.MONDAY), EnumSet.copyOf(sent.weeks)); // Sunday wraps to Monday
        // Converting back subtracts the 8 hours and moves the days back, which restores Monday and
        // Sunday; the phase survives both trips.
        LightTimer back = ScheduleConfig.toLocalTime(sent);
        assertEquals(18, back.hour);
        assertEquals(EnumSet.of(DayOfWeek.MONDAY, DayOfWeek.SUNDAY), EnumSet.copyOf(back.weeks));
        assertEquals(3, back.phase);
    }

    @Test
    public void halfHourZonesMoveTheMinutes() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));        // UTC+5:30
        // 18:00 at +5:30 is 20:30 at +8, a shift of 2:30 that moves the minute too.
        LightTimer sent = ScheduleConfig.toBeijingTime(at(18, 0, DayOfWeek.FRIDAY));
        assertEquals(20, sent.hour);
        assertEquals(30, sent.minute);
        TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));    // UTC-3:30 (winter)
        // 09:00 Friday at +8 is 01:00 UTC, which is 21:30 Thursday at -3:30, so the minute and the
        // day both move.
        LightTimer local = ScheduleConfig.toLocalTime(at(9, 0, DayOfWeek.FRIDAY));
        assertEquals(21, local.hour);
        assertEquals(30, local.minute);
        assertEquals(EnumSet.of(DayOfWeek.THURSDAY), EnumSet.copyOf(local.weeks));
    }

    @Test
    public void aTimerGoesToTheDeviceInItsSlotAndComesBackTheSame() {
        LightTimer timer = at(7, 45, DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY);
        timer.phase = 6;
        byte[] wire = timer.toBytes();
        // repeat bit 0, Wednesday bit 3, Saturday bit 6; opened, enabled, valid, phase 6 in bits 4-6
        org.junit.Assert.assertArrayEquals(new byte[]{0x49, 7, 45, 0x6B}, wire);
        // Reading back must give the same phase, time, days and flags, so both directions agree on
        // the layout; bits 4-6 of 0x6B hold 6.
        LightTimer read = LightTimer.fromBytes(wire);
        assertEquals(6, read.phase);
        assertEquals(7, read.hour);
        assertEquals(45, read.minute);
        assertEquals(EnumSet.of(DayOfWeek.WEDNESDAY, DayOfWeek.SATURDAY), EnumSet.copyOf(read.weeks));
        assertEquals(true, read.repeat && read.opened && read.enabled && read.valid);
    }
}
