package app;

import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.device.api.callback.ResponseCallback;
import app.device.api.response.DeviceInfoResponse;

/**
 * Receives the result of the device-info upload started by DeviceInfoObserver. The response
 * itself is checked by ResponseCallback; a failed upload is only logged, and the next connection
 * (writePending cleared again) uploads anew.
 */
public class DeviceInfoUploadObserver extends ResponseCallback<DeviceInfoResponse> {
    public final MyApp app;

    public DeviceInfoUploadObserver(MyApp app) {
        this.app = app;
    }

    @Override
    public void onError(Throwable e) {
        Log.d("DeviceInfoUpload", "upload failed: " + e);
    }
}
