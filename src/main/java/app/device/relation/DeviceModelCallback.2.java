package app.device.relation;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ble.model.ScanDevice;

import app.ble.debug.log.DebugLogger;
import app.common.event.BleLog;
import app.core.GifUtils;
import app.ui.base.BaseApplication;

import java.util.ArrayList;

/**
 * 页面跳转
 */
public class DeviceModelCallback implements AllDeviceFragment.ModelCallback {

    /**
     * Connection addresses. The first entry keys every debug record and the upload dialog, so the
     * list must not be empty.
     */
    private final ArrayList list;
    private final ScanDevice device;
    private final String address;
    private final Dialog dialog;
    private final Context context;
    private final int dbId;

    @Override
    public void onSuccess(String deviceModel) {
        Log.d("蓝牙连接问题", "getdeviceModelSuccess");
        if (deviceModel != null) {
            if (list.size() == 1){
                DebugLogger.addError((String) list.get(0), "deviceModel != null");
                // A received model ends the tap count kept in AllDeviceFragment.
                DebugLogger.debugRecords.getErrorDebugClass((String) list.get(0)).connectCount=0;
            }
            IProductInfoProvider.ICompatProductInfo compatProductInfo = ((MyApp) BaseApplication.instance).productInfo.provideCompatProductInfo(deviceModel);
            device.setDeviceModel(deviceModel);
            Log.d("查看Device", "deviceModel:" + deviceModel);
            // Category and history are saved only when the model maps to compat product info.
            // Navigation happens either way.
            if (compatProductInfo != null) {
                Integer categoryNumber = compatProductInfo.getCategoryNumber();
                device.setCategoryNumber(categoryNumber);
                ((MyApp) BaseApplication.instance).deviceStore.saveHistoryConnectDevice(address, null);
                Object[] categoryArgs = new Object[]{categoryNumber};
                m.a.a.d.a("compatProductInfo categoryNumber=%s", categoryArgs);
            }

            dialog.dismiss();
            Object[] modelArgs = new Object[]{deviceModel};
            m.a.a.d.a("onReady deviceModel=%s", modelArgs);
            AllDeviceFragment.startMainActivity(context, list, dbId);
        } else {
            if (list.size() == 1){
                DebugLogger.addError((String) list.get(0), "deviceModel == null");
                DebugLogger.addErrors((String) list.get(0), BleLog.entries);
                DebugLogger.addError((String) list.get(0), "未获取到设备信息");
                Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
            }

            dialog.dismiss();
            // While the upload dialog is shown, the connection is left open and no toast appears.
            boolean showUploadDialog = DebugLogger.showUploadDialog((String) list.get(0), context, true);
            if (!showUploadDialog) {

                ((MyApp) BaseApplication.instance).bleCallback.disconnect();
                GifUtils.showToast(R.string.Failedobtaindevice);
            }
            Log.d("蓝牙连接问题", "回复deviceModel为null");

        }

    }

    @Override
    public void onFail() {
        if (list.size() == 1){
            DebugLogger.addError((String) list.get(0), "onFail");
            DebugLogger.addErrors((String) list.get(0), BleLog.entries);
            DebugLogger.addError((String) list.get(0), "超时未获取到设备信息");
            Log.d("错误调试信息", "errorDebugClass：" + DebugLogger.debugRecords);
        }
        dialog.dismiss();
        boolean showUploadDialog = DebugLogger.showUploadDialog((String) list.get(0), context, true);
        if (!showUploadDialog) {
            ((MyApp) BaseApplication.instance).bleCallback.disconnect();
            GifUtils.showToast(R.string.Failedobtaindevice);
        }

        Log.d("蓝牙连接问题", "获取产品信息命令未回复");
    }

    public DeviceModelCallback(ArrayList list, ScanDevice device, String address, Dialog dialog, Context context, int dbId) {
        this.list = list;
        this.device = device;
        this.address = address;
        this.dialog = dialog;
        this.context = context;
        this.dbId = dbId;
    }

}
