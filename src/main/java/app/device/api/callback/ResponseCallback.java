/*
 * RxJava observer base for API replies that acts only in onNext, while the other callbacks do
 * nothing.
 */
package app.device.api.callback;

import com.welrelor.sslight.data.source.remote.retrofit.body.RltBody;

import app.device.api.response.DeviceInfoResponse;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

public abstract class ResponseCallback<T extends RltBody> implements Observer {

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object value) {
        // Each value must be an RltBody, and a successful one a DeviceInfoResponse, or the cast
        // throws ClassCastException.
        RltBody resultObject = (RltBody) value;
        if (resultObject.isSuccess()) {
            DeviceInfoResponse response = (DeviceInfoResponse) resultObject;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

}
