/*
 * Runs a background download queue as an Android service: tasks arrive as serialized extras in
 * onStartCommand, are checked for duplicates, placed in the static QueueMessage, and downloaded
 * one at a time through Aria. A worker thread wakes every 200 ms and drives a small state machine
 * held in Download_State, while the Aria callbacks at the bottom of the class move that state to
 * running, complete, decompression or fail. A failed or stalled task is queued again with its CDN
 * flag toggled, so it retries from the other address after the tasks ahead of it. Each finished
 * task is posted as a copy on the refresh_gif_show_list event, and onDestroy stops the loop,
 * clears the queue and cancels an active download.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.sslight.MyApp;

import app.mural.MuralUtils;
import app.core.GifUtils;
import app.ui.base.BaseApplication;
import app.file.FileOperations;
import app.gif.SimpleQueue;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.IOException;

public class DownloadService extends Service {
    private static final int Download_State_idle=0;     //等待状态
    private static final int Download_State_Start=1;    //启动状态
    private static final int Download_State_Fail=2;     //失败状态
    private static final int Download_State_running=3;  //正在下载状态
    private static final int Download_State_Complete=4; //下载成功状态
    private static final int Download_State_Decompression=5; //解压缩状态
    /**
     * Keeps the worker loop alive; onCreate sets it and onDestroy clears it.
     */
    public boolean DownloadThread_flag=false;
    /**
     * Holds the id from the most recent create call, and the cancel calls in the callbacks and in
     * onDestroy act on that download.
     */
    public static long taskId;
    /**
     * Overwritten in place with copy for each new task, so any code holding this reference sees it
     * change.
     */
    public DownloadTaskClass CurrentDownload=new DownloadTaskClass();
    private int Download_State=Download_State_idle;
    /**
     * Latest percent reported by the running callback.
     */
    private int Download_Progress=0;
    /**
     * Percent seen at the previous stall check, compared with Download_Progress on every tick.
     */
    private int Download_Progress_Save=0;
    /**
     * Number of consecutive 200 ms ticks in which the percent did not change.
     */
    private int Download_Progress_time=0;
    public  static  String path = "/storage/emulated/0/Android/media/"+((MyApp) BaseApplication.instance).getPackageName();
    static public long taskNum = 0;
    /**
     * Static, so pending tasks are shared by any instance of the service until onDestroy clears
     * them.
     */
    public static SimpleQueue QueueMessage=new SimpleQueue(); //消息队列
    private ServiceHandler mServiceHandler;
    private Looper mServiceLooper;
    public DownloadService() {
    }
    /**
     * Appends each list entry in order unless it equals a queued task or the current one; for
     * example, a list [A, B, A] with an empty queue leaves [A, B].
     */
    public void Add_Task(DownloadTaskClassList intentList){
        for (int i=0;i<intentList.DownloadTaskList.size();i++) {
            if(QueueRepetitionTask(intentList.DownloadTaskList.get(i))!=true){
                QueueMessage.items.addLast(intentList.DownloadTaskList.get(i));
            }
        }
        Log.d("DownloadService","intentList.DownloadTaskList.size()"+intentList.DownloadTaskList.size());
        Log.d("DownloadService", "QueueMessage.QueueLength():" + QueueMessage.size());
    }
    /**
     * Queues a copy of the current task with CDNURL_Enabled flipped and then starts the queue
     * head, so with queue [B] and A failing the queue becomes [B, A'], B starts, and A' later runs
     * from the other address; with an empty queue A' restarts at once. The copy skips
     * QueueRepetitionTask because equals ignores the flag and would match CurrentDownload.
     */
    public void Download_State_Fail_Realization(){
        DownloadTaskClass t=new DownloadTaskClass();
        t.copy(CurrentDownload);
        t.setCDNURL_Enabled(!CurrentDownload.isCDNURL_Enabled());
        QueueMessage.items.addLast(t);
        CurrentDownload.copy((DownloadTaskClass)QueueMessage.dequeue());
        Download_State=Download_State_Start;
        Download_start();
        Log.d("DownloadService", "QueueMessage.QueueLength():" + CurrentDownload.isCDNURL_Enabled());
        Log.d("DownloadService", "QueueMessage.QueueLength():" + QueueMessage.size());
    }
    /**
     * Called on every tick while a task is starting or running; after more than 300 ticks of 200
     * ms without a change in percent, about 60 seconds, the task is retried as failed.
     */
    public void Download_State_Running(){
        if(Download_Progress_Save!=Download_Progress){
            Download_Progress_Save=Download_Progress;
            Download_Progress_time=0;
        }else {
            Download_Progress_time++;
            if(Download_Progress_time>300){
                Download_Progress_time=0;
                Download_State_Fail_Realization();
            }
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }



    /**
     * Uses DownloadTaskClass.equals, which ignores the CDN flag, so a task matches whichever
     * address it would use.
     */
    public boolean QueueRepetitionTask(DownloadTaskClass DownloadTask){

        return (QueueMessage.items.contains(DownloadTask))||(CurrentDownload.equals(DownloadTask));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers with Aria before the worker thread exists, so no download is created before
        // registration.
        Download_init();
        Log.d("DownloadService", "onCreate");
        DownloadThread_flag=true;
        downloadThread=new DownloadThread();
        downloadThread.start();

    }
    public void Download_init(){
        Aria.download(this)
                .register();
        Log.d("DownloadService", "Download_init()");
    }
    public void Download_start(){
        String DownloadURL;
        String saveDir=CurrentDownload.getSave_Address();
        // The per-task flag decides the address, and each retry toggles it.
        if(CurrentDownload.isCDNURL_Enabled()){
            DownloadURL=CurrentDownload.getDownload_CDNURL();
        }else {
            DownloadURL=CurrentDownload.getDownload_URL();
        }
        // Resets the stall counters so the new task gets a full 300-tick window.
        Download_Progress_time=0;Download_Progress_Save=0;Download_Progress=0;
        Log.d("DownloadService", saveDir);
        Log.d("DownloadService", DownloadURL);
        // Deletes any earlier file at the target path before the new download writes there.
        FileOperations.deleteFile(saveDir);

        taskId=Aria.download(this)
                   .load(app.core.HostSettings.url(DownloadURL))     //读取下载地址
                   .setFilePath(saveDir)  //设置文件保存的完整路径
                   .ignoreFilePathOccupy()
                   .ignoreCheckPermissions() //取消权限检测
                   .create();   //启动下载


    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("DownloadService", "onStartCommand");
        if(intent!=null){
            // Reads a single task under "date" and a batch under "dateList"; either one may be
            // missing, and both may be present.
            DownloadTaskClass Message=(DownloadTaskClass) intent.getSerializableExtra("date");
            DownloadTaskClassList intentList=(DownloadTaskClassList) intent.getSerializableExtra("dateList");
            if(Message!=null&&QueueRepetitionTask(Message)==false){
                QueueMessage.items.addLast(Message);
            }
            if(intentList!=null){
                Add_Task(intentList);
            }
        }
         return super.onStartCommand(intent,flags,startId);

    }
    private void Thread_init(){
    }
    private void Thread_start(){
    }
    /**
     * Extracts into files/Scene_show_res/ and returns false on IOException. The thread moves to
     * Complete on success and to Fail otherwise.
     */
    public boolean UnzipDownloadedFile(){
        boolean Unzip_State=false;
        String Unzip_Path= getApplication().getFilesDir().toString()+"/Scene_show_res/";
        String Download_Path= CurrentDownload.getSave_Address();
        try {
            MuralUtils.unzipFile(Download_Path,Unzip_Path);
            Log.d("解压","成功");
            Unzip_State=true;
        } catch (IOException e) {
            Log.d("解压","失败");
            e.printStackTrace();
        }
        return Unzip_State;
    }
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)  {
            // 等待5秒后停止服务
            long endTime = System.currentTimeMillis()
                    + 5*1000;
            while (System.currentTimeMillis() < endTime) {
                synchronized (this) {
                    try {
                        wait(endTime - System.currentTimeMillis());
                    } catch (Exception e) {
                    }
                }
            }
            stopSelf(msg.arg1);
        }
    }
    public class DownloadThread extends Thread {

        private DownloadThread() {
        }

        @Override
        public void run() {
                // Runs until onDestroy clears the flag. An exception only ends the current pass of
                // the loop.
                while (DownloadThread_flag){
                try {
                // This sleep sets the tick length in which the 300-tick stall limit of
                // Download_State_Running is counted.
                sleep(200); //毫秒
                switch (Download_State){
                    case Download_State_idle:
                        if(!QueueMessage.isEmpty()){
                            // Copies into CurrentDownload rather than replacing the reference, so
                            // the object the service holds stays the same.
                            CurrentDownload.copy((DownloadTaskClass)QueueMessage.dequeue());
                            Download_State=Download_State_Start;
                            Download_start();  //开始下载
                            Log.d("DownloadService", "CurrentDownload"+CurrentDownload.toString());

                        }else{
                            Download_State=Download_State_idle;
                        }
                        break;
                    case Download_State_Start:
                    // Start and running share the stall check, so a task that never reports
                    // progress also times out.
                    case Download_State_running:
                        Download_State_Running();break;
                    case Download_State_Fail:
                        // Reached from the failure callback or from a failed extraction, and both
                        // lead to a retry through the other address.
                        Download_State_Fail_Realization();break;
                    case Download_State_Complete:
                        DownloadTaskClass done=new DownloadTaskClass();
                        // Posts a copy because CurrentDownload is overwritten just below when the
                        // next task starts.
                        done.copy(CurrentDownload);
                        LiveEventBus.get("refresh_gif_show_list").post(done);
                        if(!QueueMessage.isEmpty()){
                            CurrentDownload.copy((DownloadTaskClass)QueueMessage.dequeue());
                            Download_State=Download_State_Start;
                            Download_start();  //开始下载
                            Log.d("DownloadService", "CurrentDownload"+CurrentDownload.toString());
                        }else{
                            Download_State=Download_State_idle;
                        }
                        if(GifUtils.overrideEnabled){
                            ToastUtils.showLong("Download_State_Complete"+QueueMessage.size());
                        }
                        break;
                    case Download_State_Decompression: //解压缩状态
                        // Extraction runs on the worker thread, so no other state is handled until
                        // it returns.
                        if(UnzipDownloadedFile()){
                            Log.d("DownloadService", "解压完转到完成");
                            Download_State=Download_State_Complete;
                        }else{
                            Download_State=Download_State_Fail;
                        }
                        break;
                }
                } catch (Exception e) {
                System.out.println("异常");
                }
            }

        }
    }
    private DownloadThread downloadThread;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The loop ends after its current sleep and pass, once it sees the flag cleared.
        DownloadThread_flag=false;
        Log.d("DownloadService", "onDestroy");
        // Because the queue is static, clearing it keeps pending tasks from carrying over to a
        // later instance of the service.
        QueueMessage.items.clear();
        // Only a started or running download has an active Aria task to cancel.
        if(Download_State==Download_State_Start||Download_State==Download_State_running){
            Aria.download(this).load(taskId).cancel(false);
        }
        Aria.download(this).unRegister();
    }
    @Download.onTaskStart
    public void onTaskStart(DownloadTask task){
        Log.d("DownloadService", "文件开始下载");
        Download_State=Download_State_Start;
    }
    @Download.onTaskRunning
    public void running(DownloadTask task){
        String p=task.getConvertSpeed();
        long v=task.getSpeed();
        int current = task.getPercent();
        Log.d("DownloadService", "任务进度百分比"+current);
        // Feeds the stall check in Download_State_Running, which compares this value on every
        // tick.
        Download_Progress=current;
        Download_State=Download_State_running;
        Log.d("DownloadService", "task.getFilePath():"+task.getFilePath());
    }


    @Download.onTaskComplete
    public void taskComplete(DownloadTask task){
        Log.d("DownloadService", "文件下载成功");
        Aria.download(this).load(taskId).cancel(false); //下载完后，停止下载
        // Zip tasks go through the decompression state first; any other type, including the
        // default 0, goes straight to complete.
        if(CurrentDownload.getDownload_type()==DownloadTaskClass.Download_type_zip){
            Download_State=Download_State_Decompression; //解压缩状态
        }else {
            Download_State=Download_State_Complete;
        }

    }
    @Download.onTaskFail
    public void taskTaskFail(DownloadTask task){
        Log.d("DownloadService", "文件下载失败");
        Aria.download(this).load(taskId).cancel(false);
        // The worker thread picks this state up on its next tick and retries through
        // Download_State_Fail_Realization.
        Download_State=Download_State_Fail;

    }


}
