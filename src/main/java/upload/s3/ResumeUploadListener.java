/*
 * Feeds one upload, identified by its index in the manager's task list, back into S3UploadManager:
 * errors, progress and completion become codes 5, 3 and 4 through setTaskState. Progress may raise
 * the shared percent, and a completion bumps succeededCount and, when more tasks remain and a
 * handler is set, posts message 10 carrying a new NamedItem.
 */
package upload.s3;

import android.os.Message;
import android.util.Log;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import app.diy.model.NamedItem;

public class  ResumeUploadListener  implements TransferListener {
     public final S3UploadManager task;
    public final int index;

    public ResumeUploadListener(S3UploadManager that, int index) {
        this.task = that;
        this.index = index;
    }

    @Override
    public void onError(int id, Exception e) {
        Log.i("testSave","onError：" + e.getMessage()+index);
        task.setTaskState(index,5);
    }

    @Override
    public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        Log.i("testSave","下载进度：" +id+" L:"+bytesCurrent+" l1:"+bytesTotal);
        task.setTaskState(index,3);

        // E.g. 512 of 2048 bytes gives 25; lower readings from any transfer leave percent
        // unchanged.
        int percentage = (int) ((double)bytesCurrent / bytesTotal * 100);
        if(percentage>task.percent) {
            task.percent = percentage;
            if(task.currentItem!=null)
                task.currentItem.index=percentage;
        }

    }

    @Override
    public void onStateChanged(int id, TransferState transferState) {
        Log.i("testSave", "onStateChanged:" + transferState.toString());
        if (transferState == TransferState.COMPLETED) {
            Log.i("testSave", "下载完成"+index);
            task.setTaskState(index,4);
            task.succeededCount++;
            // sum adds doneOffset, e.g. offset 2 with a third completion gives 5; the name is
            // carried over, so currentItem must be set whenever handler is.
            int sum=task.succeededCount+task.doneOffset;
            if (task.succeededCount<task.uploads.size())
            if(task.handler!=null) {
                String text=task.currentItem.name;

                task.currentItem =new NamedItem(text,sum);
                Message message = task.handler.obtainMessage(10);
                message.obj=task.currentItem;
                task.handler.sendMessage(message);
                task.percent=0;
                task.currentItem.index=0;
            }

        }
    }
}
