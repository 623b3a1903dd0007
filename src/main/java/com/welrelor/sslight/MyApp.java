/*
 * An Android Application subclass that holds app-wide shared objects in public fields for the rest
 * of the app to reach. sysParameter is built in the constructor, appSave and dataHelper are
 * created on their first get and reused after, and the remaining fields are set from outside.
 * getBleModel keeps the shared BleModel in step with the connector's current MAC list, wiping the
 * model's published state whenever the connector holds a different list object.
 */
package com.welrelor.sslight;

import com.welrelor.sslight.app.APP_SYS_Parameter;
import com.welrelor.sslight.app.DeviceStore;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command.BleConnector;
import app.ble.command.CmdManager;
import app.ui.base.BaseApplication;
import app.core.module.common.CommonHelper;
import app.devicepassword.PasswordHistory;
import app.diy.model.DiyModelStore;
import app.ixvemex.ble.SendSession;
import app.tcp.TcpDriver;

import java.util.List;
import java.util.Objects;

public class MyApp extends BaseApplication {
    public static final int DEFAULT_INT;
    public BleConnector bleCallback;
    public CmdManager bleManager;
    public BleModel.ModelHolder bleHolder;
    public DiyModelStore deviceConfig;
    public DeviceStore deviceStore;
    public appPSave appSave;
    public CommonHelper commonHelper;
    public TcpDriver dataHelper;
    public ProductInfoProvider productInfo;
    public boolean initialized;
    public SendSession sessionProvider;
    public APP_SYS_Parameter sysParameter;
    public PasswordHistory sdkCache;

    static {
        DEFAULT_INT = 0;
    }

    public MyApp() {
        super();
        this.initialized = false;
        this.sysParameter = new APP_SYS_Parameter();
    }

    public BleModel getBleModel() {
        BleModel.ModelHolder holder = this.bleHolder;
        // bleCallback and bleHolder must already be set here, or this throws a
        // NullPointerException.
        List<String> macList = this.bleCallback.mConnectMacList;
        BleModel model = holder.model;
        // This compares references, not contents: a new list with the same MACs still triggers the
        // reset, while changes made inside the same list object do not.
        if (model.macList != macList) {
            model.responseCallbacks.clear();
            model = holder.model;
            BleModel.NotifyListener listener = model.notifyClient;
            if (listener != null) {
                // A pending countdown on the notify listener's parser is zeroed so it does not
                // carry over to the new connection.
                listener.statusBinding.parser.countdownSec = 0;
            }
            model.nameData.setValue(null);
            holder.model.macData.setValue(null);
            // Fails fast if statusHolder is null, because that holder is what gets published as
            // the reset status.
            Objects.requireNonNull(holder.model.statusHolder);
            holder.model.statusData.setValue(holder.model.statusHolder);
            holder.model.rssiData.setValue(null);
            holder.model.connectedData.setValue(null);
            // Readiness is reset to false rather than null, unlike the other values cleared here.
            holder.model.readyData.setValue(false);
            holder.model.productData.setValue(null);
            // Storing the list means later calls skip the reset until the connector swaps in
            // another list object.
            holder.model.macList = macList;
        }
        return holder.model;
    }

    public appPSave getAppSave() {
        if (this.appSave == null) {
            this.appSave = new appPSave();
        }
        return this.appSave;
    }

    public TcpDriver getDataHelper() {
        if (this.dataHelper == null) {
            this.dataHelper = new TcpDriver();
        }
        return this.dataHelper;
    }
}
