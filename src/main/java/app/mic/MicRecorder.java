/*
 * Samples the microphone as 16-bit mono PCM at 44100 Hz on a background thread and turns each read
 * buffer into a 0–100 level taken from its loudest sample. Each level is appended to the caller's
 * Entry list with a rising x value and, when a handler was given, posted as message 32. The
 * constructor builds the AudioRecord only when RECORD_AUDIO is granted; otherwise startRecording
 * returns at once. Samples are read only while the app's work mode is 3. Clearing recording ends
 * the loop, and the thread then stops and releases the recorder.
 */
package app.mic;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.mural.MuralUtils;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.List;

public class MicRecorder {
    public int bufferSize;
    /**
     * Written by callers and read by the worker thread, so volatile lets a stop request end the
     * loop.
     */
    public volatile boolean recording = false;
    public AudioRecord recorder;
    public Handler handler;
    /**
     * Largest magnitude of a signed 16-bit sample; peaks are clamped to minLevel..maxLevel before
     * scaling.
     */
    public int maxLevel = 32767;
    public int minLevel = 0;
    public List<Entry> levels = new ArrayList<>();
    public int count = 0;

    public MicRecorder(Context context,List<Entry> levels,Handler handler) {
        bufferSize = AudioRecord.getMinBufferSize(44100,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        // Without the permission, recorder stays null and levels and handler keep their defaults,
        // so the caller's list is never filled.
        if (androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
            this.levels=levels;
            this.handler=handler;
        }
    }

    public void startRecording() {
        if (recorder == null) {
            return;
        }
        if (recording) {
            return;
        }
        // A recorder that has been released or failed to initialise reports STATE_UNINITIALIZED,
        // so a fresh one is built before starting.
        if (recorder.getState() == AudioRecord.STATE_UNINITIALIZED) {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC,
                    44100, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize);
        }
        // The thread works on this captured instance, so it stops and releases that same recorder
        // even if the field is later replaced.
        final AudioRecord rec = recorder;
        // Set before the thread starts so a second call returns early instead of starting a second
        // reader.
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                rec.startRecording();
                byte[] data = new byte[bufferSize];
                int audioLevel;
                short[] audioBuffer = new short[bufferSize];
                Log.e("mic采集","bufferSize" + bufferSize);
                while (recording) {
                    if(((MyApp) BaseApplication.instance).sysParameter.getWorkMode()==3) {
                        rec.read(audioBuffer, 0, bufferSize);
                        int maxValue = 0;
                        for (short sample : audioBuffer) {
                            if (Math.abs(sample) > maxValue) {
                                maxValue = Math.abs(sample);
                            }
                        }
                        // 修正振幅值到合理范围
                        if (maxValue > maxLevel) {
                            // Needed because Math.abs(-32768) gives 32768, one above maxLevel.
                            maxValue = maxLevel;
                        } else if (maxValue < minLevel) {
                            maxValue = minLevel;
                        }
                        audioLevel = MuralUtils.mapValue(maxValue,minLevel,maxLevel,0,100);
                        // The list is shared with the caller and changed from this thread; the
                        // 101st add makes count 101, so the oldest entry is dropped, and from then
                        // on the list stays at 100 entries.
                        levels.add(new Entry(count++,audioLevel));
                        if(count>100){
                            levels.remove(0);
                        }
                        if (handler != null) {
                            Message mic = handler.obtainMessage(32);
                            mic.obj = audioLevel;
                            handler.sendMessage(mic);
                        }
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }else{
                        try {
                            // Outside work mode 3 the recorder keeps running but is not read; the
                            // mode is checked again every 5 seconds.
                            Thread.sleep(5000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }
                    }
                }
                rec.stop();
                rec.release();
            }
        }).start();
    }
}
