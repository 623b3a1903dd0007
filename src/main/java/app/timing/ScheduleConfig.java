/*
 * Converts light timers between UTC+8 and the phone's current time zone, and builds a default set
 * of eight daily timers. toLocalTime and toBeijingTime mirror each other. Each one shifts the hour
 * by the gap between the current zone offset and eight hours, and moves any sub-hour part of the
 * offset into the minutes. It then wraps the hour into 0..23 and moves every weekday by the same
 * one-day carry. Both read the offset at the moment of the call, so a daylight-saving change
 * between two conversions shifts the result by an hour. defaultTimers writes its timers in local
 * time and converts them with toBeijingTime.
 */
package app.timing;

import app.ble.command2.DayOfWeek;
import app.ble.command2.LightTimer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

public class ScheduleConfig extends BleTimerSender {
    public boolean enabled = false;
    public boolean repeat = false;
    public List<LightTimer> timers = new ArrayList<>();
    public List<LightTimer> pendingTimers = new ArrayList<>();

    /**
     * 将UTC+8的定时器时间换算为本地时区时间，跨天时同步调整星期。
     */
    public static LightTimer toLocalTime(LightTimer lightTimer) {
        Set<DayOfWeek> newWeeks = new LinkedHashSet<>();
        int hour = lightTimer.hour;
        int min = lightTimer.minute;
        // This is the offset in minutes at the current instant, daylight saving included. For
        // example, UTC+5:30 gives 330 and UTC-3:30 gives -210.
        int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60);
        if (offsetMin != 0) {
            // Integer division truncates toward zero, so -210 gives -3 and the leftover -30
            // minutes are handled by subMin. At UTC+5:30 a 10:00 timer gets hour 10 + (5 - 8) = 7.
            int offsetHour = offsetMin / 60;
            hour = hour + (offsetHour - 8);
        } else {
            hour -= 8;
        }
        // subMin keeps the sign of offsetMin, so zones west of UTC subtract minutes. At UTC+5:30,
        // 7:00 becomes 7:30.
        int subMin = offsetMin % 60;
        if (subMin != 0) {
            min += subMin;
            // The incoming minute is assumed to be 0..59, so one borrow or carry of an hour is
            // enough here.
            if (min < 0) {
                hour -= 1;
                min += 60;
            } else if (min >= 60) {
                hour += 1;
                min %= 60;
            }
        }
        // gap is the day carry applied to every weekday. One correction of 24 hours is enough for
        // offsets from UTC-12 to UTC+14, which keep the hour within -21..30. Trace at UTC-3:30:
        // 10:00 becomes -1:-30, then -2:30, then 22:30 with gap -1.
        int gap;
        if (hour > 23) {
            hour -= 24;
            gap = 1;
        } else if (hour < 0) {
            hour += 24;
            gap = -1;
        } else {
            gap = 0;
        }
        // A null weeks set produces an empty result set, and that makes the second constructor
        // argument false.
        if (lightTimer.weeks != null) {
            for (DayOfWeek dayOfWeek : lightTimer.weeks) {
                int value = dayOfWeek.getValue() + gap;
                // Monday moved back one day becomes Sunday (7).
                if (value <= 0) {
                    value = 7;
                } else if (value == 8) {
                    // 周日的后一天是周一
                    value = 1;
                }
                // Values 1..7 map to MONDAY..SUNDAY, and any other value adds nothing. The
                // LinkedHashSet keeps the input's day order.
                switch (value) {
                    case 1:
                        newWeeks.add(DayOfWeek.MONDAY);
                        break;
                    case 2:
                        newWeeks.add(DayOfWeek.TUESDAY);
                        break;
                    case 3:
                        newWeeks.add(DayOfWeek.WEDNESDAY);
                        break;
                    case 4:
                        newWeeks.add(DayOfWeek.THURSDAY);
                        break;
                    case 5:
                        newWeeks.add(DayOfWeek.FRIDAY);
                        break;
                    case 6:
                        newWeeks.add(DayOfWeek.SATURDAY);
                        break;
                    case 7:
                        newWeeks.add(DayOfWeek.SUNDAY);
                        break;
                }
            }
        }
        // The second argument is true only when at least one weekday survived. Phase, opened and
        // enabled are copied unchanged.
        return new LightTimer(lightTimer.phase, !newWeeks.isEmpty(), newWeeks, hour, min, lightTimer.opened, lightTimer.enabled);
    }

    /**
     * 将本地时区的定时器时间换算为UTC+8时间，跨天时同步调整星期。
     */
    public static LightTimer toBeijingTime(LightTimer lightTimer) {
        Set<DayOfWeek> newWeeks = new LinkedHashSet<>();
        int hour = lightTimer.hour;
        int min = lightTimer.minute;
        // The offset is read the same way as in toLocalTime, but every shift below has the
        // opposite sign. At UTC+5:30, 7:30 gives hour 7 - (5 - 8) = 10.
        int offsetMin = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60);
        if (offsetMin != 0) {
            int offsetHour = offsetMin / 60;
            hour = hour - (offsetHour - 8);
        } else {
            hour += 8;
        }
        int subMin = offsetMin % 60;
        if (subMin != 0) {
            // At UTC+5:30 the minute goes from 30 to 0, so 7:30 local returns to 10:00.
            min -= subMin;
            if (min < 0) {
                hour -= 1;
                min += 60;
            } else if (min >= 60) {
                hour += 1;
                min %= 60;
            }
        }
        // This is the same single-day carry as in toLocalTime. At UTC-3:30, 22:30 becomes 33:60,
        // then 34:00, then 10:00 with gap 1.
        int gap;
        if (hour > 23) {
            hour -= 24;
            gap = 1;
        } else if (hour < 0) {
            hour += 24;
            gap = -1;
        } else {
            gap = 0;
        }
        if (lightTimer.weeks != null) {
            for (DayOfWeek dayOfWeek : lightTimer.weeks) {
                int value = dayOfWeek.getValue() + gap;
                if (value <= 0) {
                    value = 7;
                } else if (value == 8) {
                    // 周日的后一天是周一
                    value = 1;
                }
                switch (value) {
                    case 1:
                        newWeeks.add(DayOfWeek.MONDAY);
                        break;
                    case 2:
                        newWeeks.add(DayOfWeek.TUESDAY);
                        break;
                    case 3:
                        newWeeks.add(DayOfWeek.WEDNESDAY);
                        break;
                    case 4:
                        newWeeks.add(DayOfWeek.THURSDAY);
                        break;
                    case 5:
                        newWeeks.add(DayOfWeek.FRIDAY);
                        break;
                    case 6:
                        newWeeks.add(DayOfWeek.SATURDAY);
                        break;
                    case 7:
                        newWeeks.add(DayOfWeek.SUNDAY);
                        break;
                }
            }
        }
        return new LightTimer(lightTimer.phase, !newWeeks.isEmpty(), newWeeks, hour, min, lightTimer.opened, lightTimer.enabled);
    }

    /**
     * Builds eight timers with phases 0..7, each set for all seven days and each with false as the
     * last argument. Phases 0 and 2 are opened at 18:00 and 19:00. Phases 1 and 3 are closed at
     * 00:00 and 23:00. Phases 4..7 are closed at 00:00. All times are local and are converted to
     * UTC+8 before the list is returned. Each toBeijingTime call builds a new day set, so the
     * shared weeks set does not end up inside the results.
     */
    public final List<LightTimer> defaultTimers() {
        List<LightTimer> defaultTimers = new ArrayList<>();
        Set<DayOfWeek> weeks = new LinkedHashSet<>(Arrays.asList(DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY, DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY));
        defaultTimers.add(toBeijingTime(new LightTimer(0, true, weeks, 18, 0, true, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(1, true, weeks, 0, 0, false, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(2, true, weeks, 19, 0, true, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(3, true, weeks, 23, 0, false, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(4, true, weeks, 0, 0, false, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(5, true, weeks, 0, 0, false, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(6, true, weeks, 0, 0, false, false)));
        defaultTimers.add(toBeijingTime(new LightTimer(7, true, weeks, 0, 0, false, false)));
        return defaultTimers;
    }

    public interface Callback {
    }
}
