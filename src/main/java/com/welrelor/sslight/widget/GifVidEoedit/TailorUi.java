/*
 * Shows the picture at the file path from the "Path" intent extra in an image view with a crop
 * frame, and attaches listener objects to the settings, mirror, rotate and confirm buttons; each
 * of those objects is built with this activity. It also fills a ten-column thumbnail grid. For a
 * GIF file every frame is decoded, scaled to 30 by 30 and handed to the grid adapter; other file
 * types leave the grid empty. The listeners and the ImageLoadTask posted on the container reach
 * the views and matrix through this activity's public fields, which are the state they share.
 */
package com.welrelor.sslight.widget.GifVidEoedit;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.diy.scene.LanleRioSender;
import app.gif.tailor.CloseClickListener;
import app.gif.tailor.DiyTailorProperty;
import app.gif.tailor.ImageLoadTask;
import app.gif.tailor.MatrixBitmapTransform;
import app.gif.tailor.MirrorClickListener;
import app.gif.tailor.PictureListAdapter;
import app.gif.tailor.RotateLeftClickListener;
import app.gif.tailor.RotateRightClickListener;
import app.gif.tailor.SettingsClickListener;
import pl.droidsonroids.gif.GifDrawable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * 图片裁剪界面
 */
public class TailorUi extends AppCompatActivity {

    public String path="";
    public ImageView pictureView;
    public FrameLayout frameLayout;
    {
        //仅创建实例
        new ModePackage_Property();
    }
    public Matrix matrix = new Matrix();
    public ImageView settingsButton;
    public ImageView clockwiseButton;//顺时针

    public ImageView mirrorButton;//镜像
    public ImageView rotateButton;//逆时针

    public TextView confirmtv;//确认按钮

    public DiyTailorProperty frameLoader;

    public GIFTailor gifTailor;
    public int viewHeight;
    public int viewWidth;

    public RecyclerView pictureList;//图片列表

    public  RectF cropRect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tailor_ui);
        if(getIntent()!=null){
            // The path read here feeds both the Glide request and the File used for frame decoding
            // below.
            path = getIntent().getStringExtra("Path");

            frameLoader=new DiyTailorProperty();

        }

        pictureView = findViewById(R.id.IView);
        //选框
        gifTailor = (GIFTailor)findViewById(R.id.IVTailor);
        //画面容器
        frameLayout = (FrameLayout)findViewById(R.id.FLayout);

        //部件准备就绪回调
        frameLayout.post(new ImageLoadTask(this));

        //初始化画面
        RequestBuilder ti = Glide.with(this).load(path)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .skipMemoryCache(true)
                //需要手动指定磁盘缓存策略
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .priority(Priority.HIGH)
                ;

        ti.thumbnail(Glide.with(this)
                .load(path)
                .override(20, 20))

                .thumbnail(0.25f);


        // The transform only lays the frames on a canvas of the view's size; the view's own image
        // matrix (set by ImageLoadTask and the rotate/mirror buttons) places them, once.
        ti.apply(new com.bumptech.glide.request.RequestOptions().transform(
                        new MatrixBitmapTransform(new Matrix()))
                ).into(pictureView);


        // Each of the four edit buttons gets a listener built with this activity, so a click can
        // work on pictureView and matrix directly.
        settingsButton = (ImageView) findViewById(R.id.IVSet);
        mirrorButton =(ImageView) findViewById(R.id.iv_Mirroring);//镜像
        rotateButton =(ImageView) findViewById(R.id.Contrarotate);//逆时针
        clockwiseButton =(ImageView) findViewById(R.id.clockwiseRotation);//顺时针

        settingsButton.setOnClickListener(new SettingsClickListener(this));
        mirrorButton.setOnClickListener(new MirrorClickListener(this));
        rotateButton.setOnClickListener(new RotateLeftClickListener(this));
        clockwiseButton.setOnClickListener(new RotateRightClickListener(this));

        confirmtv=findViewById(R.id.tv_confirm);
        confirmtv.setOnClickListener(new CloseClickListener(this));

        pictureList = findViewById(R.id.picture_list);
        // Ten thumbnail cells per grid row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(TailorUi.this,10);

        pictureList.setLayoutManager(layoutManager);

        PictureListAdapter adapter = new PictureListAdapter(TailorUi.this);

        Log.d("查看点击","清空" );
        // Empties the static LanleRioSender.imageViews list before this screen's grid adapter is
        // attached.
        LanleRioSender.imageViews.clear();

        //按文件后缀读取，gif则取出每一帧缩小为缩略图
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        Log.i("ResourceUtil", "fileName:" + path);
        File file = new File(path);
        // This is the text after the last dot. Without a dot, lastIndexOf gives -1, so the whole
        // name becomes the type. The gif match ignores case; the mp4 match is case-sensitive.
        String type = file.getName().substring(file.getName().lastIndexOf(".") + 1);
        Log.d("ResourceUtil", "type:" + type);
        InputStream stream;
        try {
            // The stream is only opened and closed. Opening it first makes a missing file stop
            // onCreate with a RuntimeException before any decoding.
            stream = new FileInputStream(file);
        } catch (FileNotFoundException ex) {
            throw new RuntimeException(ex);
        }
        int suffixNum;
        // Example: "clip.GIF" gives type "GIF" and code 1. "clip.MP4" gives code 3 because the mp4
        // test is case-sensitive. Only code 1 produces thumbnails.
        if (type.equalsIgnoreCase("gif")) {
            suffixNum = 1;
        } else if (type.equals("mp4")) {
            suffixNum = 2;
        } else {
            suffixNum = 3;
        }
        Log.d("ResourceUtil", "name_suffix_num:" + suffixNum);
        if (suffixNum == 1) {
            GifDrawable decoder;
            try {
                decoder = new GifDrawable(file);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
            int frameCount = decoder.getNumberOfFrames();
            Log.d("ResourceUtil", "size:" + frameCount);
            // Frames are decoded in order by seekToFrameAndGet and each is shrunk to 30 by 30, so
            // a 40-frame GIF gives 40 grid cells.
            for (int i = 0; i < frameCount; i++) {
                bitmaps.add(app.gif.BitmapUtils.scaleBitmap(decoder.seekToFrameAndGet(i), 30, 30));
            }
            // Frees the decoder once all thumbnails are made; no frame is read from it after this.
            decoder.recycle();
        }
        try {
            stream.close();
        } catch (IOException ex) {
            throw new RuntimeException(ex);
        }

        // Non-GIF files reach this point with an empty list, so the grid shows no cells.
        adapter.bitmaps= bitmaps;
        int size=adapter.bitmaps.size();

        Log.d("TailorUi1", "size:"+size);

        adapter.notifyDataSetChanged();

        pictureList.setAdapter(adapter);


    }
}
