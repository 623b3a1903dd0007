/*
 * Plays stored frames automatically: it uses a shorter step delay than the base board, and onStep
 * counts ticks and shows the next frame once enough steps have passed.
 */
package app.drawing;

public class AnimatedLedBoard extends LedMatrixBoard {

    public int stepInterval = 20;
    public int tickCount = 0;

    public AnimatedLedBoard(int columns, int rows) {
        super(columns, rows);
    }

    @Override
    public int getStepDelay() {
        return 100;
    }



    @Override
    public void onStep() {
        tickCount += 1;
        // A larger stepInterval gives faster playback. With 20, a frame advances every 81 steps.
        // At 100 or more, it advances on every step.
        if (tickCount > 100 - stepInterval) {
            tickCount = 0;
            showNextFrame();
        }
    }
}
