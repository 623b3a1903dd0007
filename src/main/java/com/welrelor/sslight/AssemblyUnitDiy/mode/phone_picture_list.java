/*
 * Lets the user pick a gallery image or take a new photo, rotates it upright from its EXIF
 * orientation, shrinks it and stores it as the global LOGO bitmap before closing. The grid is
 * built by getLocalAllVideo from MediaStore images and videos, filtered by the three show flags
 * from the launching intent, and position 0 is handled as the camera entry. A photo goes through
 * openCamera_2, which creates a MediaStore row named by fileName, and onActivityResult, which
 * finds that row by the same name. A second path, startPhotoZoom_uri, turns an image into one
 * pixel frame, saves it to a folder and streams it over BLE through CMD_send_daa and
 * showDataSendDialog, with a progress dialog that either cancels or finishes the transfer.
 */
package com.welrelor.sslight.AssemblyUnitDiy.mode;

import com.blankj.utilcode.util.GsonUtils;
import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.diy.model.EffectMode;
import app.ui.dialog.SendProgressDialog;
import app.file.FileOperations;
import app.gif.listeners.DiyManager;
import gif.locality.ui.VideoItem;
import app.diy.picture.DiySender;
import app.diy.picture.LocalVideoAdapter;
import app.diy.scene.LanleRioSender;
import app.diy.scene.SceneAdapter;
import app.gif.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public class phone_picture_list extends AppCompatActivity {
    //拍照
    public String fileName;

    /**
     * Entries per pixel packet: one payload byte is reserved and the rest divided by five with
     * integer division, so a payload of 241 would give 48 entries per packet.
     */
    private int sendMaxCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;

    public LocalVideoAdapter videoAdapter;
    public RecyclerView mRecyclerView;
    /**
     * The three show flags come from the launch intent, default to false when absent, and decide
     * which media kinds getLocalAllVideo adds to the grid.
     */
    public boolean show_video;
    public boolean show_gif;
    public boolean show_picture;

    /**
     * Puts the three flags into the intent as extras under the same keys onCreate reads back.
     */
    public static void start(Context context, boolean show_gif, boolean show_picture, boolean show_video) {
        Intent starter = new Intent(context, phone_picture_list.class);
        starter.putExtra("show_gif", show_gif);
        starter.putExtra("show_picture", show_picture);
        starter.putExtra("show_video", show_video);

        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif__local_list);
        if (getIntent() != null) {
            show_gif = getIntent().getBooleanExtra("show_gif", false);
            show_picture = getIntent().getBooleanExtra("show_picture", false);
            show_video = getIntent().getBooleanExtra("show_video", false);


        }

        // Permission requests are asynchronous, so init may run its first media query before the
        // user answers; onResume reloads the list afterwards.
        get_permission();
        phone_picture_list.this.init();


        layout_top_bar_init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Service_stop();
    }

    @Override
    public void onResume() {
        // Reloads on every resume so images added while away, such as a new camera shot, appear;
        // init has already created videoAdapter by this point.
        List<VideoItem> videoItems = getLocalAllVideo();
        videoAdapter.setNewData(videoItems);
        videoAdapter.items = videoItems;
        super.onResume();
    }

    public void init() {
        videoAdapter = new LocalVideoAdapter(null, this);

        RecyclerView recyclerView = findViewById(R.id.recycler);
        mRecyclerView = recyclerView;
        // Four columns; every click is mapped to camera or image by adapter position only.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(videoAdapter);
        List<VideoItem> videoItems = phone_picture_list.this.getLocalAllVideo();
        videoAdapter.setNewData(videoItems);
        videoAdapter.items = videoItems;
        videoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Position 0 is the camera slot set up by the reordering at the end of
                // getLocalAllVideo, so it opens the camera instead of using its item.
                if (position == 0) {
                    //相机
                    phone_picture_list.this.openCamera_2();
                } else {
                    VideoItem videoItem = (VideoItem) videoAdapter.getData().get(position);
                    phone_picture_list.this.startPhotoZoom(videoItem);
                    Log.d("部件DIY-设置LOGO","phone_picture_list");
                }
            }
        });
        // After three seconds the grid is refreshed and the foreground service started; the
        // isDestroyed check stops this from touching a finished activity or starting the service
        // after onDestroy has stopped it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (phone_picture_list.this.isDestroyed()) {
                    return;
                }
                phone_picture_list.this.videoAdapter.notifyDataSetChanged();
                Service_start();
            }
        }, 3 * 1000);
    }

    /**
     * Saves to the app's own Pictures/my_pictures folder as a seconds timestamp name, shared to
     * the camera app through a FileProvider whose authority is the package name plus
     * ".fileprovider"; the result comes back with request code PHOTO_GRAPH.
     */
    public void toCamera(Activity activity) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String photoName = "" + System.currentTimeMillis() / 1000;
        File file = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        file = new File(file, "my_pictures");

        if (!file.exists()) {
            file.mkdir();
        }
        file = new File(file, photoName + ".jpg");
        Uri outUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);

        // The camera app needs read and write grants on the content URI to store the picture.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        activity.startActivityForResult(intent, PHOTO_GRAPH);
    }

    //显示正在传输
    private void CMD_send_daa(SceneAdapter.SceneItem item) {
        // Reads the saved frame data back from the folder path; if it cannot be parsed, only the
        // type 5 command below is sent.
        DiyDataBean data = DiyGlobalPictureConfig.parseJson(item.path);
        // Command order: type 5 first, then type 0 once frames exist, then either a timer command
        // (1, 0) for several frames or type 3 for a single frame, and only then the pixel packets.
        CmdS_type_send(5);
        if (data != null) {
            // Speed and direction are copied into the shared config before the next type command,
            // because CmdS_D0_Set_send reads them from there.
            DiyGlobalPictureConfig.diy_picture_speed = data.getSpeed();
            DiyGlobalPictureConfig.diy_picture_direction = data.getDirection();
            List<int[]> dataList = data.getDataList();
            if (dataList != null && dataList.size() > 0) {
                CmdS_type_send(0);
                if (dataList.size() > 1) {
                    CmdS_Set_dynamic_picture_send(1, 0);
                } else {
                    CmdS_type_send(3);
                }
                Log.d("diy_picture_11", "CMD_send_daa:1");
                showDataSendDialog(dataList, item.path);
                Log.d("diy_picture_11", "CMD_send_daa:2");
            }
        }

    }

    /**
     * Stores the type in shared config first because CmdS_D0_Set_send builds the command from that
     * field, not from a parameter.
     */
    private void CmdS_type_send(int type) {
        DiyGlobalPictureConfig.CmdS_D0_type = type;
        CmdS_D0_Set_send();
    }

    private void CmdS_D0_Set_send() {
        // Packs direction, speed and the current type into one ProgressCmd and sends it to every
        // address in the model's mac list without a callback.
        final ProgressCmd cmd = new ProgressCmd();
        cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        cmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
        int index = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);

        // Type 2 also sends an effect mode: BREATH when the direction value equals BREATH's value,
        // otherwise FLASH.
        if (DiyGlobalPictureConfig.CmdS_D0_type == 2) {
            EffectMode switchMode = DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get() ? EffectMode.BREATH : EffectMode.FLASH;
            LanleRioShowActivity.sendDynamicPictureModel(switchMode);
        }
    }

    /**
     * Sends one pixel packet: mode is the 1-based frame number, ids the pixel positions and values
     * the colours, marked as carrying RGB.
     */
    private void CmdS_D2_send(final int index, int[] indexs, final int[] data) {
        MultiValueCmd gif = new MultiValueCmd();
        gif.mode = index;
        gif.ids = indexs;
        gif.values = data;
        gif.withRgb = true;

        int swipVal = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Each result callback adds one to CmdManager.sCounter whatever errorCode it carries, so
        // the shared counter tracks answered packets, not successful ones.
        model.sendCommandWithCallback(model.macList, gif, 300L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int errorCode, String desc, UUID uuid, UUID uuid1, BleDeviceInfo deviceInfo) {
                // 统计已发送的包数
                CmdManager.sCounter++;
            }
        });
    }

    /**
     * Sends a TimerCmd built from a frame order and an interval to all connected addresses.
     */
    private void CmdS_Set_dynamic_picture_send(int order, int interval) {
        final TimerCmd cmd = new TimerCmd(order, interval);
        int index = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);

    }

    /**
     * Queues every packet for every frame at once, then shows the dialog with the packet total;
     * cancelPath is the saved frame folder, deleted on cancel and passed on when the transfer
     * completes.
     */
    private void showDataSendDialog(List<int[]> dataList, String cancelPath) {
        CanvasImpl canvasHelp = CanvasImpl.getCanvasHelp();

        int index = MyApp.DEFAULT_INT;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        Objects.requireNonNull(model);
        // Reset before any packet is sent so the count started by CmdS_D2_send begins at zero for
        // this transfer.
        CmdManager.sCounter = 0;
        Log.d("diy_picture_11", "dataList.size():" + dataList.size());
        int totalNum = 0;
        for (int i = 0; i < dataList.size(); i++) {
            // Frames after the first are framed by timers: for three frames the order is frame 1
            // pixels, (1,2), (2,0), frame 2 pixels, (2,2), (3,0), frame 3 pixels, then (3,2) after
            // the last.
            if (i > 0) {
                CmdS_Set_dynamic_picture_send(i, 2);
                CmdS_Set_dynamic_picture_send(i + 1, 0);
            }

            int[] data = dataList.get(i);
            // The Christmas canvas helper does its own splitting and reports how many packets it
            // produced; each packet is sent through CmdS_D2_send.
            if (canvasHelp instanceof ChristmasCanvasHelp) {
                ChristmasCanvasHelp christmasHelp = (ChristmasCanvasHelp) canvasHelp;
                int packageNum = christmasHelp.sendDiyCmds(i + 1, sendMaxCount, data, new ChristmasCanvasHelp.onSendDiyCmds() {
                    @Override
                    public void send(final int index, int[] indexs, final int[] data) {
                        CmdS_D2_send(index, indexs, data);
                    }
                });
                totalNum += packageNum;
            } else {
                Log.d("修改发送", "2");
                // Ceiling division: with 100 values and 48 per packet this gives 2 full packets
                // plus 1 for the remaining 4, so 3 packets.
                int packageNum = data.length / sendMaxCount;
                if (data.length % sendMaxCount > 0) {
                    packageNum = packageNum + 1;
                }
                totalNum+=packageNum;
                for (int j = 0; j < packageNum; j++) {
                    int startIndex = j * sendMaxCount;
                    int endIndex = startIndex + sendMaxCount;
                    // The last packet is cut at the array end; in the example above it covers
                    // positions 96 to 99 only.
                    if (endIndex > data.length) {
                        endIndex = data.length;
                    }
                    int realSendLen = endIndex - startIndex;
                    int[] indexs = new int[realSendLen];
                    int[] realDatas = new int[realSendLen];
                    // Each packet carries absolute pixel positions alongside their values, so
                    // packets do not depend on arrival order to place data.
                    for (int k = 0; k < realSendLen; k++) {
                        indexs[k] = startIndex + k;
                        realDatas[k] = data[indexs[k]];
                    }

                    CmdS_D2_send(i + 1, indexs, realDatas);
                }
            }
            // Closing timer for the last frame, sent only when there is more than one frame.
            if(i == dataList.size()-1 && dataList.size()>1){
                CmdS_Set_dynamic_picture_send(i + 1, 2);
            }
        }

        // totalNum is the number of packets queued above, given to the dialog as the expected
        // total.
        SendProgressDialog progressDialog = new SendProgressDialog(this, totalNum, cancelPath);
        progressDialog.callback = new SendProgressDialog.ProgressCallback() {
            @Override
            public void onCancel() {
                int index = MyApp.DEFAULT_INT;
                BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                // Dropping pending callbacks stops further counting, then type 1 is sent and the
                // saved frame folder is removed.
                model.clearCallbacks();
                CmdS_type_send(1);
                deteleFile(cancelPath);
            }

            @Override
            public void onComplete() {
                final Handler handler = new Handler();
                // The final commands run 10 ms later on the main thread: several frames end with
                // type 2, which also sends the effect mode, one frame ends with type 4 then type
                // 1; then the show screen opens with the save directory and this folder.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dataList.size() > 1) {
                            CmdS_type_send(2);
                        } else {
                            CmdS_type_send(4);
                            CmdS_type_send(1);
                        }

                        LanleRioShowActivity.start(phone_picture_list.this, LanleRioSender.saveDir, cancelPath, 2, 1);
                        Log.d("diy_picture_cs", "发送结束");
                    }
                }, 10);
            }
        };
        progressDialog.show();
    }

    /**
     * Removes the whole directory at the given path, not a single file.
     */
    private void deteleFile(String oldPath) {
        FileOperations.deleteDirectory(oldPath);
    }

    /**
     * The item's path field holds the file suffix and name holds the full file path, as
     * getLocalAllVideo fills them; gif and mp4 items are ignored and an undecodable file leaves
     * the activity open.
     */
    public void startPhotoZoom(VideoItem event) {
        File cacheDir = getCacheDir();
        ContentResolver c = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String type = event.path;
        Log.d("gifdiy", "type:" + type);
        if (type.equals("gif")) {
            return;
        }
        if (type.equals("mp4")) {
            return;
        }
        Bitmap bp = BitmapFactory.decodeFile(event.name);
        if (bp == null) {
            return;
        }
        try {
            ExifInterface exif = new ExifInterface(event.name);
            // Standard EXIF orientation codes: 3 means 180, 6 means 90 and 8 means 270 degrees;
            // any other value, including the default 0 and the mirrored codes, gives no rotation.
            int ori = exif.getAttributeInt("Orientation", 0);//获取图片旋转类型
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
            Log.d("diy_picture_upload", "ori:" + ori + ",digree:" + digree);
            Matrix mtx = new Matrix();
            mtx.postRotate(digree);
            // Filtered rotation gives a new upright bitmap; a 4000x3000 image with code 6 becomes
            // 3000x4000.
            bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), mtx, true);
        } catch (IOException exif) {       /// 处理IO异常
            exif.printStackTrace();
        }

        // Scales to 5 percent per side, so 3000x4000 becomes 150x200, and publishes it as the
        // shared LOGO before closing.
        Matrix matrix = new Matrix();
        float scale1 = 0.05f;
        matrix.setScale(scale1, scale1);
        bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
        DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.LOGO = bp;
        phone_picture_list.this.finish();
    }

    private static final int NONE = 0;
    /**
     * Request code for camera captures, the only case onActivityResult handles.
     */
    private static final int PHOTO_GRAPH = 1;// 拍照
    private static final int PHOTO_ZOOM = 2; // 缩放
    private static final int PHOTO_RESOULT = 3;// 结果

    private void openCamera_2() {
        // Creates a Pictures folder on the external storage root; the photo itself goes to the
        // MediaStore location set below.
        File file=new File(Environment.getExternalStorageDirectory(),"Pictures");
        if(!file.exists()){
            file.mkdir();
        }
        // The timestamp keeps display names distinct, which matters because onActivityResult looks
        // the photo up by this name.
        fileName="IMG_"+System.currentTimeMillis()+".jpg";
        String photoName=file.getAbsolutePath()+"/"+fileName;

        ContentValues contentValues=new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // RELATIVE_PATH is honoured on Android 10 and later; the new image row goes under
        // DCIM/Pictures.
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + "Pictures");
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/JPEG");
        // The camera writes into this MediaStore row; if insert returns null, no output location
        // is passed to the camera.
        Uri outUri = phone_picture_list.this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        Intent captureIntent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);

        startActivityForResult(captureIntent, PHOTO_GRAPH);
    }

    //拍照后
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("拍照", "resultCode:" + resultCode);
        Log.d("拍照", "requestCode:" + requestCode);
        // Cancelled or failed captures are ignored; only an OK result for PHOTO_GRAPH is
        // processed.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PHOTO_GRAPH:
                    Cursor cursor = null;
                    try {
                        // Finds the captured image by the display name stored in fileName, since
                        // the camera intent writes to a MediaStore row rather than returning the
                        // file.
                        cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Images.ImageColumns._ID},MediaStore.Images.ImageColumns.DISPLAY_NAME+"=? ",
                                new String[]{this.fileName},null);
                        Log.d("拍照","进来了");
                        if(cursor!=null && cursor.moveToFirst()){
                            do {
                                long id=cursor.getLong(0);
                                android.net.Uri uri= ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,id);
                                Log.d("拍照","uri:"+uri.toString());

                                Bitmap bitmap;
                                // The stream is closed right after decoding; picture_just opens a
                                // fresh one to read EXIF.
                                try (InputStream photoIn = getContentResolver().openInputStream(uri)) {
                                    bitmap = BitmapFactory.decodeStream(photoIn);
                                }
                                bitmap = picture_just(bitmap, uri);


                                Matrix matrix = new Matrix();
                                float scale = 0.05f;
                                matrix.setScale(scale, scale);
                                // Same 5 percent reduction as the gallery path, so both sources
                                // give LOGO the same scale.
                                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                                DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.LOGO = bitmap;
                                // Stops the service started by init before closing, as onDestroy
                                // also does.
                                Service_stop();
                                phone_picture_list.this.finish();
                            }
                            while (cursor.moveToNext());

                        }else{
                            Toast.makeText(this,"no photo",Toast.LENGTH_SHORT).show();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void startPhotoZoom_uri(Uri uri) {
        // The last path segment is replaced at once by the extension mapped from the resolver's
        // MIME type, so a URI whose type is unknown gives a null extension.
        String type = uri.getLastPathSegment();
        ContentResolver c = getContentResolver();
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        type = mime.getExtensionFromMimeType(c.getType(uri));
        Log.d("拍照", "type:" + type);
        if (type.equals("gif")) {
            return;
        }
        if (type.equals("mp4")) {
            return;
        }
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bp = BitmapFactory.decodeStream(inputStream);
        try {
            // EXIF is read from a second stream because the first one has already been consumed by
            // decoding.
            ExifInterface exif = new ExifInterface(getContentResolver().openInputStream(uri));
            int ori = exif.getAttributeInt("Orientation", 0);//获取图片旋转类型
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
            Log.d("拍照", "ori:" + ori + ",digree:" + digree);
            Matrix mtx = new Matrix();
            mtx.postRotate(digree);
            bp = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), mtx, true);
        } catch (IOException exif) {       /// 处理IO异常
            exif.printStackTrace();
            Log.d("拍照", "e.printStackTrace()");
        }

        Log.d("拍照", "bitmap.getHeight():" + bp.getHeight());
        // Fits the image to the device thumbnail size before reading pixels, so the frame holds
        // exactly thumbWidth by thumbHeight values.
        Bitmap bitmap = BitmapUtils.scaleBitmap(bp, DiyManager.thumbWidth, DiyManager.thumbHeight);
        Log.d("拍照", "bitmap.getHeight():" + bitmap.getHeight());
        ArrayList<int[]> dataList = new ArrayList<>();
        // One frame of pixels in column-major order; the list holds a single frame, so the folder
        // name ends in _1 and CMD_send_daa takes the single-frame branch.
        int[] data = BitmapUtils.readPixelsColumnMajor(bitmap);
        dataList.add(data);

        // Folder name is picture_, the seconds timestamp and the frame count, under the sender's
        // save directory.
        String dirName = "picture_" + System.currentTimeMillis() / 1000 + "_" + dataList.size();
        String dirPath = LanleRioSender.saveDir + "/" + dirName + "/";

        // Speed 100 and direction 0 are fixed for this path; CMD_send_daa copies them into the
        // shared config from the saved file.
        DiyDataBean diyDataBean = new DiyDataBean();
        diyDataBean.setDataList(dataList);
        diyDataBean.setSpeed(100);
        diyDataBean.setDirection(0);
        // Any old data.txt is deleted before appending, so the file holds one JSON line.
        FileOperations.deleteSingleFile(dirPath + "data.txt");

        FileOperations.appendLine(dirPath, "data.txt", GsonUtils.toJson(diyDataBean));
        // The preview copies the same int array as it is into a bitmap of the thumbnail size and
        // saves it as 0.png.
        Bitmap savePng = Bitmap.createBitmap(DiyManager.thumbWidth, DiyManager.thumbHeight, Bitmap.Config.ARGB_8888);
        savePng.copyPixelsFromBuffer(IntBuffer.wrap(data));
        FileOperations.saveBitmap(savePng, dirPath + "0.png");
        String folder = dirPath.substring(0, dirPath.length() - 1);
        SceneAdapter.SceneItem item = new SceneAdapter.SceneItem();
        item.path = dirPath;
        // Sending works from the folder path alone; CMD_send_daa parses data.txt written above.
        this.CMD_send_daa(item);
    }

    /**
     * Returns the bitmap rotated from the URI's EXIF orientation, or the input unchanged if the
     * stream or EXIF cannot be read.
     */
    private Bitmap picture_just(Bitmap bp, Uri uri) {
        try (InputStream exifIn = getContentResolver().openInputStream(uri)) {
            ExifInterface exif = new ExifInterface(exifIn);
            int ori = exif.getAttributeInt("Orientation", 0);//获取图片旋转类型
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
            Log.d("拍照", "ori:" + ori + ",digree:" + digree);
            Matrix mtx = new Matrix();
            mtx.postRotate(digree);
            return Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), mtx, true);
        } catch (IOException exif) {       /// 处理IO异常
            exif.printStackTrace();
            Log.d("拍照", "e.printStackTrace()");
        }
        return bp;
    }

    /**
     * Path-based form: decodes the file and rotates it from its EXIF tag, returning the unrotated
     * bitmap if EXIF reading throws.
     */
    private Bitmap picture_just(String path) {
        Bitmap bp = BitmapFactory.decodeFile(path);
        try {
            ExifInterface exif = new ExifInterface(path);
            int ori = exif.getAttributeInt("Orientation", 0);//获取图片旋转类型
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
            Log.d("拍照", "ori:" + ori + ",digree:" + digree);
            Matrix mtx = new Matrix();
            mtx.postRotate(digree);
            return Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), mtx, true);
        } catch (IOException exif) {       /// 处理IO异常
            exif.printStackTrace();
            Log.d("拍照", "e.printStackTrace()");
        }
        return bp;
    }


    /**
     * Builds the grid list: images first in provider order, then videos newest first, then
     * reversed behind a front slot for the camera.
     */
    private List<VideoItem> getLocalAllVideo() {
        ArrayList<VideoItem> glist = new ArrayList();
        String[] projection = new String[]{MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.Media.DATA};

        // Null projection returns every image column, so DISPLAY_NAME, DATA, DESCRIPTION and SIZE
        // can all be read below.
        Cursor imageFiles = queryMedia(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);

        while (imageFiles != null && imageFiles.moveToNext()) {
            String imageName = imageFiles.getString(imageFiles.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME));
            Log.d("ImgActivity: ", "initImages: imageName: " + imageName);


            byte location_byte[] = imageFiles.getBlob(imageFiles.getColumnIndex(MediaStore.Images.Media.DATA));

            // The DATA column is read as bytes and its last byte is dropped before decoding it
            // into a string.
            String location = new String(location_byte, 0, location_byte.length - 1);
            Log.d("ImgActivity: ", "initImages: imageLocation: " + location);


            String desc = imageFiles.getString(imageFiles.getColumnIndex(MediaStore.Images.ImageColumns.DESCRIPTION));
            Log.d("ImgActivity", "initImages: ImageDesc: " + desc);

            Log.d("ImgActivity", "location.equals(\"gif\"): " + location.equals("gif"));

            // Suffix is the text after the last dot, for example jpg for a path ending in a.jpg; a
            // path with no dot gives the whole path.
            String name_suffix = location.substring(location.lastIndexOf(".") + 1, location.length());
            Log.d("ImgActivity", "name_suffix:" + name_suffix);

            // GIFs are listed only when show_gif is set; every other image needs show_picture and
            // a size above zero.
            if (name_suffix.equals("gif")) {
                if (show_gif) {
                    VideoItem videoItem = new VideoItem();
                    videoItem.path = name_suffix;

                    videoItem.url = imageFiles.getString(imageFiles.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoItem.size = imageFiles.getLong(imageFiles.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    videoItem.name = imageFiles.getString(imageFiles.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    glist.add(videoItem);
                }
            } else if (show_picture) {
                long size = imageFiles.getLong(imageFiles.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                if(size>0){
                    VideoItem videoItem = new VideoItem();
                    videoItem.path = name_suffix;
                    videoItem.url = imageFiles.getString(imageFiles.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    videoItem.name = imageFiles.getString(imageFiles.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    glist.add(videoItem);
                }

            }
        }
        if (imageFiles != null) {
            imageFiles.close();
        }
        Log.d("ImgActivity: ", "initImage: imageList.size: " + glist.size());


        // Videos are sorted newest first; the cursor is walked even when show_video is false, in
        // which case nothing is added.
        Cursor cursor = queryMedia(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, "date_added DESC");
        if (cursor == null) {
            return glist;
        }
        if (cursor.moveToFirst()) {
            while(true) {
                if (show_video) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String name_suffix = path.substring(path.lastIndexOf(".") + 1, path.length());
                    Log.d("ImgActivity12: ", "initImage:" + path + ",name_suffix:" + name_suffix);

                    VideoItem videoItem = new VideoItem();
                    videoItem.path = name_suffix;
                    // Video items are created already checked and use the duration column for
                    // lastModified.
                    videoItem.checked = true;
                    videoItem.url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    videoItem.lastModified = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    videoItem.size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    videoItem.name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    glist.add(videoItem);
                }
                if (!cursor.moveToNext()) {
                    break;
                }
            }
        }
        cursor.close();

        // 第0项留给相机入口，其余倒序排列
        ArrayList<VideoItem> list = new ArrayList<>();
        // Position 0 takes a copy of the first collected item and the rest follow in reverse, so
        // [A, B, C] becomes [A, C, B, A]; the click handler treats position 0 as the camera.
        int max = glist.size();
        if (max > 0) {
            list.add(glist.get(0));
            for (int i = 0; i < glist.size(); i++) {
                list.add(glist.get(max - i - 1));
            }
        } else {
            // With nothing collected, a single DiySender item keeps position 0 present for the
            // camera entry.
            list.add(new DiySender());
        }

        return list;
    }

    /**
     * Returns null when storage permission is missing, which both callers treat as an empty
     * result.
     */
    private Cursor queryMedia(Uri uri, String[] projection, String sortOrder) {
        try {
            return getContentResolver().query(uri, projection, null, null, sortOrder);
        } catch (SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void get_permission() {

        //摄像
        String[] neededPermissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        // Each denied permission triggers a request for all three together, so up to three
        // identical requests can be made.
        for (int i = 0; i < neededPermissions.length; i++) {
            String neededPermission = neededPermissions[i];
            if (ContextCompat.checkSelfPermission(getApplicationContext(), neededPermission)
                    == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this,neededPermissions,10001);
            }
        }

        // These checks run before the user answers any request, so they report the state at launch
        // and are only logged.
        boolean readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
        boolean cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;

        Log.d("ImgActivity:", "getImageFromDesc: \n");
        Log.d("ImgActivity: ", "readPermission: " + readPermission + "\n");
        Log.d("ImgActivity： ", "cameraPermission: " + cameraPermission + "\n");
    }

    //启动服务
    public void Service_start() {
        // Started from the delayed task in init and stopped in onDestroy and after a capture.
        Intent intent = new Intent(this, ForegroundService.class);
        startService(intent);
    }

    public void Service_stop() {
        Intent intent = new Intent(phone_picture_list.this, ForegroundService.class);
        stopService(intent);
    }

    //_________________-顶部菜单__________________-
    public void layout_top_bar_init() {
        TextView name  = (TextView) findViewById(R.id.tv_top_bar_text);
        ImageButton power_switch = (ImageButton) findViewById(R.id.ibt_top_bar_right);
        ImageButton top_bar_back = (ImageButton) findViewById(R.id.ibt_top_bar_back);
        LinearLayout top_bar_back_layout = (LinearLayout) findViewById(R.id.ll_top_bar_left);
        // The right-hand switch is hidden and its click case does nothing; back arrow and left
        // area both close the activity.
        name.setText(R.string.photoAlbum);
        power_switch.setVisibility(View.INVISIBLE);

        View.OnClickListener mListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                switch (id) {
                    case R.id.ibt_top_bar_back:
                    case R.id.ll_top_bar_left:
                        phone_picture_list.this.finish();
                        break;
                    case R.id.ibt_top_bar_right:   //开关
                        break;
                    default:
                        break;
                }
            }
        };

        top_bar_back.setOnClickListener(mListener);
        top_bar_back_layout.setOnClickListener(mListener);


    }


}
