package app.ui.base;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.DeviceStore;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;

import app.ble.client.BleClient;
import app.ble.command.BleConnector;
import app.ble.command.CmdManager;
import app.core.ActivityTracker;
import app.core.ReleaseLogTree;
import app.devicepassword.PasswordHistory;
import app.devicepassword.PasswordUtils;
import app.diy.model.DiyModelStore;
import app.ixvemex.ble.SendSession;
import app.prefs.PrefsStore;
import e.b.a.a.p;
import e.b.a.a.r;

import java.util.List;

/**
 * Application base. The concrete application must be MyApp, or the cast in onCreate throws.
 */
public abstract class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached later in onCreate can use BaseApplication.instance.
        instance = this;
        MyApp app = (MyApp) this;
        d.r.a.q(app);

        // plant the log tree into the logger's tree list
        ReleaseLogTree logTree = new ReleaseLogTree(app);
        m.a.a.b soulTree = m.a.a.d;
        // A tree may not be planted into itself.
        if (logTree == soulTree) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        List forest = m.a.a.b;
        // The list and its array copy are updated under one lock so the copy never lags the list.
        synchronized (forest) {
            forest.add(logTree);
            m.a.a.c = (m.a.a.b[]) forest.toArray(new m.a.a.b[forest.size()]);
        }

        Log.d("\u6d4b\u8bd5\u4f4d\u7f6e\u4fe1\u606f", "3");
        soulTree.c("onInitApp");
        // Preferences must be available before the stores created below.
        PrefsStore.preferences = app.getSharedPreferences("hsl_shared_files", 0);
        new e.g.b.k_2();
        BleClient client = new BleClient(app);
        app.bleCallback = new BleConnector(app, client);
        CmdManager cmdManager = new CmdManager();
        app.bleManager = cmdManager;
        cmdManager.client = client;
        app.bleHolder = new BleModel.ModelHolder(client, cmdManager);
        // Needs the connector's connectionHelper, so the connector must be created first.
        app.deviceStore = new DeviceStore(app.bleCallback.connectionHelper);
        // Depends on deviceStore, so it comes after it.
        app.productInfo = new ProductInfoProvider(app, app.deviceStore);
        app.deviceConfig = new DiyModelStore(app.getApplicationContext());
        app.sessionProvider = new SendSession(client, app.bleManager);
        ActivityTracker tracker = new ActivityTracker(app);
        r lifecycle = r.g;
        Activity topActivity = r.h;
        // Only posted when a current Activity is already held.
        if (topActivity != null) {
            e.b.a.a.i_2.b(new p(lifecycle, topActivity, tracker));
        }
        Log.d("\u6253\u4e0d\u5f00APP", "onInitAppEND");

        // Maps each code to its position in PasswordUtils.codes.
        for (int i = 0; i < PasswordUtils.codes.length; i++) {
            PasswordUtils.codeIndex.put(PasswordUtils.codes[i], i);
        }

        String savedHistory = e.b.a.a.g_2.b("APP_MAC_Save_class").c("PasswordTool");
        PasswordHistory history = e.b.a.a.d_2.a().b(savedHistory, PasswordHistory.class);
        // A missing or unreadable saved history falls back to an empty one.
        if (history == null) {
            history = new PasswordHistory();
        }
        if (history.getPasswords() != null) {
            PasswordUtils.loadPasswords(history.getPasswords());
        }
        app.passwordHistory = history;
    }
}
