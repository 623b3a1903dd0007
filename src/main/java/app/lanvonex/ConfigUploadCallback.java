/*
 * Receives the result of an S3 upload batch, logs it, and writes a numeric state to the owning
 * config loader based only on how many tasks succeeded.
 */
package app.lanvonex;

import android.util.Log;

import com.welrelor.sslight.AssemblyUnitDiy.upload.AmazonCallBack;

import upload.s3.S3UploadManager;

/**
 * 上传完成回调：有成功的任务时把加载器状态设为 8，否则为 -1。
 */
public class ConfigUploadCallback implements S3UploadManager.UploadCallback {
    // 回写结果的加载器。
    public final LanvoNexConfigLoader owner;

    public ConfigUploadCallback(LanvoNexConfigLoader owner) {
        this.owner = owner;
    }

    @Override
    public void ThreadCallBack(AmazonCallBack callBack) {
        Log.d("自定义UI", "AmazonCallBack_this:" + callBack.toString());
        Log.d("自定义UI","AmazonCallBack_this:"+callBack.succeedTask.toString());
        // Only the count of succeeded tasks matters: 3 successes give state 8, and zero successes
        // give -1 whatever else the batch holds.
        int i = callBack.succeedTask.size();
        this.owner.state = i > 0? 8 : -1;
    }
}
