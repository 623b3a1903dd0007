package app.device.relation;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import app.AppStart;
import standin.ble.LightController;

/**
 * Shared setup of the find-and-connect tests: the program started from its launcher on a phone set
 * up to use it (AppStart), the given lights in range, "Add device" tapped, so the Devices tab has
 * scanned.
 */
final class DevicesTab implements Closeable {
    final AppStart start;
    final MyApp app;

    DevicesTab(LightController... lights) throws Exception {
        start = AppStart.start();
        app = (MyApp) start.app;
        for (LightController light : lights) start.light(light);
        start.launch();
        start.tap("Add device");
    }

    /** Light n: MAC AA:BB:CC:DD:EE:0n, advertised name LightController.NAME + "-EE0n". */
    static LightController light(int n, int pid) {
        return new LightController(mac(n), name(n), pid);
    }

    static String mac(int n) {
        return String.format("AA:BB:CC:DD:EE:%02X", n);
    }

    static String name(int n) {
        return String.format(LightController.NAME + "-EE%02X", n);
    }

    AllDeviceFragment list() {
        return AllDeviceFragment.instance;
    }

    /** The names in the device list, top first. */
    List<String> rows() {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list().recyclerView.getChildCount(); i++) {
            View row = list().recyclerView.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.tv_device_name)).getText().toString());
        }
        return names;
    }

    View row(String name) {
        for (int i = 0; i < list().recyclerView.getChildCount(); i++) {
            View row = list().recyclerView.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_device_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + rows());
    }

    Activity tap(String target) {
        return start.tap(target);
    }

    Activity screen() {
        return start.current();
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The light is in range but refuses every link: each connectGatt ends in GATT error 133 and
     * "disconnected", as a phone reports it.
     */
    static void refuse(String mac) {
        ShadowBluetoothDevice device = Shadow.extract(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac));
        device.setGattConnectionInterceptor((BluetoothGatt gatt) -> new Handler(Looper.getMainLooper()).post(() ->
                ((ShadowBluetoothGatt) Shadow.extract(gatt)).getGattCallback()
                        .onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED)));
    }

    /** Swipes a row to the left with a finger, in small steps, as to open its menu. */
    void swipeLeft(View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float y = at[1] + row.getHeight() / 2f;
        float x = at[0] + row.getWidth() * 0.9f;
        View window = row.getRootView();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 40; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - i * 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 410, MotionEvent.ACTION_UP, x - 400, y, 0));
        start.settle(1000);
    }

    /**
     * The text of the toast on screen: a plain toast, or the window that ToastUtils puts up for one
     * when the app may draw over other apps.
     */
    String toastText() {
        for (View root : start.windows()) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams
                    && ((WindowManager.LayoutParams) root.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) {
                TextView text = text(root);
                if (text != null) return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static TextView text(View v) {
        if (v instanceof TextView) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first text field in a view tree. */
    static EditText field(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = field(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public void close() {
        start.close();
    }
}
