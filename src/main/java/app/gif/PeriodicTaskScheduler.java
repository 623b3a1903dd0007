/*
 * Retries connections for a set of device keys on a fixed 10-second cycle. A single shared
 * instance, created lazily by getInstance, posts a repeating task to the main-thread Handler as
 * soon as it is constructed. Callers put keys into pendingKeys. Each run asks the app's BLE
 * callback to connect every key that has no connected device yet, and drops keys that already have
 * one, so the set shrinks as devices come up.
 */
package app.gif;

import android.os.Handler;
import android.os.Looper;

import app.ui.base.BaseApplication;

import com.welrelor.sslight.MyApp;

import java.util.HashSet;
import java.util.Iterator;

public class PeriodicTaskScheduler {
    public static PeriodicTaskScheduler instance = null;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Runnable checkTask;

    public PeriodicTaskScheduler() {
        checkTask = new Runnable() {
            @Override
            public void run() {
                // 未找到的key重新请求，已找到的移出待处理集合
                if( pendingKeys.size()>0){
                    // Removal goes through the iterator so the set can shrink while it is being
                    // walked.
                    Iterator<String> iterator = pendingKeys.iterator();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        int v = MyApp.DEFAULT_INT;
                        if(((MyApp)BaseApplication.instance).bleCallback.getConnectedDevice(key)==null) {
                            ((MyApp) BaseApplication.instance).bleCallback.connectDevice(key, null);
                        }else {
                            iterator.remove();
                        }
                    }
                }

                // 10秒后再次执行
                handler.postDelayed(this, 10 * 1000);
            }
        };

        // 启动定时任务
        handler.postDelayed(checkTask, 10 * 1000);

    }



    /**
     * Field initializers run before the constructor body, so this set already exists when the
     * first run is scheduled; a key that is added stays until a check finds its device connected.
     */
    public HashSet<String> pendingKeys = new HashSet<>();

    public static PeriodicTaskScheduler getInstance() {
        if (instance == null) {
            synchronized (PeriodicTaskScheduler.class) {
                if (instance == null) {
                    instance = new PeriodicTaskScheduler();
                }
            }
        }
        return instance;
    }
}
