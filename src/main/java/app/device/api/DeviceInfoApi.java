/*
 * Retrofit endpoint that posts device details as form fields to the analytics path and returns the
 * server's reply as an RxJava Observable.
 */
package app.device.api;

import app.device.api.response.DeviceInfoResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface DeviceInfoApi {
    /**
     * Each entry of supportedServices is sent as its own services[] form field.
     */
    @FormUrlEncoded
    @POST("api/analytics/devinfo")
    Observable<DeviceInfoResponse> uploadDeviceInfo(
            @Field("appid") String appid,
            @Field("mac") String macExtend,
            @Field("mobile_os") String mobileOs,
            @Field("device_model") String deviceModelExtend,
            @Field("device_fwver") String deviceFirmwareVersionGated,
            @Field("services[]") List<String> supportedServices
    );
}
