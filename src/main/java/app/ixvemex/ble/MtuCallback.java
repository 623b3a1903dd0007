/*
 * Applies a negotiated MTU to the shared MtuConfig fields, capping it at 512 and deriving the
 * usable payload size.
 */
package app.ixvemex.ble;

import android.util.Log;

public class MtuCallback implements com.inuker.bluetooth.library.connect.response.BleMtuResponse {
    @Override
    public void onResponse(int code, Integer data) {
        Integer mtu = data;
        // A null MTU changes nothing, and the response code is not checked.
        if (mtu != null) {
            MtuConfig.mtuSize = mtu.intValue();
            if (MtuConfig.mtuSize > 512) {
                MtuConfig.mtuSize = 512;
            }
            // Nine bytes are held back, so an MTU of 247 gives 238 and the cap of 512 gives 503.
            MtuConfig.mtuAgreementSize = MtuConfig.mtuSize - 9;
            Log.d("点阵屏", "MTU_SIZE:" + MtuConfig.mtuSize);
            Log.d("点阵屏", "MTU_Agreement_SIZE:" + MtuConfig.mtuAgreementSize);
        }
    }
}
