/*
 * A thread that runs a connectivity check as a state machine, reporting each outcome to the
 * handler as a message code and writing progress into progressListener.index. State 1 tests
 * isWifiMatchesDevice: on a match it drops the data helper's connection, sends 23 and waits in
 * state 2 until the match is lost. Otherwise it goes to state 3 if Wi-Fi or mobile data is up, or
 * sends 29 and stops. State 3 fetches the key JSON over HTTP. On success state 4 optionally
 * fetches again, then state 5 sends finishWhat. Failures send 20 or 30 and stop without
 * finishWhat.
 */
package app.netcheck;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonSecretKey;
import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.diy.model.NamedItem;
import app.mural.MuralUtils;
import com.blankj.utilcode.util.GsonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkChecker extends Thread {
    public HttpURLConnection connection;
    public boolean isRunning = true;
    /**
     * Current step, 1 to 5; the constructor starts it at 1.
     */
    public int state = 0;
    public Context context;
    public Handler handler;
    public int finishWhat = 0;
    /**
     * 0 while undecided; state 2 sets it to 1 once Wi-Fi stops matching the device, and any other
     * non-zero value makes state 2 send 19 and jump to 5.
     */
    public int wifiState = 0;
    public int retryCount = 0;
    public AmazonSecretKey secretKey;
    public boolean useCloudKey = false;
    public int progress=0;
    public NamedItem progressListener;

    public NetworkChecker(Context context, Handler handler,int finishWhat,NamedItem progressListener) {
        this.context = context;
        this.handler = handler;
        this.finishWhat=finishWhat;
        this.state = 1;
        this.progressListener=progressListener;
    }

    /**
     * Call this before start when a key is wanted. fetchSecretKey copies into secretKey when one
     * is set.
     */
    public NetworkChecker withSecretKey(AmazonSecretKey key){
        // Must be called before start, since run reads useCloudKey only in state 4.
        useCloudKey = true;
        this.secretKey =key;
        return this;
    }

    /**
     * Returns true only on HTTP 200, after sending 21 with secretKey. Any other status sends 22
     * and returns false. An exception sends no message and also returns false.
     */
    public boolean fetchSecretKey() {
        BufferedReader br = null;
        try {
            String urlStr = "https://files.example/ss/AnazonSecretKey.json";
            Log.d("检查网络","url：" + urlStr);
            URL url = new URL(app.core.HostSettings.url(urlStr));
            // Kept in the field so state 5 can disconnect it as well; the finally block already
            // disconnects it after each fetch.
            connection = (HttpURLConnection) url.openConnection();
            // 設置http 鏈接超時爲5秒
            connection.setConnectTimeout(5 * 1000);
            // 設置讀取返回內容超時爲5秒
            connection.setReadTimeout(5 * 1000);
            connection.setUseCaches(false);
            connection.connect();

            // 判斷請求是否成功
            if (connection.getResponseCode() == 200) {
                InputStream is = connection.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                StringBuffer sb = new StringBuffer();
                String readLine;
                while ((readLine = br.readLine()) != null) {
                    sb.append(readLine);
                }
                String responseStr = sb.toString();
                if (secretKey != null) {
                    // Copies into the existing object so every holder of that reference sees the
                    // new values; without a key set, the response is read and dropped.
                    secretKey.copy(GsonUtils.getGson().fromJson(responseStr, AmazonSecretKey.class));
                }
                // key fetched
                Message message = handler.obtainMessage(21);
                // The same object passed to withSecretKey, or null when none was given.
                message.obj = secretKey;
                handler.sendMessage(message);
                return true;
            } else {
                Log.d("检查网络", "没有返回");
                // key fetch failed
                Message message = handler.obtainMessage(22);
                message.obj = null;
                handler.sendMessage(message);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        // Reached only after an exception was caught.
        return false;
    }

    @Override
    public void run() {
        while (isRunning) {
            if (state == 1) {
                progress=10;
                progressListener.index = progress;
                Log.d("检查网络","CheckNetworkCheckWIFI");
                if (MuralUtils.isWifiMatchesDevice(context)) {
                    // When on the device's Wi-Fi, any open data helper connection is closed before
                    // waiting.
                    if(((MyApp) BaseApplication.instance).getDataHelper().isConnected()) {
                        ((MyApp) BaseApplication.instance).getDataHelper().connection.disconnect();
                    }
                    wifiState = 0;
                    Message message = handler.obtainMessage(23);
                    message.obj = null;
                    handler.sendMessage(message);
                    state=2;
                    // Reset so the wait in state 2 gets its full seven passes.
                    retryCount=0;
                    continue;
                } else {
                    Log.d("检查网络","isWiFiConnected:"+MuralUtils.isWifiNetwork(context)+
                            "isMobileDataConnected:"+MuralUtils.isMobileNetwork(context));
                    if(MuralUtils.isWifiNetwork(context)||MuralUtils.isMobileNetwork(context)){
                        state=3;
                        continue;
                    }else{
                        // neither Wi-Fi nor mobile data is connected
                        Message message = handler.obtainMessage(29);
                        message.obj = null;
                        handler.sendMessage(message);
                        wifiState=0;
                        isRunning = false;
                        break;
                    }
                }
            } else if (state == 2) {
                progressListener.index = progress;
                Log.d("检查网络","CheckNetworkCheckWIFIWaiting");
                // Acts on the wifiState set on the previous pass. The pass that switches to state
                // 3 still sleeps and counts a retry, so if that count is the seventh, the run ends
                // with 30 instead.
                if(wifiState !=0) {
                    if (wifiState == 1) {
                        state=3;
                    } else {
                        Message message = handler.obtainMessage(19);
                        message.obj = null;
                        handler.sendMessage(message);
                        state=5;
                    }
                }

                // 等待5秒钟
                try {
                    Thread.sleep(5 * 1000);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }

                // Once the phone leaves the device's Wi-Fi, the next pass moves on to state 3.
                if (!MuralUtils.isWifiMatchesDevice(context)) {
                    wifiState = 1;
                }
                // Progress shown at the start of each waiting pass goes 10, 20, … 70.
                progress=progress+10;
                retryCount++;
                // The seventh pass, after about 35 seconds of waiting, gives up with message 30.
                if (retryCount > 6) {
                    // gave up waiting
                    Message message = handler.obtainMessage(30);
                    message.obj = null;
                    handler.sendMessage(message);
                    wifiState=0;
                    isRunning = false;
                    break;
                }
            } else if (state == 3) {
                progressListener.index = 70;
                Log.d("检查网络","CheckNetworkUnhindered");
                // fetchSecretKey already sends 21 or 22; a failure here also sends 20 and stops
                // the run.
                if(fetchSecretKey()){
                    state=4;
                    Log.d("检查网络","isConnectedToInternet");
                   continue;
                } else {
                    // internet not reachable
                    Message message = handler.obtainMessage(20);
                    message.obj = null;
                    handler.sendMessage(message);
                    wifiState = 0;
                    isRunning = false;
                    break;
                }
            } else if (state == 4) {
                Log.d("检查网络","CheckAmazon");
                progressListener.index = 80;

                // A second fetch is made only when the key is still empty; its result is ignored
                // and the run moves on to state 5 either way.
                if (useCloudKey) {
                    if(secretKey.isEmpty()) {
                        fetchSecretKey();
                    }else{
                        Log.d("检查网络","AmazonSecretKey_this: already set");
                    }
                } else {
                    Message message = handler.obtainMessage(18);
                    message.obj = null;
                    handler.sendMessage(message);
                }
                state=5;
                progressListener.index = 90;

            } else if (state == 5) {
                progressListener.index = 100;
                Log.d("检查网络","CheckNetworkFinish");
                // Ends the loop after this pass, so finishWhat is sent once.
                isRunning = false;
                if(connection!=null) {
                    connection.disconnect();
                }
                Message msg = handler.obtainMessage(finishWhat);
                msg.obj = null;
                handler.sendMessage(msg);
            }
        }
    }
}
