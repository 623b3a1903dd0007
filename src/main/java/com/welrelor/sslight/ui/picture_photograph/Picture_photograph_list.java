/*
 * Shows the curtain-light DIY picture screen and, when started with an image path, turns that
 * image into per-pixel colour commands sent over BLE. onCreate sets the global grid size from the
 * selected product, builds a one-page pager, and shows either a circular floating menu or a single
 * add button, depending on the product and the device's abilities. A still image passed as
 * "Path_Return" is decoded, rotated by its EXIF orientation, scaled to the thumbnail size, saved
 * as JSON plus PNG, read back, and sent frame by frame in chunks of batchSize pixels. The CmdS_*
 * helpers share the DiyGlobalPictureConfig statics and the app's BleModel. Every onCreate ends by
 * sending type 5 and setting the colour mode.
 */
package com.welrelor.sslight.ui.picture_photograph;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.diy.model.EffectMode;
import app.module.ModuleRegistry;
import app.device.config.DeviceConfig;
import app.device.config.mode.SingModeInfo;
import app.diy.scene.LanleRioSender;
import app.ui.dialog.SendProgressDialog;
import app.file.FileOperations;
import app.gif.listeners.DiyManager;
import app.permission.PermissionManager;
import app.diy.picture.AddPermissionClickListener;
import app.diy.picture.AddPictureClickListener;
import app.diy.picture.DiyCmdSender3;
import app.diy.picture.DiyScenePictureFragment;
import app.diy.picture.DiyShowCallback;
import app.diy.picture.PhotoEditClickListener;
import app.diy.picture.PhotoMenuListener;
import app.diy.text.DiyTextConfig;
import app.gif.BitmapUtils;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;
import app.mural.MuralUtils;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Picture_photograph_list extends AppCompatActivity {
    /**
     * Image path from the "Path_Return" extra; when the extra is absent it stays null and no
     * picture is sent.
     */
    public String returnPath = null;
    public ViewPager2 pager;
    public Diy_Picture_list.FragmentClassAdapter adapter;
    public ImageView addButton;
    /**
     * Pixels per colour command, computed by integer division: if MTU_PAYLOAD were 244, (244 - 1)
     * / 5 gives 48. Both the plain chunking loop and ChristmasCanvasHelp.sendDiyCmds use this
     * value.
     */
    public int batchSize = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;
    /**
     * Set by applyForPermission; onRequestPermissionsResult forwards the system's answer to it.
     */
    public PermissionManager permissionHelper;
    public FloatingActionMenu actionMenu;
    /**
     * Assigned in onCreate, so it holds the most recently created instance.
     */
    public static Picture_photograph_list instance;

    //发送编辑后的图片指令
    public final void CmdS_D2_send(int imageMode, int[] number, int[] argb) {
        // Builds one chunk command. Callers pass the 1-based frame number as mode, the pixel
        // indices as ids, and the device colour values as values, index-aligned with ids.
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = imageMode;
        cmd.ids = number;
        cmd.values = argb;

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Every result callback, whatever its code, adds one to CmdManager.sCounter. onCreate
        // resets that counter to 0 before a send run, so it tracks how many chunks have reported
        // back.
        CmdManager.CmdResultCallback callback = new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String message, UUID serviceUUID, UUID characteristicUUID, BleDeviceInfo bleInfo) {CmdManager.sCounter++;}
        };
        model.sendCommandWithCallback(model.macList, cmd, 300l, callback);
        return;
    }

    //发送时间间隔
    public final void CmdS_Set_dynamic_picture_send(int picture_size, int picture_style) {
        // Sends a TimerCmd built from both arguments to all addresses in macList, with no
        // callback. onCreate uses it with style 0 and style 2 around the frames of a multi-frame
        // picture.
        TimerCmd timerCmd = new TimerCmd(picture_size, picture_style);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, timerCmd, null, null);
        return;
    }

    //发送制式参数
    public final void CmdS_type_send(int Screen_type) {
        // The type is stored globally first because ProgressCmd reads it back as third, next to
        // the current direction and speed. Callers must therefore set those globals before
        // calling.
        DiyGlobalPictureConfig.CmdS_D0_type = Screen_type;
        ProgressCmd cmd = new ProgressCmd();
        cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        cmd.third = DiyGlobalPictureConfig.CmdS_D0_type;

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);
        // Type 2 also sends a dynamic picture mode: BREATH when the stored direction equals
        // BREATH's value, and FLASH for any other direction.
        if (DiyGlobalPictureConfig.CmdS_D0_type == 2) {
            EffectMode mode = DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get() ? EffectMode.BREATH : EffectMode.FLASH;
            LanleRioShowActivity.sendDynamicPictureModel(mode);
        }
        return;
    }

    /**
     * 申请权限
     */
    public void applyForPermission() {
        // Requests storage, camera and notification permissions. The phone picture list opens,
        // with flags false, true, false, only after the Success callback.
        PermissionManager mgr = new PermissionManager(this, this);

        mgr.addStorage();
        mgr.addCamera();
        mgr.addNotificationSetting();

        mgr.callback = new PermissionManager.PermissionCallback() {
            @Override
            public void Success() {
                phone_picture_list.start(Picture_photograph_list.this, false, true, false);
            }
        };

        mgr.prepareAndRequest();
        // Kept so the permission result can be handed back to this same manager.
        permissionHelper = mgr;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy__picture_list);

        // 获取传入的图片路径
        if (getIntent() != null) returnPath = getIntent().getStringExtra("Path_Return");

        instance = this;

        // Two product indices fix the grid size: 28028 sets x_num and y_num to 40, and 29029 sets
        // them to 30. Any other index keeps the previous values.
        if (LanleRioSender.selectedIndex == 28028)
            DiyGlobalPictureConfig.x_num = DiyGlobalPictureConfig.y_num = 40;
        else if (LanleRioSender.selectedIndex == 29029)
            DiyGlobalPictureConfig.x_num = DiyGlobalPictureConfig.y_num = 30;

        // Any exception from the prepare step is ignored, so the screen still builds.
        try {
            MuralUtils.settings.picturePrepare.run();
        } catch (Exception exception) {
        }
        // 初始化DIY界面
        this.pager = (ViewPager2) findViewById(R.id.pager);
        LanleRioSender.frameCount = 2;
        // The adapter is given a single fragment class, DiyScenePictureFragment.
        this.adapter = new Diy_Picture_list.FragmentClassAdapter(this, new Class[]{DiyScenePictureFragment.class});
        this.pager.setAdapter(this.adapter);
        addButton = findViewById(R.id.diy_add);
        Log.d("拍照功能", "CMD_07_CameraFunction:" + ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction);
        // can_sing becomes true only when settings, its joint and modeInfo are all non-null and
        // singMode is set.
        boolean can_sing = false;
        ModuleRegistry module = MuralUtils.settings;
        if (module != null && module.joint != null) {
            SingModeInfo mode = module.joint.modeInfo;
            if (mode != null && mode.singMode) can_sing = true;
        }
        // The circular menu replaces the plain add button for 30x30 or 40x40 curtain products, for
        // devices reporting cameraFunction, or when sing mode is on. Otherwise addButton stays
        // visible.
        if (ProductInfoProvider.isCurtain_light_30_30(LanleRioSender.selectedIndex) || ProductInfoProvider.isCurtain_light_40_40(LanleRioSender.selectedIndex) || ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.cameraFunction || can_sing) {
            ImageView child_1 = new ImageView(this);
            child_1.setImageDrawable(getResources().getDrawable(R.drawable.ic_add_2));
            final int size = getResources().getDimensionPixelSize(R.dimen.action_button_size);
            final int margin = getResources().getDimensionPixelSize(R.dimen.action_button_margin);
            FloatingActionButton.LayoutParams params = new FloatingActionButton.LayoutParams(size, size, 85);
            params.setMargins(margin, margin, margin, margin);
            Drawable drawable = getResources().getDrawable(R.drawable.outline_add_circle_white_48);
            FloatingActionButton menuButton = new FloatingActionButton(this, params, 0, drawable, 1, null, null);
            final int subSize = getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);
            final FrameLayout.LayoutParams subParams = new FrameLayout.LayoutParams(subSize, subSize, 51);
            //初始化两个侧按钮
            final ImageView info_Icon = new ImageView(this);
            info_Icon.setImageDrawable(getResources().getDrawable(R.drawable.diy_picture_edit));
            final FrameLayout editPhoto = new SubActionButton(this, subParams, 0, null, info_Icon, null);
            final ImageView info_Icon1 = new ImageView(this);
            info_Icon1.setImageDrawable(getResources().getDrawable(R.drawable.diy_picture_updata));
            final FrameLayout addPhoto = new SubActionButton(this, subParams, 0, null, info_Icon1, null);
            ArrayList<FloatingActionMenu.Item> subButtons = new ArrayList<>();
            int radius = getResources().getDimensionPixelSize(R.dimen.action_menu_radius);
            com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler attr = new com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler();
            subButtons.add(new FloatingActionMenu.Item(editPhoto, 0, 0));
            subButtons.add(new FloatingActionMenu.Item(addPhoto, 0, 0));
            // Both sub buttons are laid out on the arc between 180 and 270 degrees at the menu
            // radius, with animation enabled.
            actionMenu = new FloatingActionMenu(menuButton, 180, 270, radius, subButtons, attr, true,
                    null);
            actionMenu.setStateChangeListener(new PhotoMenuListener(this, menuButton));

            // The edit sub button gets AddPictureClickListener and the upload sub button gets
            // AddPermissionClickListener, each holding this activity.
            editPhoto.setOnClickListener(new AddPictureClickListener(this));
            addPhoto.setOnClickListener(new AddPermissionClickListener(this));

            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        // This listener is attached even when the button is hidden behind the menu.
        addButton.setOnClickListener(new PhotoEditClickListener(this));

        // 处理传入的图片并发送到设备
        if (returnPath != null) {
            // The type is the text after the last dot, compared case-sensitively. "a/b.gif" gives
            // "gif" and is not sent from here, while a path with no dot yields the whole path and
            // goes on to decoding.
            String fileType = returnPath.substring(returnPath.lastIndexOf(".") + 1, returnPath.length());
            Log.d("gifdiy", "type:" + fileType);
            if (fileType.equals("gif") || fileType.equals("mp4")) {
            } else {
                // decodeFile returns null when the path is not a decodable image, and then
                // nothing below is done.
                Bitmap bitmap = BitmapFactory.decodeFile(returnPath);
                if (bitmap != null) {
                // 修正图片角度
                try {
                    ExifInterface reader = new ExifInterface(returnPath);
                    // EXIF orientations 6, 3 and 8 map to 90, 180 and 270 degrees. A 0 or any
                    // other value leaves digree at 0, so the matrix does not rotate.
                    int ori = reader.getAttributeInt("Orientation", 0);
                    int digree = 0;
                    switch (ori) {
                        case 6:
                            digree = 90;
                            break;
                        case 3:
                            digree = 180;
                            break;
                        case 8:
                            digree = 270;
                            break;
                    }
                    Log.d("diy_picture_upload", "ori:" + ori + ",digree:" + digree);
                    Matrix m = new Matrix();
                    m.postRotate(digree);
                    // createBitmap applies the rotation with filtering; a 90 or 270 degree turn
                    // swaps width and height before scaling.
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                            m, true);
                } catch (IOException e) {
                    // If the EXIF data cannot be read, the bitmap keeps its decoded orientation.
                    e.printStackTrace();
                }
                //裁剪
                Log.d("gifdiy", "bitmap.getHeight():" + bitmap.getHeight());
                // Scaled to the thumbnail size so the colour array fits the thumbWidth by
                // thumbHeight bitmap filled further down.
                bitmap = BitmapUtils.scaleBitmap(bitmap, DiyManager.thumbWidth, DiyManager.thumbHeight);
                Log.d("gifdiy", "bitmap.getHeight():" + bitmap.getHeight());
                //排布
                int[] colors = BitmapUtils.applyGammaAndNormalize(bitmap);
                ArrayList<int[]> colorList = new ArrayList<>();
                colorList.add(colors);
                long time = System.currentTimeMillis();
                time = time / 1000;
                // The name uses whole seconds and the list size, which is 1 here: 5000 ms gives
                // picture_5_1.
                String ImageName = "picture_" + time + "_" + colorList.size();
                // Each picture gets its own directory under the product's Curtain_DIY folder,
                // ending in a slash so file names can be appended.
                String FilePath = this.getFilesDir() + "/Curtain_DIY" + LanleRioSender.selectedIndex + "/" + ImageName + "/";
                DiyDataBean bean = new DiyDataBean();
                bean.setDataList(colorList);
                bean.setSpeed(100);
                bean.setDirection(0);
                // The old data.txt is deleted first, so the append below starts from an empty
                // file. The JSON holds the frame list with speed 100 and direction 0.
                FileOperations.deleteSingleFile(FilePath + "data.txt");
                FileOperations.appendLine(FilePath, "data.txt", com.blankj.utilcode.util.GsonUtils.toJson(bean));
                // The preview 0.png is rebuilt from the same colour array, copied pixel for pixel
                // into an ARGB_8888 bitmap.
                Bitmap temp = Bitmap.createBitmap(DiyManager.thumbWidth, DiyManager.thumbHeight, Bitmap.Config.ARGB_8888);
                IntBuffer buf = IntBuffer.wrap(colors);
                temp.copyPixelsFromBuffer(buf);
                FileOperations.saveBitmap(temp, FilePath + 0 + ".png");
                FilePath.substring(0, FilePath.length() - 1);
                Log.d("diy_picture_11", "LiveBusConstant1");
                Log.d("diy_picture_11", "LiveBusConstant2");
                // The bean is read back from the directory just written. Its speed and direction
                // go into the globals before CmdS_type_send(0) runs, so ProgressCmd carries them.
                DiyDataBean dynamicPictureBean = DiyGlobalPictureConfig.parseJson(FilePath);
                if (dynamicPictureBean == null) {
                } else {
                    DiyGlobalPictureConfig.diy_picture_speed = dynamicPictureBean.getSpeed();
                    DiyGlobalPictureConfig.diy_picture_direction = dynamicPictureBean.getDirection();
                    List<int[]> list = dynamicPictureBean.getDataList();
                    if (list == null || list.size() <= 0) {
                    } else {
                        // Type 0 is sent first. A multi-frame list then opens frame 1 with a timer
                        // command, while a single frame is marked with type 3 instead.
                        CmdS_type_send(0);
                        if (list.size() > 1) {
                            CmdS_Set_dynamic_picture_send(1, 0);
                        } else {
                            CmdS_type_send(3);
                        }
                        Log.d("diy_picture_11", "CMD_send_daa:1");
                        CanvasImpl canvasHelp = CanvasImpl.getCanvasHelp();
                        int zeroCount = 0;
                        ((MyApp) BaseApplication.instance).getBleModel();
                        // Reset before sending so the D2 callbacks count only this run's chunks.
                        CmdManager.sCounter = 0;
                        Log.d("diy_picture_11", "dataList.size():" + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            // Between frames, frame i is closed with style 2 and frame i + 1
                            // opened with style 0. For three frames the order is (1,0), frame 1,
                            // (1,2), (2,0), frame 2, (2,2), (3,0), frame 3, (3,2).
                            if (i > 0) {
                                CmdS_Set_dynamic_picture_send(i, 2);
                                CmdS_Set_dynamic_picture_send(i + 1, 0);
                            }
                            int[] frameColors = list.get(i);
                            // Christmas canvases chunk the frame themselves and return how many
                            // commands they sent; that count is added to the total.
                            if (canvasHelp instanceof ChristmasCanvasHelp) {
                                int CmdCount = ((ChristmasCanvasHelp) canvasHelp).sendDiyCmds(i + 1, batchSize, frameColors, new DiyCmdSender3(this));
                                zeroCount += CmdCount;
                            } else {
                                // The chunk count is the ceiling of length over batchSize: 1600
                                // pixels with batchSize 48 gives 33 full chunks plus one of 16, so
                                // 34 commands.
                                int cmdsPerFrame = frameColors.length / batchSize;
                                if (frameColors.length % batchSize > 0) {
                                    cmdsPerFrame++;
                                }
                                zeroCount += cmdsPerFrame;
                                for (int j = 0; j < cmdsPerFrame; j++) {
                                    int start = j * batchSize;
                                    int end = start + batchSize;
                                    // The last chunk is cut at the array end, so it may hold fewer
                                    // than batchSize pixels.
                                    if (end > frameColors.length) {
                                        end = frameColors.length;
                                    }
                                    int itemCount = end - start;
                                    int[] numbers = new int[itemCount];
                                    int[] argb = new int[itemCount];
                                    for (int k = 0; k < itemCount; k++) {
                                        // ids are absolute pixel indices within the frame, and
                                        // each colour is converted to the device's value form.
                                        numbers[k] = start + k;
                                        argb[k] = DiyTextConfig.colorToDeviceValue(frameColors[numbers[k]]);
                                    }
                                    // Frame numbers sent to the device start at 1, so frame i goes
                                    // out as i + 1.
                                    CmdS_D2_send(i + 1, numbers, argb);
                                }
                            }
                            // Only multi-frame lists get a closing style-2 timer command for their
                            // last frame.
                            if (i == list.size() - 1 && list.size() > 1) {
                                CmdS_Set_dynamic_picture_send(i + 1, 2);
                            }
                        }
                        // The dialog receives the total command count and the save path;
                        // DiyShowCallback receives the same path and the frame list.
                        SendProgressDialog progressDlg = new SendProgressDialog(this, zeroCount, FilePath);
                        progressDlg.callback = new DiyShowCallback(this, FilePath, list);
                        progressDlg.show();
                        Log.d("diy_picture_11", "CMD_send_daa:2");
                    }
                }
                }
            }
        }
        // The save directory depends on the group type. Type 1 appends the MAC address and the
        // connected group size, for example Curtain_DIY_RGB_Series7 plus the MAC plus 3. Other
        // types append only the MAC.
        if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1)
            LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY_RGB_Series" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress() + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ConnectedSize();
        else LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY_RGB" + LanleRioSender.selectedIndex + ((MyApp) BaseApplication.instance).sysParameter.getMacAddress();

        ModuleRegistry registry = MuralUtils.settings;
        if (registry != null) {
            DeviceConfig config = registry.joint;
            if (config != null) {
                SingModeInfo mode = config.modeInfo;
                if (mode != null) {
                    // A sing mode with a non-null baseDir overrides the directory chosen above
                    // with getSingDir().
                    if (mode.baseDir != null) {
                        LanleRioSender.saveDir = mode.getSingDir();
                        Log.d("图片路径", "Curtain_DIY_Path_Address:" + LanleRioSender.saveDir);
                    }
                }
            }
        }

        // Runs on every create after any picture send, so the last stored type is 5. Colour_Mode
        // is then set to 1.
        CmdS_type_send(5);
        DiyGlobalPictureConfig.Colour_Mode = 1;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("gifdiy", "resultCode:" + resultCode);
        Log.d("gifdiy", "requestCode:" + requestCode);
        // Request codes 1 and 2 only log. super is still called so the base class receives the
        // result.
        if (requestCode == 1) {
            new File(Environment.getExternalStorageDirectory() + "/" + "temp.jpg");
            Log.d("gifdiy", "open_uri:" + null);
        } else if (requestCode == 2) {
            Log.d("gifdiy", "1");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionHelper.handlePermissionResult(requestCode, permissions);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        Log.d("测试退出", "1");
        super.onStop();
    }
}
