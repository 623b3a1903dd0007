/*
 * Runnable that queries a remote version-check endpoint over HTTP, reads the whole reply, has
 * MuralUtils parse it into its shared firmwareInfo, and compares firmwareInfo.buildVersionNo with
 * the installed version code. Only when the remote number is higher does it post "checkForUpdates"
 * on the LiveEventBus "search_device" channel. A non-200 reply or any exception is only logged.
 * Android rejects network calls on the main thread, so run() must execute on a worker thread.
 */
package app.update;

import android.content.Context;
import android.util.Log;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.mural.MuralUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 蒲公英检查更新
 */

public class UpdateChecker implements Runnable {
    /**
     * Used only to read the installed version code.
     */
    public final Context context;

    public UpdateChecker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        boolean update = false;
        HttpURLConnection conn = null;
        BufferedReader br = null;
        try {
            // url是蒲公英检查网址
            String url = "https://www.pgyer.com/apiv2/app/check?_api_key="
                    // 蒲公英账号的_api_key
                    + "YOUR_PGYER_API_KEY"
                    + "&appKey="
                    // app安装包对应的appkey
                    + "YOUR_PGYER_APP_KEY";
            // 日志中不输出密钥参数
            Log.d("app升级", "url：" + url.substring(0, url.indexOf('?')));
            // URL是要从网络上获取资源，统一资源定位，相当于URL地址
            URL u = new URL(app.core.HostSettings.url(url));
            // 现在通过url
            conn = (HttpURLConnection) u.openConnection();
            // 设置请求超时
            conn.setConnectTimeout(5000);
            // 设置缓存
            conn.setUseCaches(false);
            // 开始连接
            conn.connect();
            InputStream inStream = conn.getInputStream();
            InputStreamReader isr = new InputStreamReader(inStream);
            br = new BufferedReader(isr);
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                // Lines are joined without newlines, which JSON treats only as whitespace between
                // tokens.
                StringBuffer buffer = new StringBuffer();
                String readLine;
                while ((readLine = br.readLine()) != null) {
                    buffer.append(readLine);
                }
                // 读取api返回的json数据
                String text = buffer.toString();
                Log.d("app升级", "text:" + text);

                //把对应的信息写入全局对象
                MuralUtils.parseFirmwareInfo(text);

                // 服务器上的版本号大于当前版本号时需要更新
                if (MuralUtils.firmwareInfo.buildVersionNo > MuralUtils.getVersionCode(context)) {
                    Log.d("app升级", "有可升级");
                    update = true;
                } else {
                    Log.d("app升级", "没可升级");
                    update = false;
                }

                if (update) {
                    // 更新
                    LiveEventBus.get("search_device").post("checkForUpdates");
                }
            } else {
                Log.d("app升级", "没有返回1");
            }
            Log.d("app升级", "没有返回2");
        } catch (Exception e) {
            // Any exception in the try block is printed and swallowed, so no event is posted.
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped stream, and disconnect then releases the
            // connection. Both run whether or not the request succeeded.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
