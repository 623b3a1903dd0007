/*
 * Response callback typed for DeviceInfoResponse; its constructor ignores the MyApp argument and
 * adds nothing.
 */
package app.core;

import app.device.api.callback.ResponseCallback;
import app.device.api.response.DeviceInfoResponse;
import com.welrelor.sslight.MyApp;

public class GifDataStore extends ResponseCallback<DeviceInfoResponse>   {

    public GifDataStore(MyApp app) {
    }
}
