/*
 * Receives screen notifications and connection results over BLE. Each notification is checked
 * against six registered status-command prototypes by header byte, reply code, length and a
 * two-byte checksum. A valid matching frame is parsed into that prototype, which then goes to its
 * primary listener and is published through a LiveData keyed by class name. A checksum mismatch
 * goes to the shared ChecksumErrorListener instead. After a successful connect, onResponse opens
 * the main screen and calls subscribeNotify with 512 and an MtuCallback, which updates MtuConfig.
 */
package app.ixvemex.ble;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.ble.command.BleConnector;
import app.device.relation.ConnectDialogListener;
import app.gif.ByteUtil;
import app.ui.base.BaseApplication;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.ixveMex.ui.main.ixveMex_MainActivity;

import matrix.protocol.command.BrightnessCommand;
import matrix.protocol.command.DataCommand;
import matrix.protocol.command.FinishCommand;
import matrix.protocol.command.ModeCommand;
import matrix.protocol.command.RotationCommand;
import matrix.protocol.command.StatusCommand;
import matrix.protocol.command.SwitchCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import timber.log.Timber;
import com.inuker.bluetooth.library.Code;

public class ScreenCommandHandler extends BleUuids implements com.inuker.bluetooth.library.connect.response.BleNotifyResponse {
    public static final int DEFAULT_CODE = 0;
    /**
     * Must be a ConnectDialogListener when onResponse sees a success code, because it is cast to
     * that type there.
     */
    public ConnectCallback callback;
    public final List<ObserverEntry<StatusCommand>> entries;
    /**
     * Shared secondary observer for every entry, called when a frame's checksum does not match.
     */
    public final androidx.lifecycle.Observer<StatusCommand> defaultObserver = ChecksumErrorListener.INSTANCE;
    /**
     * Holds one LiveData per command class, keyed by simple class name and created on demand by
     * getViewModel.
     */
    public final Map<String, androidx.lifecycle.MutableLiveData<?>> viewModels = new HashMap<>();

    public interface ConnectCallback {
        void onReady();

        void onFail();
    }

    /**
     * Each entry pairs a reusable command prototype with its singleton primary listener. The list
     * order is the order in which onNotify tries the entries, and every notification is tried
     * against all six.
     */
    public ScreenCommandHandler() {
        new androidx.lifecycle.MutableLiveData<>();
        this.entries = new ArrayList<>();
        this.entries.add(new ObserverEntry(new DataCommand(), CmdIdleListener.INSTANCE, this.defaultObserver));
        this.entries.add(new ObserverEntry(new FinishCommand(), CmdReadyListener.INSTANCE, this.defaultObserver));
        this.entries.add(new ObserverEntry(new ModeCommand(), CmdFlagListener.INSTANCE, this.defaultObserver));
        this.entries.add(new ObserverEntry(new BrightnessCommand(), CmdAckListener.INSTANCE, this.defaultObserver));
        this.entries.add(new ObserverEntry(new SwitchCommand(), CmdSentListener.INSTANCE, this.defaultObserver));
        this.entries.add(new ObserverEntry(new RotationCommand(), CmdDoneListener.INSTANCE, this.defaultObserver));
    }

    /**
     * Classes that share a simple name in different packages share one LiveData. The cast is
     * unchecked, so the stored LiveData is assumed to hold T.
     */
    public final <T> androidx.lifecycle.MutableLiveData<T> getViewModel(Class<T> type) {
        androidx.lifecycle.MutableLiveData<T> liveData = (androidx.lifecycle.MutableLiveData<T>) this.viewModels.get(type.getSimpleName());
        if (liveData == null) {
            liveData = new androidx.lifecycle.MutableLiveData<>();
            this.viewModels.put(type.getSimpleName(), liveData);
        }
        return liveData;
    }

