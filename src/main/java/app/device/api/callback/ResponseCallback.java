package app.device.api.callback;

import com.welrelor.sslight.data.source.remote.retrofit.body.RltBody;

import app.device.api.response.DeviceInfoResponse;

import f.a.a.b.i_2;
import f.a.a.c.b;

public abstract class ResponseCallback<T extends RltBody> implements i_2 {

    @Override
    public void a(b d) {

    }

    @Override
    public void c(Object value) {
        RltBody resultObject = (RltBody) value;
        if (resultObject.isSuccess()) {
            DeviceInfoResponse response = (DeviceInfoResponse) resultObject;
        }
    }

    @Override
    public void b(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
