package app.device.setting;

import android.view.MotionEvent;
import android.view.View;

import e.b.a.a.c_2;

public final class EdgeTouchListener implements View.OnTouchListener {
    static final EdgeTouchListener instance = new EdgeTouchListener();

    private EdgeTouchListener() { }

    // 只处理距顶部 75dp 以下的触摸
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Touches at or past the threshold are consumed; those above it stay unhandled.
        return !(event.getY() < c_2.b(75.0F));
    }
}