    @Override
    public void onNotify(String mac, UUID serviceUuid, UUID characterUuid, byte[] value) {
        Log.d("点阵屏", "onNotify:" + ByteUtil.toHex(value));
        // The header checks below are repeated for each entry; an entry whose code differs from
        // value[1] ends with ERROR_TYPE.
        Iterator<ObserverEntry<StatusCommand>> it = this.entries.iterator();
        while (it.hasNext()) {
            ObserverEntry<StatusCommand> next = it.next();
            StatusCommand statusCommand = next.item;
            StringBuilder itemLog = new StringBuilder("item:");
            byte itemCode = statusCommand.getCode();
            // Writes two hex digits, high nibble first. Masking with 15 keeps negative codes in
            // range, so a code of 0xFF (-1) gives indices 15 and 15.
            itemLog.append(new String(new char[]{ByteUtil.HEX_DIGITS[15 & (itemCode >> 4)], ByteUtil.HEX_DIGITS[itemCode & 15]}));
            Log.d("点阵屏", itemLog.toString());
            StatusCommand.ParseError parseError = StatusCommand.ParseError.OK;
            if (value == null) {
                Log.d("点阵屏命令回复", value.toString());
                parseError = StatusCommand.ParseError.ERROR_LENGTH;
            } else if (value.length < 4) {
                parseError = StatusCommand.ParseError.ERROR_LENGTH;
            } else if (value[0] != 84) {
                parseError = StatusCommand.ParseError.ERROR_TYPE;
            } else {
                byte replyCode = value[1];
                byte code = statusCommand.getCode();
                if (code != replyCode) {
                    parseError = StatusCommand.ParseError.ERROR_TYPE;
                } else {
                    Log.d("点阵屏命令回复", "有此命令");
                    int dataLength = ByteUtil.bytesToInt(new byte[]{value[2], value[3]});
                    // With dataLength 6 and a nonzero code, checksumIndex is 8 and payloadLength
                    // is 4 (bytes 4 to 7). Code 0 adds 2 to the index and takes the whole length,
                    // giving 10 and 6.
                    int checksumIndex = dataLength + 2;
                    int payloadLength = dataLength - 2;
                    if (code == 0) {
                        checksumIndex += 2;
                        Log.d("点阵屏命令回复", "indexCheckSum：" + checksumIndex);
                        payloadLength = dataLength;
                    }
                    // A frame too short for the computed lengths skips the dispatch below through
                    // continue, so this entry gets no observer call.
                    if (payloadLength < 0 || checksumIndex > value.length || 4 + payloadLength > value.length) {
                        parseError = StatusCommand.ParseError.ERROR_LENGTH;
                        continue;
                    }
                    byte[] checksum = statusCommand.checksum(value, checksumIndex);
                    StringBuilder checksumLog = new StringBuilder("校验码：");
                    checksumLog.append(ByteUtil.toHex(checksum));
                    Log.d("点阵屏命令回复", checksumLog.toString());
                    // The computed checksum is compared with the last two bytes of the whole
                    // notification.
                    if (checksum[0] == value[value.length - 2] && checksum[1] == value[value.length - 1]) {
                        Log.d("点阵屏命令回复", "校验正确");
                        // A parse failure escapes onNotify as a RuntimeException, so the remaining
                        // entries are not tried for this notification.
                        try {
                            byte[] payload = new byte[payloadLength];
                            System.arraycopy(value, 4, payload, 0, payloadLength);
                            // The reply is parsed into the prototype itself, so the same instance
                            // is handed to the observers and the LiveData on every match.
                            statusCommand.parseReply(payload);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                        parseError = StatusCommand.ParseError.values()[4];
                    } else {
                        parseError = StatusCommand.ParseError.values()[3];
                    }
                }
            }
            // Ordinals 0 and 1 are not dispatched. Ordinal 3, set on a checksum mismatch, reaches
            // the secondary observer. Ordinal 4, set after a successful parse, reaches the primary
            // observer and the class's LiveData. Any other ordinal is only logged.
            int ordinal = parseError.ordinal();
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 3) {
                    androidx.lifecycle.Observer<StatusCommand> secondaryObserver = next.secondaryObserver;
                    if (secondaryObserver != null) {
                        secondaryObserver.onChanged(next.item);
                    }
                } else if (ordinal == 4) {
                    androidx.lifecycle.Observer<StatusCommand> primaryObserver = next.primaryObserver;
                    if (primaryObserver != null) {
                        primaryObserver.onChanged(next.item);
                    }
                    ((androidx.lifecycle.MutableLiveData) getViewModel(next.item.getClass())).setValue(next.item);
                } else {
                    Object[] args = new Object[0];
                    Timber.i("Switch does not handle!", args);
                }
            }
        }
    }

    @Override
    public void onResponse(int code) {
        Log.d("点阵屏", "code:" + code);
        if (code == Code.REQUEST_SUCCESS) {
            ConnectDialogListener listener = (ConnectDialogListener) this.callback;
            listener.dialog.dismiss();
            Context context = listener.context;
            String macAddress = listener.macAddress;
            ixveMex_MainActivity activity = ixveMex_MainActivity.instance;
            Intent intent = new Intent(context, ixveMex_MainActivity.class);
            intent.putExtra("macAddress", macAddress);
            context.startActivity(intent);
            // mtuSize goes back to 23 before subscribing, so it stays 23 if MtuCallback receives a
            // null MTU.
            MtuConfig.mtuSize = 23;
            int defaultInt = MyApp.DEFAULT_INT;
            BleConnector bleConnector = ((MyApp) BaseApplication.instance).bleCallback;
            bleConnector.subscribeNotify(bleConnector.mConnectMacList, 512, new MtuCallback());
        }
    }

    /**
     * Inner class holding one command prototype and its two observers; a null observer is skipped
     * during dispatch.
     */
    public class ObserverEntry<T extends StatusCommand> {
        public final T item;
        public final androidx.lifecycle.Observer<T> primaryObserver;
        public final androidx.lifecycle.Observer<T> secondaryObserver;

        public ObserverEntry(T item, androidx.lifecycle.Observer<T> primaryObserver, androidx.lifecycle.Observer<T> secondaryObserver) {
            this.item = item;
            this.primaryObserver = primaryObserver;
            this.secondaryObserver = secondaryObserver;
        }
    }
}
