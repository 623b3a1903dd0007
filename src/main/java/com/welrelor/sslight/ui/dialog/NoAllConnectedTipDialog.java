/*
 * A centered popup that lists devices which are not usable right now. Rows for names in
 * noPermissionNames come first, each followed by a no-permission label. Then come names from
 * deviceNames that have no connected BLE device. Each shown name is the resolved display name from
 * DeviceNameResolver when one exists, and the raw name otherwise. The caller sets deviceNames,
 * which must be non-null, and optionally noPermissionNames before showDialog, because onCreate
 * reads them once to build the rows.
 */
package com.welrelor.sslight.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.lxj.xpopup.core.CenterPopupView;

import app.ble.command2.DeviceNameResolver;
import app.ui.base.BaseApplication;
import app.ui.dialog.NoAllConnectedPrimaryClickListener;
import app.ui.dialog.NoAllConnectedSecondaryClickListener;
import app.ui.dialog.NoAllConnectedTertiaryClickListener;
import app.mural.MuralUtils;
import com.lxj.xpopup.core.PopupInfo;

import java.util.List;

public class NoAllConnectedTipDialog extends CenterPopupView {

    /**
     * Required: onCreate calls toString and size on it without a null check.
     */
    public List<String> deviceNames;
    public View.OnClickListener clickListener;
    public TextView resetView;
    public ImageView closeView;
    public TextView mainView;
    /**
     * Optional: when null, no permission rows are added.
     */
    public List<String> noPermissionNames;
    public LinearLayout deviceContainer;

    public NoAllConnectedTipDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_no_all_connected_tip;
    }

    /**
     * The new PopupInfo turns off the shadow background and dragging, and it discards any options
     * set earlier on popupInfo.
     */
    public void showDialog() {
        getContext();
        PopupInfo info = new PopupInfo();
        info.hasShadowBg = info.enableDrag = Boolean.FALSE;
        popupInfo = info;
        show();
    }

    @Override
    public int getPopupWidth() {
        return super.getPopupWidth();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        closeView = findViewById(R.id.iv_close);
        deviceContainer = findViewById(R.id.device_container);
        resetView = findViewById(R.id.tv_reset);
        mainView = findViewById(R.id.tv_main);
        closeView.setOnClickListener(new NoAllConnectedPrimaryClickListener(this));
        resetView.setOnClickListener(new NoAllConnectedSecondaryClickListener(this));
        mainView.setOnClickListener(new NoAllConnectedTertiaryClickListener(this));
        // A 5 dp vertical padding, converted to pixels once and reused for every row.
        int padding = MuralUtils.dpToPx(getContext(), 5.0F);
        Log.d("群组密码", deviceNames.toString());
        //没有权限列表
        if (noPermissionNames != null) {
            for (int i = 0; i < noPermissionNames.size(); i++) {
                TextView textView = new TextView(getContext());
                String s = noPermissionNames.get(i);
                String name = s;
                String newName = DeviceNameResolver.getInstance().lookupDeviceName(s);
                // An empty or null lookup result keeps the raw name; for example, an unknown name
                // "A1" is shown as "A1".
                if (!TextUtils.isEmpty(newName)) {
                    name = newName;
                }
                // The fixed run of spaces separates the device name from the no-permission label
                // within the same row.
                name = name + "        ";
                String string = ((MyApp) BaseApplication.instance).getString(R.string.Nopermission);

                textView.setText(name + string);
                textView.setTextColor(getResources().getColor(R.color.base_color_393c3f));
                textView.setPadding(0, padding, 0, padding);
                deviceContainer.addView(textView);
            }
        }

        for (int i = 0; i < deviceNames.size(); i++) {
            String s = deviceNames.get(i);
            // 已连接的设备不列出
            if (((MyApp) BaseApplication.instance).bleCallback.getConnectedDevice(s) != null) {
                continue;
            }

            TextView textView = new TextView(getContext());
            String name = s;

            String newName = DeviceNameResolver.getInstance().lookupDeviceName(s);
            if (!TextUtils.isEmpty(newName)) {
                name = newName;
            }
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.base_color_393c3f));
            textView.setPadding(0, padding, 0, padding);
            deviceContainer.addView(textView);
        }
    }
}
