package app.ixvemex.ble;

import android.util.Log;

public class MtuCallback implements e.i.a.a.m.k.c_2 {
    @Override
    public void a(int code, Object data) {
        Integer mtu = (Integer) data;
        if (mtu != null) {
            MtuConfig.mtuSize = mtu.intValue();
            if (MtuConfig.mtuSize > 512) {
                MtuConfig.mtuSize = 512;
            }
            MtuConfig.mtuAgreementSize = MtuConfig.mtuSize - 9;
            Log.d("点阵屏", "MTU_SIZE:" + MtuConfig.mtuSize);
            Log.d("点阵屏", "MTU_Agreement_SIZE:" + MtuConfig.mtuAgreementSize);
        }
    }
}
