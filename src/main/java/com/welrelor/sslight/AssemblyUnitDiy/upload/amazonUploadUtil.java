/*
 * Uploads or downloads a list of AmazonUPDOClass tasks through the AWS S3 TransferUtility, storing
 * each object under the "DIY/" key prefix and tracking each task's progress as a numeric state.
 * Transfer listeners write these states into the shared task list, and a background thread started
 * by build() polls the list once a second. The thread sorts the tasks into the success and failure
 * lists of AmazonCallBack, passes them once to UPDOCallBack and then stops. Callers construct the
 * object with a context and tasks, set credentials, call build() and only then call upload() or
 * download(), because utility is created in build().
 */
package com.welrelor.sslight.AssemblyUnitDiy.upload;

import android.content.Context;
import android.util.Log;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.RegionUtils;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class amazonUploadUtil {
    public  File file;
    /**
     * Only goes into the JSON configuration; the S3 client itself is bound to the region named by
     * Regions.CN_NORTHWEST_1.
     */
    private String Region_up = "us-east-1";
    private String Bucket = "example-upload-bucket";

    public TransferUtility utility;
    public AmazonCallBack AmazonCallBack_this;
    /**
     * Prepended to every object key, so a task whose File_name is "12.json" maps to the key
     * "DIY/12.json".
     */
    private String uploadUrl = "DIY/";
    public UPDOCallBack UPDOCallBack_this;
    /**
     * Keeps the poll loop started in build() running; Thread_run() clears it after reporting,
     * which ends that thread.
     */
    public boolean Thread_Run = true;
    private String AccessKeyID;
    private String SecretKey;
    public Context context;
    public AmazonLiveEventBus AmazonLiveEventBus_this;
    /**
     * Counts poll ticks of about one second each, not time; when it reaches 10, Thread_run()
     * reports whatever states exist.
     */
    public long startTime = 0;
    /**
     * The transfer listeners use these state codes: 0 download in progress, 1 download done, 2
     * download failed, 3 upload in progress, 4 upload done, 5 upload failed.
     */
    public ArrayList<AmazonUPDOClass> task = new ArrayList<>();
    public int At_count = 0;
    /**
     * Set by whichever of upload(int) or download(int) ran last; before tick 10 it decides whether
     * a successful task's path is trimmed by amendFileName.
     */
    public boolean IsUpload = true;

    public amazonUploadUtil setUPDOCallBack_this(UPDOCallBack UPDOCallBack_this) {
        this.UPDOCallBack_this = UPDOCallBack_this;
        return this;
    }

    /**
     * Leaves context null, but build() calls getApplicationContext on it, so the public context
     * field must be set before build() when this constructor is used.
     */
    public amazonUploadUtil(String AccessKeyID, String SecretKey) {
        this.AmazonCallBack_this = new AmazonCallBack();
        this.AccessKeyID = AccessKeyID;
        this.SecretKey = SecretKey;
    }

    /**
     * Sets no keys, so setAccessKey must be called before the S3 client signs a request.
     */
    public amazonUploadUtil(Context context, ArrayList<AmazonUPDOClass> task) {
        this.AmazonCallBack_this = new AmazonCallBack();
        this.context = context;
        this.task = task;
    }

    public amazonUploadUtil(Context context, ArrayList<AmazonUPDOClass> task, AmazonSecretKey key) {
        this.AmazonCallBack_this = new AmazonCallBack();
        this.context = context;
        this.task = task;
        this.AccessKeyID = key.getAccessKeyID();
        this.SecretKey = key.getSecretKey();
    }

    /**
     * Builds a new AmazonUPDOClass from the old entry and the state, then stores it at the same
     * index; download's listeners instead change state on the existing entry.
     */
    public void SetUPDOState(int index, int state) {
        AmazonUPDOClass socket_temp = new AmazonUPDOClass();
        socket_temp.SetState(task.get(index), state);
        task.set(index, socket_temp);
    }

    public amazonUploadUtil build() {
        // The getters read the fields each time they are called, so these values come from the
        // fields at signing time, not at build time.
        AWSCredentials credentials = new AWSCredentials() {
            @Override
            public String getAWSAccessKeyId() {
                return AccessKeyID;//开通S3服务 s3页面分配的Access Key ID 最标准
            }

            @Override
            public String getAWSSecretKey() {
                return SecretKey;//开通S3服务 s3页面分配的SecretKey
            }
        };

        JSONObject dataObject = new JSONObject();
        JSONObject jsonCure = new JSONObject();
        JSONObject S3TransferUtility = new JSONObject();

        try {
            // The nested object is attached before it is filled; the later puts still show up
            // because dataObject holds the same reference.
            dataObject.putOpt("S3TransferUtility", S3TransferUtility);
            S3TransferUtility.put("Region", Region_up);//分配的region, 不包括 bucket
            S3TransferUtility.put("Bucket", Bucket);//分配的bucket
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        AWSConfiguration configuration = new AWSConfiguration(dataObject);
        AmazonS3Client s3Client = new AmazonS3Client(credentials,
                RegionUtils.getRegion(Regions.CN_NORTHWEST_1.getName()));

        TransferUtility.Builder builder = TransferUtility.builder();
        // The application context keeps the transfer service from holding an Activity.
        builder.context(getContext()
                .getApplicationContext()
                .getApplicationContext());
        builder.s3Client(s3Client);
        builder.awsConfiguration(configuration);
        utility = builder.build();
        app.core.HostSettings.s3(s3Client);


        Log.i("testSave", "task.size():" + task.size());

        new Thread(new Runnable() {
            @Override
            public void run() {
                while (Thread_Run) {
                    try {
                        // Sleeps first, so the first check runs about one second after build()
                        // returns.
                        Thread.sleep(1000);
                        Thread_run();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        return this;
    }

    private Context getContext() {
        return context;
    }

    public void Thread_run() {
        startTime++;
        // On ticks 1 to 9 a report is sent only when every task has reached a final state;
        // otherwise the lists are rebuilt and the method returns.
        if (startTime < 10)///防止长期占用
        {
            // Compares the list sizes built on the previous tick with task.size(). With 3 tasks
            // where only 2 are final, the sizes add up to 2, so the lists are rebuilt. The tick
            // after all 3 are final, the sizes add up to 3 and the code falls through to the
            // callback. An empty task list matches on the first tick.
            if (AmazonCallBack_this.failTask.size() + AmazonCallBack_this.succeedTask.size() != task.size()) {///未满足停止条件, 重新统计
                AmazonCallBack_this.failTask.clear();//- initialize -
                AmazonCallBack_this.succeedTask.clear();//- initialize -
                for (AmazonUPDOClass mi : task) {
                    switch (mi.state) {
                        case 1://下载完成
                        case 4://上传完成
                            // Keeps the full local path for finished downloads, but trims uploaded
                            // paths to the name between "cache/" and ".json".
                            if (IsUpload)
                                AmazonCallBack_this.succeedTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), amendFileName(mi.file.getPath())));
                            else
                                AmazonCallBack_this.succeedTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), mi.file.getPath()));
                            break;
                        case 2://下载失败
                        case 5://上传失败
                            AmazonCallBack_this.failTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), amendFileName(mi.file.getPath())));
                            break;
                        default:
                            break;
                    }
                }
                // Skips the callback, and Thread_Run stays true, so the poll continues.
                return;
            }
        } else {
            // From tick 10 on, the report is forced, and successful paths are trimmed here
            // whatever the value of IsUpload.
            AmazonCallBack_this.failTask.clear();//- initialize -
            AmazonCallBack_this.succeedTask.clear();//- initialize -
            for (AmazonUPDOClass mi : task) {
                switch (mi.state) {
                    case 1:
                    case 4:
                        AmazonCallBack_this.succeedTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), amendFileName(mi.file.getPath())));
                        break;
                    case 2:
                    case 5:
                        AmazonCallBack_this.failTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), amendFileName(mi.file.getPath())));
                        break;
                    default:
                        // Tasks still at 0, 3 or another non-final state are reported as failures.
                        AmazonCallBack_this.failTask.add(new UploadNameClass(amendUploadNumber(mi.File_name), amendFileName(mi.file.getPath())));
                }
            }
        }
        if (UPDOCallBack_this != null) {
            UPDOCallBack_this.ThreadCallBack(AmazonCallBack_this);///回调
        }
        // Ends the poll thread after the single report; the callback is lost if UPDOCallBack_this
        // was null at this moment.
        Thread_Run = false;
    }

    /**
     * Returns the text after the first "cache/" up to the first ".json", so
     * "/data/app/cache/12.json" gives "12". If the path has no ".json", the index is -1 and
     * substring throws.
     */
    public String amendFileName(String bg) {
        int total = bg.indexOf("cache/") + 6;
        String temp = bg.substring(total);
        total = temp.indexOf(".json");
        temp = temp.substring(0, total);
        Log.i("testSave", "Fail:" + temp);
        return temp;
    }

    /**
     * Cuts the name at the first ".json", so "12.json" gives "12". The name must contain ".json",
     * or substring(0, -1) throws.
     */
    public String amendUploadNumber(String bg) {
        int total = bg.indexOf(".json");
        String temp = bg.substring(0, total);
        Log.i("testSave", "Succeed:" + temp);
        return temp;
    }

    /**
     * Starts one download for each task index and does not wait for any of them; the poll thread
     * collects the results.
     */
    public amazonUploadUtil download() {
        for (int i = 0; i < task.size(); i++) {
            download(i);
        }
        return this;
    }

    public amazonUploadUtil upload() {
        for (int i = 0; i < task.size(); i++) {
            upload(i);
        }
        return this;
    }

    /**
     * The listener captures num, so the task at that index must not be removed or reordered while
     * the transfer runs.
     */
    public amazonUploadUtil upload(final int num) {
        IsUpload = true;
        TransferObserver observer = utility.upload(uploadUrl + task.get(num).File_name, task.get(num).file);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState transferState) {
                Log.i("testSave", "onStateChanged:" + transferState.toString());
                if (transferState == TransferState.COMPLETED) {
                    Log.i("testSave", "下载完成" + num);
                    SetUPDOState(num, 4);
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.i("testSave", "下载进度：" + id + " L:" + bytesCurrent + " l1:" + bytesTotal);
                SetUPDOState(num, 3);
            }

            @Override
            public void onError(int id, Exception e) {
                Log.i("testSave", "onError：" + e.getMessage() + num);
                SetUPDOState(num, 5);
            }
        });
        return this;
    }

    /**
     * Downloads into the task's file object and updates state on the existing entry instead of
     * replacing it.
     */
    public amazonUploadUtil download(final int num) {
        IsUpload = false;
        TransferObserver observer = utility.download(uploadUrl + task.get(num).File_name, task.get(num).file);
        observer.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState transferState) {
                Log.i("testSave", "onStateChanged:" + transferState.toString());
                if (transferState == TransferState.COMPLETED) {
                    Log.i("testSave", "下载完成");
                    task.get(num).state = 1;
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                Log.i("testSave", "下载进度：" + id + " L:" + bytesCurrent + " l1:" + bytesTotal);
                task.get(num).state = 0;
            }

            @Override
            public void onError(int id, Exception e) {
                Log.i("testSave", "onError：" + e.getMessage());
                task.get(num).state = 2;
            }
        });
        return this;
    }

    /**
     * Thread_run() reads the field on every tick, so replacing the list also changes what later
     * ticks count.
     */
    public amazonUploadUtil setTask(ArrayList<AmazonUPDOClass> task) {
        this.task = task;
        return this;
    }

    public interface UPDOCallBack {
        public void ThreadCallBack(AmazonCallBack AmazonCallBack_this);
    }

    /**
     * Takes effect for later signing because the credentials object from build() reads these
     * fields on each call.
     */
    public void setAccessKey(AmazonSecretKey key) {
        this.AccessKeyID = key.getAccessKeyID();
        this.SecretKey = key.getSecretKey();
    }


}
