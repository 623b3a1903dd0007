/*
 * Touch listener that ignores every event and returns false, so the view's own touch handling
 * still runs; share the single INSTANCE.
 */
package app.factory.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * 当你需要一个 OnTouchListener 但不想记录或处理任何触摸事件时，使用这个类。
 */
public final class NoOpTouchListener implements View.OnTouchListener {
    public static final NoOpTouchListener INSTANCE = new NoOpTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
