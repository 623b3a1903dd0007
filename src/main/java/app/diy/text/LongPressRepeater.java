/*
 * Counts touch-downs on a view within one time window and reports the total once through
 * RepeatCallback. Every ACTION_DOWN raises clickCount and posts a check after longPressDelay. The
 * first check to run acts on the count, removes every pending callback on the handler and resets
 * the count, so one burst of taps gives one report.
 */
package app.diy.text;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class LongPressRepeater implements View.OnTouchListener{
    /**
     * 统计一段时间内的点击次数，分别触发单击、双击、三击或更多次点击
     */
    public Handler handler;

    public RepeatCallback callback;

    /**
     * 按下后等待多少毫秒再统计点击次数
     */
    public static int longPressDelay=1000;

    /**
     * 等待期间的点击次数
     */
    public int clickCount = 0;

    public LongPressRepeater(RepeatCallback callback){
        this.callback=callback;
        // Handler() binds to the Looper of the creating thread, so build this on the main thread.
        handler=new Handler();
    }

    public LongPressRepeater(RepeatCallback callback,int delay){
        this.callback=callback;
        handler=new Handler();
        // longPressDelay is static, so this changes the wait for every instance.
        longPressDelay=delay;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                clickCount++;

                // 延迟后检查点击次数
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Example with a 1000 ms delay: downs at 0, 300 and 600 ms give clickCount
                        // 3 when the first check runs at 1000 ms, so onTripleClick fires and the
                        // other two checks are dropped.
                        if (clickCount == 1) {
                            // 执行单击事件的逻辑
                            callback.oneClick();
                        } else if (clickCount == 2) {
                            callback.onDoubleClick();
                            // 执行双击事件的逻辑
                        } else if (clickCount == 3) {
                            // 执行三击事件的逻辑
                            callback.onTripleClick();
                        }
                        else if (clickCount >3) {
                            // 执行四击及以上事件的逻辑
                            callback.onQuadClick();
                        }
                        handler.removeCallbacksAndMessages(null);
                        clickCount = 0;
                    }
                }, longPressDelay);

                break;
        }
        return false;
    }

    public interface RepeatCallback{
        void oneClick();
        void onDoubleClick();
        void onTripleClick();

        void onQuadClick();
    }

}
