/*
 * Holds one device timer and converts it to and from a four-byte form. Byte 0 packs repeat in bit
 * 0 and the weekdays in bits 1 to 7. Bytes 1 and 2 are hour and minute. Byte 3 packs opened,
 * enabled, valid, a three-bit phase and executed. fromBytes and toBytes use the same bit
 * positions, and TimerRequestCommand calls them once per timer.
 */
package app.ble.command2;

import app.mural.MuralUtils;

import java.io.Serializable;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 定时数据 0x06
 */
@SuppressWarnings("all")
public class LightTimer implements Serializable, Cloneable {
    /**
     * Only three bits of phase are stored, so its wire range is 0 to 7.
     */
    public int phase = 0; //定时组
    public boolean valid = true; //是否有效
    public boolean repeat; //是否重复
    public Set<DayOfWeek> weeks; //周
    public int hour; //时 小时
    public int minute; //分
    public boolean opened; //打开还是关闭
    public boolean enabled; //是否使能 执行
    public boolean executed; //是否已执行定时

    public LightTimer() {
        // Defaults to group 0, no repeat, an empty weekday set, 00:00, closed and disabled.
        this(0, false, new LinkedHashSet<>(), 0, 0, false, false);
    }

    public LightTimer(int phase, boolean repeat, Set<DayOfWeek> weeks, int hour, int min,
                      boolean opened, boolean enabled) {
        this.phase = phase;
        // valid always starts true and executed always starts false, whatever the caller passes.
        this.valid = true;
        this.repeat = repeat;
        this.weeks = weeks;
        this.hour = hour;
        this.minute = min;
        this.opened = opened;
        this.enabled = enabled;
        this.executed = false;
    }

    /**
     * Copies every field from source, then replaces enabled with the argument. The weeks set is the
     * same object as source's, so editing one changes both.
     */
    public LightTimer(LightTimer source, boolean enabled) {
        this.phase = source.phase;
        this.valid = source.valid;
        this.repeat = source.repeat;
        this.weeks = source.weeks;
        this.hour = source.hour;
        this.minute = source.minute;
        this.opened = source.opened;
        this.enabled = source.enabled;
        this.executed = source.executed;
        this.enabled = enabled;
    }

    public static LightTimer fromBytes(byte[] response) {
        LightTimer lightTimer = new LightTimer();
        // Byte 0 holds the repeat and weekday bits. A response shorter than four bytes throws
        // ArrayIndexOutOfBoundsException.
        byte opCode = response[0x00];
        byte timeHour = response[0x01];
        byte timeMinute = response[0x02];
        byte flagByte = response[0x03];
        int i;

        lightTimer.repeat = MuralUtils.isBitSet(opCode, 0);

        final Set<DayOfWeek> weeks = new LinkedHashSet<DayOfWeek>();
        for (i = 1; i <= 7; i++) {
            if (MuralUtils.isBitSet(opCode, i)) weeks.add(DayOfWeek.of(i));
        }
        lightTimer.weeks = weeks;
        // Masking keeps hour and minute in the range 0 to 255, so a byte above 0x7F does not turn
        // negative.
        lightTimer.hour = ((int) timeHour) & 0xFF;
        lightTimer.minute = ((int) timeMinute) & 0xFF;

        lightTimer.opened = MuralUtils.isBitSet(flagByte, 0);
        lightTimer.enabled = MuralUtils.isBitSet(flagByte, 1);
        // Bit 2 of the flag byte is not read into any field.
        lightTimer.valid = MuralUtils.isBitSet(flagByte, 3);
        lightTimer.executed = MuralUtils.isBitSet(flagByte, 7);
        //定时组
        final boolean[] phaseArray = new boolean[]{
                MuralUtils.isBitSet(flagByte, 4),
                MuralUtils.isBitSet(flagByte, 5),
                MuralUtils.isBitSet(flagByte, 6),
        };
        //phase
        byte b = 0;
        // Flag bits 4, 5 and 6 become phase bits 0, 1 and 2, so a flag byte of 0x50 gives phase 5.
        if (phaseArray[0]) b = MuralUtils.setBit(b, 0);
        if (phaseArray[1]) b = MuralUtils.setBit(b, 1);
        if (phaseArray[2]) b = MuralUtils.setBit(b, 2);
        lightTimer.phase = b;
        return lightTimer;
    }

    public byte[] toBytes() {
        final byte[] bytes = new byte[4];
        byte rep = 0;
        // rep has only bit 0 set. It is reused for repeat in byte 0 and for opened in byte 3.
        rep = MuralUtils.setBit(rep, 0);
        byte sb = 0;
        if (this.repeat) sb = rep;

        // weeks must not be null, or this loop throws. Each day sets the bit at its getValue
        // position.
        for (DayOfWeek day : this.weeks) {
            sb = MuralUtils.setBit(sb, day.getValue());
        }

        // The casts keep the low eight bits, so hour 23 and minute 59 go out as 0x17 and 0x3B.
        byte hour = (byte) this.hour;
        byte minute = (byte) this.minute;

        byte weekByte = 0;
        if (opened) weekByte = rep;
        if (enabled) weekByte = MuralUtils.setBit(weekByte, 1);
        if (valid) weekByte = MuralUtils.setBit(weekByte, 3);

        // Only the low three bits of phase survive, so phase 9 is sent as 1.
        int phaseIdx = this.phase;
        final boolean[] phases = new boolean[3];
        phases[0] = MuralUtils.isBitSet((byte) phaseIdx, 0);
        phases[1] = MuralUtils.isBitSet((byte) phaseIdx, 1);
        phases[2] = MuralUtils.isBitSet((byte) phaseIdx, 2);
        weekByte = MuralUtils.updateBit(weekByte, 4, phases[0]);
        weekByte = MuralUtils.updateBit(weekByte, 5, phases[1]);
        weekByte = MuralUtils.updateBit(weekByte, 6, phases[2]);
        if (executed) weekByte = MuralUtils.setBit(weekByte, 7);

        // A timer that is repeating, opened, enabled and valid at 07:30, with no days and phase 0,
        // encodes as 0x01, 0x07, 0x1E, 0x0B.
        bytes[0] = sb;
        bytes[1] = hour;
        bytes[2] = minute;
        bytes[3] = weekByte;
        return bytes;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so the clone shares the same weeks set as this timer.
        return (LightTimer) super.clone();
    }

    @Override
    public String toString() {
        // phase and valid are left out of this text.
        return "LightTimer{" +
                "repeat=" + repeat +
                ", weeks=" + weeks +
                ", hour=" + hour +
                ", min=" + minute +
                ", opened=" + opened +
                ", enabled=" + enabled +
                ", executed=" + executed +
                '}';
    }
}
