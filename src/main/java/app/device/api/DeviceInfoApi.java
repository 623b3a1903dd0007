package app.device.api;

import app.device.api.response.DeviceInfoResponse;

import f.a.a.b.g_2;

import java.util.List;

import l.j0.c_2;
import l.j0.e_2;
import l.j0.o;

public interface DeviceInfoApi {
    @e_2
    @o("api/analytics/devinfo")
    g_2<DeviceInfoResponse> getDeviceInfo(
            @c_2("appid") String appid,
            @c_2("mac") String macExtend,
            @c_2("mobile_os") String mobileOs,
            @c_2("device_model") String deviceModelExtend,
            @c_2("device_fwver") String deviceFirmwareVersionGated,
            @c_2("services[]") List<String> supportedServices
    );
}
