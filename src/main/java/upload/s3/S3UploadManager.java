/*
 * Runs a batch of S3 transfers for a list of AmazonUPDOClass tasks and reports which succeeded or
 * failed. A static helper fetches keys as JSON over HTTP; after construction, initTransfer builds
 * the client and a TransferUtility and starts a polling thread, then uploadAll or downloadAll
 * starts one transfer per task whose listener writes that task's state back by index. Every
 * intervalMs onTick sorts the states and hands them to callback once all tasks are final or
 * maxTicks is reached, then stops polling.
 */
package upload.s3;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonSecretKey;
import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonUPDOClass;
import com.welrelor.sslight.AssemblyUnitDiy.upload.UploadNameClass;

import app.diy.model.NamedItem;
import com.blankj.utilcode.util.GsonUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class S3UploadManager {

    /**
     * Shared by all managers; starts with two empty strings and changes only when fetchSecretKey
     * parses a reply.
     */
    public static AmazonSecretKey credentials=new AmazonSecretKey("","");
    static public void ensureSecretKey()
    {
        // Returns at once if keys exist; otherwise the fetch runs on a new thread and this call
        // does not wait for it.
        if(!credentials.isEmpty())
            return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                fetchSecretKey();
            }
        }).start();
    }
    /**
     * Blocks on network I/O. Any exception from connecting, reading or parsing is printed and
     * leaves credentials unchanged; finally closes the reader and disconnects.
     */
    static public void fetchSecretKey()
    {
        HttpURLConnection connection = null;
        BufferedReader bufferReader = null;
        try {
            String url="https://demo-bucket.example/ss/AnazonSecretKey.json";
            Log.d("DownloadgetJson","url："+url);
            URL getUrl = new URL(app.core.HostSettings.url(url));
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setConnectTimeout(5000);
            connection.setUseCaches(false);
            connection.connect();//链接
            InputStream is = connection.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            bufferReader = new BufferedReader(isr);
            String str = "";
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                //判断是否200
                //用StringBuffer接收
                StringBuffer stringBuffer = new StringBuffer();
                String temp = null;
                while ((temp = bufferReader.readLine()) != null) {
                    stringBuffer.append(temp);
                }
                str = stringBuffer.toString();
                // The body, its lines joined without breaks, replaces the static keys.
                credentials= GsonUtils.getGson().fromJson(str,AmazonSecretKey.class);
                str="AmazonSecretKey loaded";
            } else {
                str = "没有返回1";
            }
            Log.d("亚马逊密钥",str);
             str = "没有返回2";
            Log.d("亚马逊密钥",str);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if (bufferReader != null) {
                try {
                    bufferReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (connection != null)
                connection.disconnect();
        }
    }
    public AWSConfiguration awsConfig;

    public TransferUtility transferUtility;
    /**
     * Object keys are folderPrefix plus each task's File_name, e.g. DIY/ and scene.bin give
     * DIY/scene.bin.
     */
    public String bucket="demo-bucket";
    public String folderPrefix="DIY/";
    public String accessKey;
    public String secretKey;
    public AmazonS3Client s3Client;

    public Context context;
    public Handler handler;
    /**
     * Listeners write the current percent into index and swap in a new NamedItem on each reported
     * completion.
     */
    public NamedItem currentItem;

    public boolean running = true;

    public UploadCallback callback;
    public interface UploadCallback {

        void ThreadCallBack(AmazonCallBack result);
    }
    public AmazonCallBack result = new AmazonCallBack();

    public  long ticks = 0;
    public ArrayList<AmazonUPDOClass> uploads=new ArrayList<>();
    /**
     * Incremented by both listener types on each COMPLETED transfer; the NamedItem sent to handler
     * carries it plus doneOffset.
     */
    public  int  succeededCount=0;
    public  int  doneOffset=0;
    /**
     * Highest percent seen since the last reset, shared by all tasks.
     */
    public  int  percent=0;
    public boolean uploading=true;
    /**
     * With 1000 ms and 10 ticks, results are forced out at the latest about ten seconds after
     * initTransfer.
     */
    public int intervalMs = 1000;
    //任务最大存活时间
    public int maxTicks = 10;
    /**
     * Ends up holding the id of the last transfer started.
     */
    public int  transferId=-1;

    /*
    state: 0/3 in progress, 1/4 completed, 2/5 failed
    */
    public S3UploadManager initTransfer() {
        // These getters read accessKey and secretKey on each call, returning whatever the fields
        // hold then.
        AWSCredentials cred = new AWSCredentials() {
            public String getAWSAccessKeyId() {
                return accessKey;
            }
            public String getAWSSecretKey() {
                return secretKey;
            }

        };
        JSONObject config = new JSONObject();
        JSONObject s3Transfer = new JSONObject();

        try {
            // s3Transfer is filled after being attached; config holds that same instance, so
            // Region and Bucket still appear in it.
            config.putOpt("S3TransferUtility", s3Transfer);  //配置S3
            s3Transfer.put("Region","us-east-1");
            s3Transfer.put("Bucket",bucket);  //传存储桶
        } catch (JSONException e) {
            e.printStackTrace();
        }
        awsConfig = new AWSConfiguration(config);
        s3Client= new AmazonS3Client(cred, Region.getRegion(Regions.CN_NORTHWEST_1));

        // Needs context from the constructor and the client built above; uploadAll and downloadAll
        // use this utility, so initTransfer must come first.
        transferUtility = TransferUtility.builder()
                .context(context.getApplicationContext())
                .s3Client(s3Client)  //S3
                .awsConfiguration(awsConfig)  //config
                .build();
        app.core.HostSettings.s3(s3Client);

        Log.i("testSave", "task.size():"+uploads.size() );

        // 获取一个任务线程
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Sleeps first, so onTick first runs one interval after start; an interrupt is
                // printed and the loop continues.
                while (running) {

                    try {
                        Thread.sleep(intervalMs);
                        onTick();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }


                }
            }
        }).start();
        return this;

    }

    /**
     * Fetches every task's file from the bucket into its local File. NB the names are swapped:
     * uploadAll downloads and downloadAll uploads, as their callers use them.
     */
    public S3UploadManager uploadAll() {

        for (int i = 0; i< uploads.size(); i++) {
            uploading = false;
            TransferObserver transferObserver = transferUtility.download(folderPrefix + uploads.get(i).File_name, uploads.get(i).file);
            transferId=transferObserver.getId();

            transferObserver.setTransferListener(new UploadListener(this, i)); //监听进程
        }
        return this;
    }
    /**
     * Sends every task's local File to the bucket under folderPrefix + name.
     */
    public S3UploadManager downloadAll() {

        for (int i = 0; i< uploads.size(); i++) {
            uploading = true;
            TransferObserver transferObserver = transferUtility.upload(folderPrefix + uploads.get(i).File_name, uploads.get(i).file);
            transferId=transferObserver.getId();

            transferObserver.setTransferListener(new ResumeUploadListener(this, i)); //监听进程
        }
        return this;
    }
    /**
     * Replaces entry i with a new AmazonUPDOClass that SetState builds from the old entry and code
     * s.
     */
    public synchronized void setTaskState(int i,int s)
    {

        AmazonUPDOClass t=new AmazonUPDOClass();
        t.SetState(uploads.get(i),s);
        uploads.set(i,t);
    }

    /**
     * Keeps the caller's list itself; the key strings are read from c once, here.
     */
    public S3UploadManager(Context co, ArrayList<AmazonUPDOClass> temp, AmazonSecretKey c)
    {
        this.context = co;
        this.uploads=temp;

        accessKey=c.getAccessKeyID();
        secretKey=c.getSecretKey();
    }
    // Sorts tasks into succeeded/failed; reports once all are finished or after maxTicks ticks, then stops polling.
    public synchronized void onTick() {

        int state;
        // Tick numbers 1 to maxTicks-1 take the normal path; with maxTicks 10, tick 10 takes the
        // time-out branch below.
        if (++ticks < maxTicks) {

            // While the last sort covered fewer tasks than exist, rebuild and return unreported;
            // e.g. two tasks done by tick 3 are sorted on tick 3 and reported on tick 4. An empty
            // list reports on tick 1.
            if(result.failTask.size()+result.succeedTask.size()!= uploads.size())
            {

                result.failTask.clear();
                result.succeedTask.clear();
                for (int i = 0; i< uploads.size(); i++) {
                    state=uploads.get(i).state;
                    if(state==0||state==3)
                        continue;
                    else if(state==1||state==4)
                    {
                        if(uploading)
                            result.succeedTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
                        else
                            result.succeedTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
                    }
                    else if(state==2||state==5)
                    {
                        result.failTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
                    }
                }
                return;
            }
            if (callback != null){
                callback.ThreadCallBack(result);

            }

        } else {

            // On time-out, tasks still at 0, 3 or any other code count as failed.
            result.failTask.clear();
            result.succeedTask.clear();
            for (int i = 0; i< uploads.size(); i++) {
                state=uploads.get(i).state;
                if(state==1||state==4)
                {
                    result.succeedTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
                }
                else if(state==2||state==5)
                {
                    result.failTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
                }
                else result.failTask.add(new UploadNameClass(uploads.get(i).File_name,uploads.get(i).file.getPath()));
            }
            if (callback != null){
                callback.ThreadCallBack(result);

            }

        }
        // Reached after either report, so the polling loop exits after this call.
        running = false;

    }

}
