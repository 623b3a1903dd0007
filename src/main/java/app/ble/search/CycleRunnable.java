/*
 * Runnable that calls the given handler's onCycle callback directly, on whichever thread runs it.
 */
package app.ble.search;

public class CycleRunnable implements Runnable {

    public final CycleHandler cycleHandler;

    @Override
    public void run() {
        cycleHandler.callback.onCycle();
    }

    public CycleRunnable(CycleHandler cycleHandler) {
        this.cycleHandler = cycleHandler;
    }

}
