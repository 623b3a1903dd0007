/*
 * Edits a pixel animation for an LED matrix whose size comes from the connected device's broadcast
 * data, in static (BMP) or dynamic (GIF) mode as set by the launching intent. onCreate builds one
 * DisplayConfig for that mode and gives it to a ProgramUploader with a main-thread handler. It
 * also creates an AnimatedLedBoard, which the surface view draws and whose DrawingData this
 * activity shares. Buttons, the mode picker and the speed bar are handled by listener classes that
 * work through the public fields and updateSpeed. onActivityResult handles three request codes:
 * edited drawing data, a chosen picture path, and a cropped static picture.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Diy;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_SurfaceView;
import com.welrelor.sslight.ui.module.ResourceLibrary.Clip_Picture_Back;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.drawing.AnimatedLedBoard;
import app.drawing.DrawingData;
import matrix.protocol.command.DisplayConfig;
import matrix.protocol.command.ProgramData;
import app.ixvemex.ble.ProgramUploader;
import app.ixvemex.ble.SendSession;
import app.ixvemex.protocol.ProgramType;
import app.matrix.paint.diy.FinishClickListener;
import app.matrix.paint.diy.LaunchEditListener;
import app.matrix.paint.diy.SaveClickListener;
import app.matrix.paint.diy.PictureSelectListener;
import app.matrix.paint.diy.CountPickerClickListener;
import app.matrix.paint.diy.BrushSizeListener;
import app.gallery.SceneItem;
import app.gif.BitmapUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ixveMex_Diy_MainActivity extends AppCompatActivity {
    /**
     * onCreate replaces these defaults with the device's size, which then sets the frame size for
     * decoding and cropping.
     */
    public int width = 96, height = 16;
    public AnimatedLedBoard drawingShow;
    public DrawingData drawingData;
    public ProgramUploader drawingController;
    public DisplayConfig drawingParams;
    public static final int defaultFlag = 0;
    public drawingShowDrive_SurfaceView drawingView;
    public ImageView backButton, editButton, playButton, uploadButton;
    public LinearLayout modeLayout;
    public TextView modeText;
    public SeekBar speedSeekBar;
    public TextView speedText;
    //用来判断现在状态是否是动态模式
    public boolean dynamicMode = false;
    /**
     * Created on the main looper and shared with the uploader.
     */
    public Handler handler;

    /**
     * Dynamic mode stores the value as holdTime and static mode as speed. The board's step
     * interval and the label follow either way.
     */
    public void updateSpeed(int speed) {
        if (dynamicMode)
            drawingParams.holdTime = speed;
        else
            drawingParams.speed = speed;
        drawingShow.stepInterval = speed;
        // The label shows the raw value with a percent sign in both modes.
        speedText.setText(speed + "%");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("点阵屏", "requestCode:" + requestCode);
        Log.d("点阵屏", "resultCode:" + resultCode);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                //第一个参数是返回的Intent
                drawingData = (DrawingData) data.getSerializableExtra("Data");
                if (drawingData != null) {
                    drawingShow.data = drawingData;
                }
                Log.d("点阵屏", "DrawingShow_Data:" + this.drawingData);
            }
        }
        else if (requestCode == 2) {
            // Result code 1 means a static picture and 2 means an animated one.
            if (resultCode == 1){
                // a static picture was chosen: open it for cropping
                String path = data.getStringExtra("Path");
                Log.d("点阵屏", "Path:" + path);
                // The target size is the board's own width and height, so the crop result fits one
                // frame.
                SceneItem resourceProperty = new SceneItem(path, width, height, 3);
                Intent intent = new Intent(ixveMex_Diy_MainActivity.this, Clip_Picture_Back.class);
                intent.putExtra("resourceProperty", resourceProperty);
                // The crop result comes back below as request code 3.
                startActivityForResult(intent, 3);
            }
            else if (resultCode == 2) {//RESULT_GIF
                // an animated picture was chosen: decode its frames onto the board
                String path = data.getStringExtra("Path");
                Log.d("点阵屏", "Path:" + path);
                Log.d("点阵屏", "RESULT_GIF");
                int[][] frames;
                int frame_width = width;
                int frame_height = height;
                Log.i("ResourceUtil", "fileName:" + path);
                File file = new File(path);
                // The suffix is the text after the last dot; with no dot the whole name is used.
                // The comparison is case-sensitive, so "clip.GIF" gives "GIF" and falls to type 3.
                String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1);
                Log.d("ResourceUtil", "type:" + suffix);
                InputStream stream;
                try {
                    // A missing file becomes an unchecked exception thrown out of
                    // onActivityResult.
                    stream = new FileInputStream(file);
                } catch (FileNotFoundException ex) {
                    throw new RuntimeException(ex);
                }
                // 1 = gif, 2 = mp4, 3 = anything else
                int suffixType = 3;
                if (suffix.equals("gif")) {
                    suffixType = 1;
                } else if (suffix.equals("mp4")) {
                    suffixType = 2;
                }
                Log.d("ResourceUtil", "name_suffix_num:" + suffixType);
                // Only gif is decoded. For mp4 and other types, frames is null, so the method
                // closes the stream and returns with the board unchanged.
                if (suffixType == 1) {
                    pl.droidsonroids.gif.GifDrawable gif;
                    try {
                        gif = new pl.droidsonroids.gif.GifDrawable(file);
                    } catch (IOException ex) {
                        throw new RuntimeException(ex);
                    }
                    int frameCount = gif.getNumberOfFrames();
                    // Each frame is a flat array of width times height entries, 1536 for a 96x16
                    // board.
                    frames = new int[frameCount][frame_width * frame_height];
                    for (int frame = 0; frame < frameCount; frame++) {
                        Bitmap bitmap = gif.seekToFrameAndGet(frame);
                        // Frames of another size are scaled to the board size, so the pixel counts
                        // match the board.
                        if (bitmap.getWidth() != frame_width || bitmap.getHeight() != frame_height) {
                            bitmap = app.gif.BitmapUtils.scaleBitmap(bitmap, frame_width, frame_height);
                        }
                        // The returned array replaces the preallocated row, so its length sets how
                        // many pixels are copied below.
                        frames[frame] = BitmapUtils.readPixelsColumnMajor(bitmap);
                    }
                    // The native frame buffer is released once every frame has been read.
                    gif.recycle();
                } else {
                    frames = null;
                }
                try {
                    stream.close();
                } catch (IOException ex) {
                    throw new RuntimeException(ex);
                }
                if (frames == null) {
                    return;
                }
                //清空原来的内容
                drawingShow.data.clearFrames();

                DrawingData frameData = drawingShow.data;
                // If frameCount is c after clearing, it ends at whichever is larger, c or the
                // frame total. For example, with c = 1 and 3 frames it stays 1, then becomes 2,
                // then 3.
                for (int frame = 0; frame < frames.length; frame++) {
                    // grow the frame count so that it includes this frame
                    if (frameData.frameCount < frame + 1) {
                        frameData.frameCount++;
                    }
                    for (int pixel = 0; pixel < frames[frame].length; pixel++) {
                        // The pixel index runs in the order produced by readPixelsColumnMajor.
                        frameData.setPixelColour(pixel, frame, frames[frame][pixel]);
                    }
                }
            }
        }
        else if (requestCode == 3){
            if (resultCode == RESULT_OK) {
                SceneItem resourceProperty = (SceneItem) data.getSerializableExtra("resourceProperty");
                // The cropped pixels load onto the board and are then stored as frame 0; a missing
                // extra throws here on the pixels access.
                drawingShow.loadFrame(resourceProperty.pixels,false);
                //将帧复制到数组上
                drawingShow.copyFrameTo(0);
                Log.d("点阵屏", "resourceProperty:" + resourceProperty);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //传递过来的是一个数据和bool类型的数据
        setContentView(R.layout.activity_matrix_screen_diy_main);
        if (getIntent() != null) {
            // This may be null; the board's own data is used instead below.
            this.drawingData = (DrawingData) getIntent().getSerializableExtra("Data");
            //bool类型传递过来的用来判断是否是动态模式
            this.dynamicMode = getIntent().getBooleanExtra("Dynamic", false);
        }
        MyApp app = (MyApp) BaseApplication.instance;
        // This needs app.sessionProvider.device to be set before the activity starts; the 96x16
        // defaults are replaced here.
        this.width = app.sessionProvider.device.getIxveMex_BleBroadcastData().width;
        this.height = app.sessionProvider.device.getIxveMex_BleBroadcastData().height;
        SendSession session = app.sessionProvider;
        handler = new Handler(Looper.getMainLooper());
        DisplayConfig param;
        //如果是动态模式，则设置图像模式
        if (dynamicMode){
            param = new DisplayConfig(width,height, ProgramType.GIF);
        }
        else{
            param = new DisplayConfig(width,height, ProgramType.BMP);
        }
        drawingParams = param;
        // config is the same object as drawingParams, so speed changes made through updateSpeed
        // reach the uploader too.
        ProgramUploader uploader = new ProgramUploader();
        uploader.context = this;
        uploader.handler = handler;
        uploader.owner = this;
        uploader.builder = new ProgramData();
        uploader.config = param;
        drawingController = uploader;
        //创建一个画笔板（是父view显示数据使用的）
        drawingShow = new AnimatedLedBoard(width, height);
        if (drawingData != null) {
            drawingShow.data = drawingData;
        }
        else {
            drawingData = drawingShow.data;
        }

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new FinishClickListener(this));
        editButton = findViewById(R.id.Iv_edit);
        editButton.setOnClickListener(new LaunchEditListener(this));
        playButton = findViewById(R.id.iv_play);
        playButton.setOnClickListener(new SaveClickListener(this));
        uploadButton = findViewById(R.id.iv_UploadPictures);
        uploadButton.setOnClickListener(new PictureSelectListener(this));


        //根据控制模式更新布局内容
        modeLayout = findViewById( R.id.ll_mode);
        // Only static mode shows the mode picker, so modeText stays null in dynamic mode.
        if (dynamicMode){
            //模式容器不显示
            modeLayout.setVisibility(View.GONE);
        }
        else {
            //模式容器显示
            modeText = findViewById(R.id.tv_mode);
            modeText.setText(param.staticMode.getName());
            //给模式布局容器设置点击事件
            modeLayout.setOnClickListener(new CountPickerClickListener(this));
        }
        drawingView = findViewById(R.id.diy_SurfaceView);
        drawingView.setDrawingShow_class(drawingShow);
        speedSeekBar = findViewById(R.id.seek_speed);
        speedText = findViewById(R.id.text_speed);
        // The bar starts at holdTime in dynamic mode and at speed in static mode, matching where
        // updateSpeed writes.
        if (dynamicMode){
            speedSeekBar.setProgress(param.holdTime);
        }
        else{
            speedSeekBar.setProgress(param.speed);
        }
        // The label starts at param.speed even in dynamic mode, where the bar shows holdTime.
        speedText.setText(param.speed + "%");
        // The listener is attached after the first setProgress, so the initial value does not call
        // back into updateSpeed.
        speedSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        // The step interval starts at the bar's progress, the same value updateSpeed would set.
        drawingShow.stepInterval = speedSeekBar.getProgress();
    }
}
