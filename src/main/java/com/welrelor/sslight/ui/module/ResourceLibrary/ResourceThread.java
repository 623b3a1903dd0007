/*
 * Runs on a background thread and turns the media file named by a SceneItem into concatenated RGB
 * frame bytes plus an encoded GIF thumbnail, then posts the same task back through a Handler. The
 * task's mode picks the path. In mode 2, 20 evenly spaced frames are sampled from an mp4 and
 * message 2 is posted. In mode 1, every frame of a GIF is decoded and message 1 is posted; files
 * of other types are posted unchanged. run reads task and handler, so both must be set before
 * start, as the three-argument constructor does.
 */
package com.welrelor.sslight.ui.module.ResourceLibrary;

import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import app.gallery.SceneItem;
import app.gif.BitmapUtils;

import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ResourceThread extends Thread implements LifecycleObserver {
    private static final String TAG = "ResourceUtil";

    public Handler handler;
    public SceneItem task;

    public Context context;

    public ResourceThread(Context context, Handler handler, SceneItem task) {
        this.handler = handler;
        this.task = task;
        this.context = context;
    }
    public ResourceThread() {
    }
    public ResourceThread(Handler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        Log.d("ResourceThread", "ResourceType:" + task.mode);
        // Any mode other than 1 or 2 ends run without posting anything.
        switch (task.mode) {
            case 2:
                String fileName = task.name;
                Log.i(TAG, "fileName:" + fileName);
                File file = new File(fileName);
                String name = file.getName();
                // The type is the text after the last dot of the file name and is compared
                // case-sensitively, so "clip.MP4" is not treated as mp4.
                String type = name.substring(name.lastIndexOf(".") + 1);
                Log.d(TAG,"type:"+type);
                int name_suffix_num=0;
                if (type.equals("gif")) {
                    name_suffix_num = 1;
                }
                else if (type.equals("mp4")){
                    name_suffix_num = 2;
                }else {
                    name_suffix_num = 3;
                }
                Log.d(TAG, "name_suffix_num:" + name_suffix_num);
                // In mode 2 only mp4 files are decoded; GIF and other types fall through to
                // posting the task as it came.
                switch (name_suffix_num){
                    case 1:
                        break;
                    case 2:
                        task.mode=2;
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        String time;
                        long seconds;
                        try {
                            retriever.setDataSource(task.name);
                            time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            Log.d(TAG,"time:"+time);
                            // 取 20 帧时的间隔（微秒）
                            seconds = Long.parseLong(time) * 1000 / 20;
                        } catch (RuntimeException e) {
                            // A bad source, or a duration that is missing or not numeric
                            // (parseLong then throws NumberFormatException), lands here; the
                            // retriever is released and the task is still posted below without
                            // frames.
                            Log.e(TAG, "cannot read video", e);
                            releaseRetriever(retriever);
                            break;
                        }
                        int seconds1=Integer.valueOf(time)/1000;
                        Log.d(TAG,"seconds1:"+seconds1);
                        int size=20;
                        Log.d(TAG,"size:"+size);
                        Log.d(TAG,"seconds:"+seconds);
                        // Each of the 20 frames adds its first dataSize bytes in turn. For a 10000
                        // ms clip the step is 10000 * 1000 / 20 = 500000 µs, so frames are taken
                        // at 0.5 s, 1 s and so on up to 10 s.
                        byte[] rgbData = new byte[20 * task.dataSize];
                        Log.d(TAG, "aa.length:" + rgbData.length);
                        int count = 0;
                        int duration = 5;
                        Bitmap[] bitmaps = new Bitmap[size];
                        boolean failed = false;
                        for(int i = 1; i <= size; i++){
                            Log.d(TAG, "i:" + i);
                            // Progress runs 5, 10 and so on up to 100 as i goes from 1 to 20.
                            task.meta.index=duration * i;
                            Bitmap data = retriever.getFrameAtTime(seconds * i, MediaMetadataRetriever.OPTION_CLOSEST);
                            // A null frame stops sampling, shows a toast and leaves thumbnail and
                            // rawData untouched, yet the task is still posted below.
                            if (data == null) {
                                ToastUtils.showLong("fail to upload");
                                failed = true;
                                break;
                            }else {
                                // Frames not already at the task's width and height are scaled
                                // first, so every frame is converted at one size before its bytes
                                // are copied.
                                if (data.getWidth() != task.width || data.getHeight() != task.height) {
                                    data = app.gif.BitmapUtils.scaleBitmap(data, task.width, task.height);
                                }

                                byte[] frameRgb = BitmapUtils.toRgbBytes(data);
                                for (int j = 0; j < task.dataSize; ++j) {
                                    rgbData[count++] = frameRgb[j];
                                }
                                bitmaps[i - 1] = data;
                            }
                        }
                        if (!failed) {
                            task.thumbnail = BitmapUtils.encodeGifBytes(bitmaps);
                            task.rawData = rgbData;
                            Log.d(TAG, "count:" + count);
                        }
                        releaseRetriever(retriever);
                        break;
                    default:
                        break;
                }
                // Message 2 is sent whether or not decoding succeeded; thumbnail and rawData keep
                // their earlier values when decoding fails or is skipped.
                Message msg2 = handler.obtainMessage(2);
                msg2.obj = task;
                handler.sendMessage(msg2);
                break;
            case 1:
                String fileName1 = task.name;
                Log.i(TAG, "fileName:" + fileName1);
                File file1 = new File(fileName1);
                String name1 = file1.getName();
                String type1 = name1.substring(name1.lastIndexOf(".") + 1);
                Log.d(TAG, "type:" + type1);
                // The stream is opened only to test that the file can be read; decoding reads the
                // file separately through GifDrawable.
                InputStream in = null;
                int name_suffix_num1=3;
                // A missing or unreadable file posts the task without rawData, as a failed video
                // does in mode 2.
                try {
                    in = new FileInputStream(file1);
                } catch (FileNotFoundException e) {
                    handler.sendMessage(handler.obtainMessage(1, task));
                    break;
                }
                if (type1.equals("gif")) {
                    name_suffix_num1 = 1;
                } else if (type1.equals("mp4")){
                    name_suffix_num1 = 2;
                }
                Log.d(TAG, "name_suffix_num:" + name_suffix_num1);
                // In mode 1 only GIF files are decoded; mp4 and other types just have the stream
                // closed and are posted unchanged.
                switch (name_suffix_num1){
                    case 1:
                        task.mode=1;
                        GifDrawable decoder = null;
                        try {
                            decoder = new GifDrawable(file1);
                        } catch (IOException e) {
                            // The stream is closed and the task posted below, without rawData.
                            break;
                        }
                        int size = decoder.getNumberOfFrames();
                        Log.d(TAG, "size:" + size);
                        byte[] rgbData = new byte[size * task.dataSize];
                        Log.d(TAG, "aa.length:" + rgbData.length);
                        int count = 0;
                        Bitmap[] bitmaps = new Bitmap[size];
                        // Progress is spread over the frame count: with 4 frames, index becomes
                        // 25, 50, 75 and 100.
                        double multiplier = 100.0 / size;
                        for (int i = 0; i < size; ++i) {
                            int percentage = (int) ((i + 1) * multiplier);
                            if (task.meta != null) {
                                task.meta.index = percentage;
                            }
                            Bitmap data = decoder.seekToFrameAndGet(i);
                            if (data.getWidth() != task.width || data.getHeight() != task.height) {
                                data = app.gif.BitmapUtils.scaleBitmap(data, task.width, task.height);
                            }
                            byte[] frameRgb = BitmapUtils.toRgbBytes(data);
                            for (int j = 0; j < task.dataSize; ++j) {
                                rgbData[count++] = frameRgb[j];
                            }
                            bitmaps[i] = data;
                        }
                        // The decoder is recycled once every frame has been read and converted.
                        decoder.recycle();
                        task.thumbnail = BitmapUtils.encodeGifBytes(bitmaps);
                        task.rawData = rgbData;
                        Log.d(TAG, "count:" + count);
                        break;
                    default:
                        break;
                }
                // A failure to close the stream is rethrown, which ends the thread before message
                // 1 is posted.
                try {
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
                Message msg1 = handler.obtainMessage(1);
                msg1.obj = task;
                handler.sendMessage(msg1);
                break;
            default:
                break;
        }
    }
    /**
     * Called on ON_RESUME when this object is registered as a lifecycle observer; it only logs and
     * has no effect on a running run.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void stopRead() {
        Log.d("图库","stopRead");
    }

    /**
     * Release errors are logged and swallowed, so the mode 2 path still reaches its handler
     * message.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            Log.w(TAG, "release failed", e);
        }
    }

}
