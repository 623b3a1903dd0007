/*
 * Turns a tap on a group row into a group connection attempt. It reloads the group from
 * GroupDatabase and checks each member device's stored password against the app's known passwords,
 * sorting its MAC address into the accepted list or the repeat list. It then applies the first
 * member's state through MuralUtils. Finally it either starts AllDeviceFragment.connectGroup or
 * shows a toast when no member was accepted.
 */
package app.device.relation;

import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.model.IScanDevice;

import app.core.GifUtils;
import app.devicepassword.PasswordUtils;
import app.diy.model.LanleRioData;
import app.gif.GroupDatabase;
import app.mural.MuralUtils;
import app.scene.listeners.GroupInfoHolder;
import app.ui.base.BaseApplication;

import java.util.ArrayList;

public class GroupItemClickListener implements com.chad.library.adapter.base.listener.OnItemClickListener {
    public final GroupDeviceListFragment fragment;

    public GroupItemClickListener(GroupDeviceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // Guards against a position past the current adapter data; that case only shows a short
        // toast.
        if (fragment.adapter.getItemCount() > position) {
            LanleRioData item = fragment.adapter.getData().get(position);
            LanleRioData query = GroupDatabase.getInstance().queryGroup(item.width);
            // A group missing from the database ends the tap without feedback.
            if (query == null) return;

            ArrayList<String> macAddressList = new ArrayList<>();
            ArrayList<String> macAddressRepeatList = new ArrayList<>();
            for (int i = 0; i < query.parts.size(); i++) {
                MyApp instance = (MyApp) BaseApplication.instance;
                DeviceAdapter.DeviceVO deviceVO = query.parts.get(i);
                IScanDevice scanDevice = instance.deviceStore.getScanDevice(deviceVO.macAddress);
                // Devices with no scan record or no stored password are accepted without a check.
                if (scanDevice == null || scanDevice.getPassword() == null) {
                    macAddressList.add(deviceVO.macAddress);
                } else {
                    int[] thisPass = scanDevice.getPassword();
                    ArrayList realPasswords = instance.sdkCache.passwords;
                    boolean exist = false;
                    // Three cases: a placeholder password is always accepted, a last-digit
                    // password is substituted before mapping and lookup, and any other password is
                    // mapped and looked up as is.
                    if (PasswordUtils.isPlaceholder(thisPass)) {
                        exist = true;
                    } else if (PasswordUtils.isLastDigit(thisPass)) {
                        int[] lastDigitPass = PasswordUtils.substituteLastDigit(thisPass);
                        if (PasswordUtils.isPasswordInList(PasswordUtils.mapPassword(lastDigitPass), realPasswords)) {
                            exist = true;
                        }
                    } else {
                        if (PasswordUtils.isPasswordInList(PasswordUtils.mapPassword(thisPass), realPasswords)) {
                            exist = true;
                        }
                    }

                    if (exist) {
                        macAddressList.add(deviceVO.macAddress);
                    } else {
                        macAddressRepeatList.add(deviceVO.macAddress);
                    }
                    Log.d("群组密码", scanDevice.getName());
                }
            }
            Log.d("群组密码", "macAddressList:" + macAddressList.toString());
            Log.d("群组密码", "item.id:" + query.parts.get(0).state);
            MuralUtils.setupConfig(query.parts.get(0).state);
            GroupInfoHolder infoHolder = new GroupInfoHolder(fragment.getContext(), fragment.getViewLifecycleOwner(), macAddressList, macAddressRepeatList, query);
            // Example: with three members, one unknown device and two rejected passwords give one
            // accepted and two repeat entries, and connectGroup still runs; only zero accepted
            // with at least one rejected stops at the toast.
            if (macAddressList.size() == 0 && macAddressRepeatList.size() > 0) {
                GifUtils.showToast(R.string.Youdonothavepe);
            } else {
                AllDeviceFragment.connectGroup(infoHolder);
            }
        } else {
            ToastUtils.showShort("mAdapter.getItemCount()<position");
        }
    }

}
