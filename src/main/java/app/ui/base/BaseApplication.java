/*
 * Application base that builds the app-wide singletons at startup. It records itself in the static
 * instance, plants the release log tree and opens shared preferences. It then wires one BleClient
 * into the connector, command manager, model holder and send session. After that it registers the
 * activity tracker, fills the password code map and restores the saved password history into
 * sdkCache. The running application must be MyApp, because onCreate and other classes cast
 * instance to it.
 */
package app.ui.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import java.util.List;
import timber.log.Timber;

public abstract class BaseApplication extends Application {
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code reached during the setup below can read instance.
        instance = this;
        MyApp app = (MyApp) this;
        com.blankj.utilcode.util.Utils.init(app);

        // plant the log tree into the logger's tree list
        ReleaseLogTree logTree = new ReleaseLogTree(app);
        Timber.plant(logTree);

        Log.d("\u6d4b\u8bd5\u4f4d\u7f6e\u4fe1\u606f", "3");
        Timber.i("onInitApp");
        PrefsStore.preferences = app.getSharedPreferences("hsl_shared_files", Context.MODE_PRIVATE);
        new com.google.gson.Gson();
        // One client is shared by every BLE component below, so they all act on the same
        // connection.
        BleClient client = new BleClient(app);
        app.bleCallback = new BleConnector(app, client);
        CmdManager cmdManager = new CmdManager();
        app.bleManager = cmdManager;
        cmdManager.client = client;
        app.bleHolder = new BleModel.ModelHolder(client, cmdManager);
        // Needs bleCallback from the lines above, so the order of these steps matters. productInfo
        // in turn needs deviceStore.
        app.deviceStore = new DeviceStore(app.bleCallback.connectionHelper);
        app.productInfo = new ProductInfoProvider(app, app.deviceStore);
        app.deviceConfig = new DiyModelStore(app.getApplicationContext());
        app.sessionProvider = new SendSession(client, app.bleManager);
        ActivityTracker tracker = new ActivityTracker(app);
        com.blankj.utilcode.util.ActivityUtils.addActivityLifecycleCallbacks(tracker);
        Log.d("\u6253\u4e0d\u5f00APP", "onInitAppEND");

        // Maps each code to its position in PasswordUtils.SUBSTITUTE_DIGITS.
        for (int i = 0; i < PasswordUtils.SUBSTITUTE_DIGITS.length; i++) {
            PasswordUtils.KEY_MAP.put(PasswordUtils.SUBSTITUTE_DIGITS[i], i);
        }

        String savedHistory = com.blankj.utilcode.util.SPUtils.getInstance("APP_MAC_Save_class").getString("PasswordTool");
        // When nothing is saved, fromJson yields null and a fresh PasswordHistory is used, so
        // sdkCache gets set either way.
        PasswordHistory history = com.blankj.utilcode.util.GsonUtils.getGson().fromJson(savedHistory, PasswordHistory.class);
        if (history == null) {
            history = new PasswordHistory();
        }
        // Passwords load only when the restored history has a list.
        if (history.getPasswords() != null) {
            PasswordUtils.loadPasswords(history.getPasswords());
        }
        app.sdkCache = history;
    }
}
