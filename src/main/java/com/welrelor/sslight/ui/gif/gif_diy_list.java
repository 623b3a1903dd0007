/*
 * Turns a still picture, GIF or video into a sequence of small RGB frames and starts a BLE
 * transfer of them, while a one-page ViewPager lists saved DIY items. onCreate builds the list
 * keys, registers LiveData observers and starts a RefreshThread that calls
 * DiyManager.processTransfer every 100 ms until onDestroy clears running. It then starts a
 * FileProcessThread that, depending on the start_flag extra, decodes either
 * phone_picture_list.videoUri or the disposeFilePath file. Each decode path stores a preview (GIF
 * or JPEG bytes) in DiyManager.currentItem and passes the concatenated frame bytes to
 * startTransfer. State shared across threads lives in static DiyManager fields and in the static
 * instance.
 */
package com.welrelor.sslight.ui.gif;

import app.ble.command.CmdManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;
import com.welrelor.sslight.widget.SetSpeedView;

import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ble.command2.FileCommand;
import app.ble.command2.RawDataCmd;
import app.ble.command2.TextCommand;
import app.diy.scene.LanleRioSender;
import app.gif.BitmapUtils;
import app.gif.listeners.DiyFrameCountObserver;
import app.gif.listeners.DiyManager;
import app.gif.listeners.LanleRioSpeedObserver;
import app.gif.listeners.FileCommandObserver;
import app.gif.listeners.GifDecoder;
import app.gif.listeners.GifDiyItem;
import app.gif.listeners.GifDiyListFragment;
import app.gif.listeners.ProgressDialog2;
import app.gif.listeners.ResetConfigCancelListener;
import app.gif.listeners.ReturnToPictureListListener;
import app.gif.listeners.SpeedSeekBarListener;
import app.mural.MuralUtils;
import pl.droidsonroids.gif.GifDrawable;
import app.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class gif_diy_list extends AppCompatActivity {
    /**
     * Static reference assigned in onCreate so code outside the activity can reach it; onDestroy
     * does not clear it.
     */
    public static gif_diy_list instance;
    public ViewPager2 viewPager;
    public FragmentClassAdapter pagerAdapter;
    public ImageView addButton;
    public RefreshThread refreshThread;
    /**
     * Volatile because RefreshThread reads it on its own thread while onDestroy writes it on the
     * main thread.
     */
    public volatile boolean running = true;
    public SetSpeedView speedView;
    public ProgressDialog2 progressDialog;
    public int startFlag = 0;//1 处理phone_picture_list选中的Uri  2 处理disposeFilePath指定的文件
    /**
     * Filled from the disposeFilePath extra in onCreate; it becomes null when the extra is
     * missing.
     */
    public String disposePath = "";

    /**
     * Decodes off the main thread; for startFlag 0 or any value other than 1 and 2 it returns at
     * once.
     */
    public class FileProcessThread extends Thread{
        @Override
        public void run() {
            if(startFlag == 1){
                handleSelectedUri(phone_picture_list.videoUri);
            }else if(startFlag == 2){
                startDispose(disposePath);
            }
        }
    }
    /**
     * Chooses the decoder from the text after the last dot of the name, compared case-sensitively.
     * For example, "clip.gif" goes to the GIF branch and "clip.mp4" to the video branch.
     * "photo.JPG", or a name without a dot (lastIndexOf gives -1, so the whole name is used), goes
     * to the still-image branch. It is only reached when startFlag is 2, which is the case where
     * onCreate created progressDialog.
     */
    void startDispose(String fileName){
        Log.d("gifdiy问题","startDispose");
        Log.i("gifdiy", "fileName:"  + fileName);
        File cacheDir = getCacheDir();
        File tempFile = new File(fileName);

        ContentResolver contentResolver = getContentResolver();
        MimeTypeMap.getSingleton();
        String name = tempFile.getName();

        String type = name.substring(name.lastIndexOf(".") + 1);
        LogUtils.logString("type:",type,"视频处理");
        InputStream inputStream;
        try {
            // The stream is opened for every type but read only in the still-image branch; it is
            // closed at the end or in the video failure path. An open failure is rethrown
            // unchecked on the worker thread.
            inputStream = new FileInputStream(tempFile);
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
        int idx= 3;
        if(type.equals("gif")){
            idx = 1;
        }else if(type.equals("mp4")){
            idx = 2;
        }
        LogUtils.logInt("name_suffix_num:",idx ,"视频处理");
        int i;
        if(idx == 1){
            GifDrawable gifDecoder;

            try {
                gifDecoder = new GifDrawable(tempFile);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            int size = gifDecoder.getNumberOfFrames();
            LogUtils.logInt("size:",size,"视频处理");
            // Each frame contributes exactly thumbBytes bytes, so frame i occupies
            // rgbData[i*thumbBytes] up to rgbData[(i+1)*thumbBytes-1]; 10 frames give a buffer
            // 10*thumbBytes long.
            byte[] rgbData = new byte[size * DiyManager.thumbBytes];
            LogUtils.logInt("aa.length:",rgbData.length,"视频处理");
            Bitmap[] frames = new Bitmap[size];
            int count = 0;
            for (i = 0; i < size; i++) {
                Bitmap frame = gifDecoder.seekToFrameAndGet(i);
                // Frames already at thumb size are used as they are; others are stretched, and
                // scaleBitmap then recycles the frame it was given.
                if (frame.getWidth() != DiyManager.thumbWidth || frame.getHeight() != DiyManager.thumbHeight) {
                    frame = scaleBitmap(frame, DiyManager.thumbWidth, DiyManager.thumbHeight);
                }
                // Only the first thumbBytes of each RGB array are copied, so toRgbBytes must yield
                // at least that many bytes for a thumb-sized frame.
                byte[] bitmap_rgb = BitmapUtils.toRgbBytes(frame);
                for (int j = 0; j < DiyManager.thumbBytes; j++) {
                    rgbData[count++] = bitmap_rgb[j];
                }
                frames[i] = frame;
            }
            gifDecoder.recycle();
            DiyManager.currentItem = new GifDiyItem();
            // currentItem keeps a preview of the upload as GIF-encoded frames, while the transfer
            // itself carries the raw RGB buffer.
            DiyManager.currentItem.gifData = BitmapUtils.encodeGifBytes(frames);
            LogUtils.logInt("count:",count,"视频处理");
            // This runs on FileProcessThread, while RefreshThread keeps calling processTransfer on
            // its own thread.
            DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);
        }else if(idx == 2){

            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(fileName);
            String s = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            Log.d("视频处理","time:" + s);
            // Samples one frame per 100 ms of duration, capped at 24. A 1500 ms clip gives 15
            // frames; a 5000 ms clip gives 50, cut to 24, so only its first 2.4 s are sampled. A
            // null duration makes Integer.valueOf throw.
            int frameCount = Integer.valueOf(s) / 100;
            Log.d("视频处理","seconds:" + Integer.valueOf(s)/1000);
            if(frameCount > 24) frameCount = 24;
            LogUtils.logInt("size:",frameCount,"视频处理");
            byte[] rgbData = new byte[frameCount * DiyManager.thumbBytes];
            LogUtils.logInt("aa.length:",rgbData.length,"视频处理");
            Bitmap[] frames = new Bitmap[frameCount];
            int count = 0;
            for (i = 1; i <= frameCount; i++) {
                // getFrameAtTime takes microseconds, so frame i is taken at i*100 ms (100 ms, 200
                // ms, ...) and snapped to the nearest sync frame; because i starts at 1, time 0 is
                // not sampled.
                Bitmap frame = media.getFrameAtTime(1000 * i * 100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // One missing frame aborts the whole upload without starting a transfer and frees
                // the stream and the retriever; progressDialog is set here because this method
                // only runs when startFlag is 2.
                if(frame == null){
                    progressDialog.dismiss();
                    ToastUtils.showLong("fail to upload");
                    try {
                        inputStream.close();
                        media.release();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                if (frame.getWidth() != DiyManager.thumbWidth || frame.getHeight() != DiyManager.thumbHeight) {
                    frame = scaleBitmap(frame, DiyManager.thumbWidth, DiyManager.thumbHeight);
                }
                byte[] bitmap_rgb = BitmapUtils.toRgbBytes(frame);
                for (int j = 0; j < DiyManager.thumbBytes; j++) {
                    rgbData[count++] = bitmap_rgb[j];
                }
                frames[i-1] = frame;
            }
            DiyManager.currentItem = new GifDiyItem();
            DiyManager.currentItem.gifData = BitmapUtils.encodeGifBytes(frames);
            DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);

        }else{
            // Still images are scaled first and rotated afterwards, so the EXIF rotation acts on
            // the small bitmap; a 90 or 270 degree turn swaps its width and height.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            Log.d("视频处理","bitmap.getHeight():" + bitmap.getHeight());
            Bitmap thumb = scaleBitmap(bitmap, DiyManager.thumbWidth, DiyManager.thumbHeight);
            Log.d("视频处理","bitmap.getHeight():" + thumb.getHeight());

//            处理图片旋转
            ExifInterface reader;
            try {
                reader = new ExifInterface(tempFile.getAbsolutePath());
                // EXIF orientation 3, 6 and 8 map to 180, 90 and 270 degrees. Any other value,
                // including the default 0 when the tag is absent, leaves the image unrotated, and
                // a failed EXIF read keeps the unrotated thumb.
                int ori = reader.getAttributeInt("Orientation", 0);

                int digree = 0;
                switch (ori) {
                    case 3:
                        digree = 180;
                        break;
                    case 6:
                        digree = 90;
                        break;
                    case 8:
                        digree = 270;
                        break;
                }
                Log.d("视频处理","ori:" + ori + ",digree:" + digree);
                Matrix matrix = new Matrix();
                matrix.postRotate(digree);

                thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(),
                        matrix, true);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The transfer carries this single frame's RGB bytes, while gifData keeps a
            // quality-100 JPEG of the same thumb.
            byte[] rgbData = BitmapUtils.toRgbBytes(thumb);
            DiyManager.currentItem = new GifDiyItem();

            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);

            DiyManager.currentItem.gifData = jpegStream.toByteArray();
            LogUtils.logBuilderInt(LogUtils.newBuilder("aa.length:"),rgbData.length,"视频处理");
            DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy__picture_list);
        // start_flag falls back to 0 when the extra is absent.
        if(getIntent() != null) startFlag = getIntent().getIntExtra("start_flag",0);
        if(getIntent() != null) disposePath = getIntent().getStringExtra("disposeFilePath");
        instance = this;
        // Each key is its prefix, the selected index and the MAC address joined with no separator;
        // for example, index 2 gives "list_name2" followed by the address. Both keys are assigned
        // before loadList runs.
        DiyManager.listNameKey = "list_name" + LanleRioSender.selectedIndex +
                ((MyApp)BaseApplication.instance).sysParameter.getMacAddress();
         DiyManager.listDataPrefix = "list_data_" + LanleRioSender.selectedIndex +
                 ((MyApp)BaseApplication.instance).sysParameter.getMacAddress();;
        Log.d("gifdiy","getMacAddress:" + ((MyApp)BaseApplication.instance).sysParameter.getMacAddress());
        DiyManager.loadList();
        viewPager = findViewById(R.id.pager);
        LanleRioSender.frameCount = 2;
        // The pager has a single page, a GifDiyListFragment built by reflection in
        // FragmentClassAdapter.
        pagerAdapter = new FragmentClassAdapter<GifDiyListFragment>(this, new Class[]{GifDiyListFragment.class});
        viewPager.setAdapter(pagerAdapter);

        addButton = findViewById(R.id.diy_add);
        addButton.setOnClickListener(new ReturnToPictureListListener(this));
        int count = LanleRioSender.selectedIndex;

        BleModel viewModel = ((MyApp)BaseApplication.instance).getBleModel();
        // These observers are bound to this activity's lifecycle, so LiveData stops delivering to
        // them once the activity is destroyed.
        viewModel.getLiveData(FileCommand.class).observe(this, FileCommandObserver.INSTANCE);
        viewModel.getLiveData(RawDataCmd.class).observe(this, DiyFrameCountObserver.INSTANCE);
        // The polling loop runs until onDestroy clears running, and it is already running when
        // FileProcessThread starts below.
        refreshThread = new RefreshThread("蓝牙发送任务");
        refreshThread.start();

        speedView = findViewById(R.id.setSpeedView);
        speedView.setVisibility(View.VISIBLE);
        speedView.setOnSeekBarChangeListener(new SpeedSeekBarListener(gif_diy_list.this));
        speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        viewModel.getLiveData(TextCommand.class).observe(this, new LanleRioSpeedObserver(gif_diy_list.this));
        MuralUtils.sendResetCommand();

        if(startFlag > 0){
            // The packet index is reset to 0 and copied into CmdManager.sCounter before the worker thread
            // starts, so the transfer begins at the first packet.
            DiyManager.transferState.chunk = 0;
            BleModel model = ((MyApp)BaseApplication.instance).getBleModel();
            int packetIndex = DiyManager.transferState.chunk;
            Objects.requireNonNull(model);
            CmdManager.sCounter = packetIndex;
            // The dialog is created only when startFlag is positive, which is why
            // handleSelectedUri checks it for null; its cancel listener receives this activity.
            progressDialog = new ProgressDialog2(gif_diy_list.this);
            progressDialog.listener = new ResetConfigCancelListener(this);
            progressDialog.show();
        }
        // Started in every case; with startFlag 0 the thread ends immediately.
        new FileProcessThread().start();
    }

    /**
     * Stretches to exactly width by height, ignoring aspect ratio. For example, 400x200 to 40x40
     * scales x by 0.1 and y by 0.2. The source is recycled unless it is returned as is, so callers
     * must not use src afterward.
     * A null input returns null.
     */
    public final Bitmap scaleBitmap(Bitmap src, int width, int height) {
        if (src == null) return null;

        int h = src.getHeight();
        int w = src.getWidth();
        Matrix matrix = new Matrix();
        matrix.postScale(width / (float) w, height / (float) h);
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, w, h, matrix, false);
        if (dst != src && !src.isRecycled()) src.recycle();
        return dst;
    }

    /**
     * Works like startDispose but reads through the ContentResolver, choosing the branch from the
     * MIME type mapped to an extension. "image/gif" selects the GIF branch, "video/mp4" the video
     * branch, and anything else, such as "image/jpeg", the still-image path. A null mapped
     * extension makes type.equals throw. It is reached from FileProcessThread and from
     * onActivityResult, where progressDialog may be null, hence the null checks.
     */
    public void handleSelectedUri(Uri open_uri) {
        Log.d("gifdiy问题","startPhotoZoom");
        String fileName = open_uri.getLastPathSegment();
        Log.i("gifdiy", "fileName:" + fileName);
        File cacheDir = getCacheDir();
        File tempFile = new File(cacheDir, fileName);
        Bitmap bitmap = BitmapFactory.decodeFile(fileName);
            Log.d("gifdiy", "uri:" + open_uri.toString());
            ContentResolver contentResolver = getContentResolver();
            String type = MimeTypeMap.getSingleton().getExtensionFromMimeType(
                    contentResolver.getType(
                            open_uri
                    )
            );
            Log.d("gifdiy","type:" + type);
            int idx= 3;
            if(type.equals("gif")){
                idx = 1;
            }else if(type.equals("mp4")){
                idx = 2;
            }
            LogUtils.logInt("name_suffix_num:",idx,"gifdiy");
            int i;
            if(idx == 1){
                // decode reads the whole stream before frames are fetched by index;
                // try-with-resources closes the stream even when decode fails.
                GifDecoder gifDecoder = new GifDecoder();
                try (InputStream gifStream = getContentResolver().openInputStream(open_uri)) {
                    // A decode error aborts without starting a transfer.
                    gifDecoder.decode(gifStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (progressDialog != null) progressDialog.dismiss();
                    ToastUtils.showLong("fail to upload");
                    return;
                }
                int size = gifDecoder.frameCount;
                LogUtils.logInt("size:",size,"gifdiy");
                byte[] rgbData = new byte[size * DiyManager.thumbBytes];
                LogUtils.logInt("aa.length:",rgbData.length,"gifdiy");
                Bitmap[] frames = new Bitmap[size];
                int count = 0;
                for (i = 0; i < size; i++) {
                    Bitmap frame = gifDecoder.getFrame(i);
                    if (frame.getWidth() != DiyManager.thumbWidth || frame.getHeight() != DiyManager.thumbHeight) {
                        frame = scaleBitmap(frame, DiyManager.thumbWidth, DiyManager.thumbHeight);
                    }
                    byte[] bitmap_rgb = BitmapUtils.toRgbBytes(frame);
                    for (int j = 0; j < DiyManager.thumbBytes; j++) {
                        rgbData[count++] = bitmap_rgb[j];
                    }
                    frames[i] = frame;
                }
                DiyManager.currentItem = new GifDiyItem();
                DiyManager.currentItem.gifData = BitmapUtils.encodeGifBytes(frames);
                LogUtils.logInt("count:",count,"gifdiy");
                DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);
            }else if(idx == 2){
                    String path=  Environment.getExternalStorageDirectory()+ "/testVideo.mp4";
                    Log.d("gifdiy", "uri.getPath():" + open_uri.getPath());
                    open_uri.toString();
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    // Duration and frames come straight from the URI; the cursor lookup below
                    // resolves the DATA column path only for the log line.
                    media.setDataSource(gif_diy_list.this, open_uri);
                    StringBuilder idx1 = LogUtils.newBuilder("getPath(this,uri):");
                    Uri uri = open_uri;
                    String imageFilePath = null;
                    Cursor cursore = getContentResolver().query(uri, null, null, null, null);
                    if (cursore == null) {
                        imageFilePath = null;
                    } else {
                        if (cursore.moveToFirst()) {
                            try {
                                // getColumnIndex returns -1 when the provider lacks the column;
                                // getString then throws, and the catch turns that into a null
                                // path.
                                int columnIndex = cursore.getColumnIndex(MediaStore.Images.Media.DATA);
                                imageFilePath = cursore.getString(columnIndex);
                            } catch (Exception e) {
                                imageFilePath = null;
                                e.printStackTrace();
                            }
                        }
                        cursore.close();

                    }
                    Log.d("gifdiy", idx1.append(imageFilePath).toString());
                    String s = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    Log.d("gifdiy", "time:" + s);
                    // Same sampling rule as startDispose: one frame per 100 ms, at most 24.
                    int frameCount = Integer.valueOf(s) / 100;
                    LogUtils.logInt("seconds:",frameCount,"gifdiy");
                    if(frameCount > 24) frameCount = 24;
                    LogUtils.logInt("size:",frameCount,"gifdiy");
                    byte[] rgbData = new byte[frameCount * DiyManager.thumbBytes];
                    LogUtils.logInt("aa.length:",rgbData.length,"gifdiy");
                    Bitmap[] frames = new Bitmap[frameCount];
                    int count = 0;
                    for (i = 1; i <= frameCount; i++) {
                        Bitmap frame = media.getFrameAtTime(1000 * i * 100, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (frame == null) {
                            if (progressDialog != null) progressDialog.dismiss();
                            ToastUtils.showLong("fail to upload");
                            return;
                        }
                        if (frame.getWidth() != DiyManager.thumbWidth || frame.getHeight() != DiyManager.thumbHeight) {
                            frame = scaleBitmap(frame, 40, 40);
                        }
                        byte[] bitmap_rgb = BitmapUtils.toRgbBytes(frame);
                        for (int j = 0; j < DiyManager.thumbBytes; j++) {
                            rgbData[count++] = bitmap_rgb[j];
                        }
                        frames[i-1] = frame;
                    }
                    DiyManager.currentItem = new GifDiyItem();
                    DiyManager.currentItem.gifData = BitmapUtils.encodeGifBytes(frames);
                    DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);

            }else{
                // The image is decoded from one stream and the EXIF data is read from a second,
                // because decoding consumes the first.
                try (InputStream inputStream = getContentResolver().openInputStream(open_uri)) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    bitmap = null;
                }
                // A null bitmap covers both an I/O error and content BitmapFactory cannot decode;
                // either case ends the upload without a transfer.
                if (bitmap == null) {
                    if (progressDialog != null) progressDialog.dismiss();
                    ToastUtils.showLong("fail to upload");
                    return;
                }
                Log.d("gifdiy","bitmap.getHeight():" + bitmap.getHeight());
                Bitmap thumb = scaleBitmap(bitmap, DiyManager.thumbWidth, DiyManager.thumbHeight);
                Log.d("gifdiy","bitmap.getHeight():" + thumb.getHeight());

//            处理图片旋转
                ExifInterface reader;
                try (InputStream exifStream = getContentResolver().openInputStream(open_uri)) {
                    reader = new ExifInterface(exifStream);
                    int ori = reader.getAttributeInt("Orientation", 0);

                    int digree = 0;
                    switch (ori) {
                        case 3:
                            digree = 180;
                            break;
                        case 6:
                            digree = 90;
                            break;
                        case 8:
                            digree = 270;
                            break;
                    }
                    Log.d("diy_picture_upload","ori:" + ori + ",digree:" + digree);
                    Matrix matrix = new Matrix();
                    matrix.postRotate(digree);

                    thumb = Bitmap.createBitmap(thumb, 0, 0, thumb.getWidth(), thumb.getHeight(),
                            matrix, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                byte[] rgbData = BitmapUtils.toRgbBytes(thumb);
                DiyManager.currentItem = new GifDiyItem();

                ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
                thumb.compress(Bitmap.CompressFormat.JPEG, 100, jpegStream);

                DiyManager.currentItem.gifData = jpegStream.toByteArray();
                LogUtils.logBuilderInt(LogUtils.newBuilder("aa.length:"),rgbData.length,"gifdiy");
                DiyManager.transferState.startTransfer(3, rgbData.length, rgbData);
            }
    }

    /**
     * Request code 2 delivers a picked content URI and processes it here on the main thread,
     * unlike the worker path. Request code 3 delivers a small bitmap in the "data" extra, which is
     * shown on the add button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logIntPairs("resultCode:", resultCode, "gifdiy", "requestCode:", requestCode, "gifdiy");
        if (requestCode == 2) {
            Log.d("gifdiy", "1");
            if (data != null) {
                Uri open_uri = data.getData();
                handleSelectedUri(open_uri);
                Log.d("gifdiy", "open_uri:" + data.getData().toString());
                Log.d("gifdiy", "images:" + data.getData().toString().indexOf("images"));
                Log.d("gifdiy", "Video:" + data.getData().toString().indexOf("video"));


            }
        }
        if (requestCode == 3) {
            Log.d("gifdiy", "2");
//             extras是个Bundle资源包， 里面存有图片数据

            Bundle extras = data != null ? data.getExtras() : null;
            if (extras != null) {
                // 获取Bitmap图像
                Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                // 以jpg格式压缩图像
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 75, baos);

                addButton.setImageBitmap(bitmap);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Clearing running lets RefreshThread leave its loop after its current sleep and
        // processTransfer call; the thread is not interrupted.
        running = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Pager adapter that creates each page by reflection from a class list, so every listed class
     * needs an accessible no-argument constructor.
     */
    public static class FragmentClassAdapter<T extends BaseFragment> extends FragmentStateAdapter {
        public final List<Class<T>> classes = new ArrayList<>();
        /**
         * Holds the last fragment created for each position; a later createFragment for the same
         * position replaces the entry.
         */
        public final Map<Integer, T> fragmentCache = new LinkedHashMap<>();

        public FragmentClassAdapter(FragmentActivity activity, Class<?>[] classArray) {
            super(activity);
            int length = classArray.length;
            for (int position = 0; position < length; position++) {
                Class<T> clazz = (Class<T>) classArray[position];
                classes.add(clazz);
            }
        }

        @Override
        public int getItemCount() {
            return classes.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions outside 0 to size-1 are rejected with an unchecked exception that names
            // the position.
            if (position < 0 || position >= classes.size()) {
                throw new RuntimeException(LogUtils.formatMessage("ScreenSlidePagerAdapter createFragment error! position=", position));
            }

            Class<T> clazz = classes.get(position);
            T fragment;
            try {
                // Reflection failures are logged and rethrown wrapped in a RuntimeException, so
                // the pager cannot show a page without a fragment.
                fragment = clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
            }
            fragmentCache.put(position, fragment);
            return fragment;
        }

    }
    public class RefreshThread extends Thread{

        public RefreshThread(String 蓝牙发送任务) {

        }

        @Override
        public void run() {
            // The volatile flag is re-read on each pass, so the loop stops within about one 100 ms
            // sleep after onDestroy; an interrupt is only logged and the loop continues.
            while (gif_diy_list.this.running) {
                try {
                    Thread.sleep(100);
                    DiyManager.processTransfer();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onStop() {
        Log.d("测试退出","1");
        super.onStop();
    }
}
