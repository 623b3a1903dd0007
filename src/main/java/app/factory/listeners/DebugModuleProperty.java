/*
 * Holds the debug counters that a SensorDataCmd carries as its data; DebugInfoObserver reads and
 * displays them.
 */
package app.factory.listeners;

/**
 * 设备反馈的调试信息
 */
public class DebugModuleProperty {
    public int powerOnResetCount=0;
    public int powerOnCount=0;
    public int powerOffCount=0;
    /**
     * Seconds since the epoch; DebugInfoObserver multiplies by 1000 to build a Date.
     */
    public long time;
    /**
     * Fixed at eight entries: toString and DebugInfoObserver both read indices 0 to 7, so a
     * shorter array would throw.
     */
    public int[] timerTaskCounts = new int[8];


    @Override
    public String toString() {
        return "DebugModuleProperty{" +
                "powerOnResetCount=" + powerOnResetCount +
                ", powerOnCount=" + powerOnCount +
                ", powerOffCount=" + powerOffCount  +
                ", time=" + time +
                ", timer_taskCount[0]=" + timerTaskCounts[0] +
                ", timer_taskCount[1]=" + timerTaskCounts[1] +
                ", timer_taskCount[2]=" + timerTaskCounts[2] +
                ", timer_taskCount[3]=" + timerTaskCounts[3] +
                ", timer_taskCount[4]=" + timerTaskCounts[4] +
                ", timer_taskCount[5]=" + timerTaskCounts[5] +
                ", timer_taskCount[6]=" + timerTaskCounts[6] +
                ", timer_taskCount[7]=" + timerTaskCounts[7] +
                '}';
    }
}
