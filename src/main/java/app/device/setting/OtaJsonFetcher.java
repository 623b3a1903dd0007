/*
 * Downloads the firmware OTA description as JSON over HTTP and fills the activity's otaClass from
 * it. It then posts message 36 or 37 to the activity's handler depending on whether the version
 * check reports an update. The work is blocking network I/O. Any exception is only printed, and
 * the connection is disconnected afterwards in every case.
 */
package app.device.setting;

import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.ui.DeviceInfoActivity;
import com.welrelor.sslight.ui.module.OTA.OTAUtil;

import app.mural.MuralUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * OTA JSON获取
 */

public class OtaJsonFetcher implements Runnable {
    public final DeviceInfoActivity activity;

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(app.core.HostSettings.url("https://ota-bucket.example/firmware_ota_pro.json"));
            conn = (HttpURLConnection) url.openConnection();
            // Only the connect timeout is set, to 5 seconds.
            int timeout = 5000;
            conn.setConnectTimeout(timeout);
            conn.setUseCaches(false);
            conn.connect();
            // HttpURLConnection.getInputStream throws on HTTP error statuses, which lands in the
            // catch below. A non-200 success status skips parsing and sends no message.
            InputStream is = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            int code = conn.getResponseCode();
            if (code == 200) {
                StringBuffer sb = new StringBuffer();
                String temp;
                // Lines are joined without separators, which keeps JSON content intact since JSON
                // strings cannot contain raw line breaks.
                while ((temp = br.readLine()) != null) {
                    sb.append(temp);
                }
                String data = sb.toString();
                // Parsing fills activity.otaClass in place, and the version check then reads that
                // same object.
                OTAUtil.Read_Json_Info(data, activity.otaClass);
                boolean needUpdate = OTAUtil.checkUpdatesVersion(activity.otaClass);

                if (needUpdate) {
                    int otaCmd = 36;
                    // The handler decides what code 36 (update needed) and code 37 (no update)
                    // trigger. obtainMessage takes a Message from the shared pool.
                    Message msg = activity.handler.obtainMessage(otaCmd);
                    msg.obj = null;
                    activity.handler.sendMessage(msg);

                    Log.d("固件升级:", "name:" + MuralUtils.getFileName(activity.otaClass.getUrl()));
                } else {
                    int noUpdateCmd = 37;
                    Message msg = activity.handler.obtainMessage(noUpdateCmd);
                    msg.obj = null;
                    activity.handler.sendMessage(msg);

                }
                Log.d("固件升级:", data);
                Log.d("固件升级:", activity.otaClass.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // conn is null only when URL creation or openConnection failed. Otherwise it is
            // disconnected after success, a non-200 code or an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    public OtaJsonFetcher(DeviceInfoActivity activity) {
        this.activity = activity;
    }
}
