/*
 * Reply type for the device info upload: an RltBody with an untyped Object payload.
 */
package app.device.api.response;

import com.welrelor.sslight.data.source.remote.retrofit.body.RltBody;

public class DeviceInfoResponse extends RltBody<Object> {

}
