/*
 * Hosts the picture DIY screen for the LED product picked in LanleRioSender.selectedIndex: a
 * ViewPager2 with one LanleRioFragment page, an add control chosen by product, and a
 * LanleRioSender.saveDir path built from the device info. A picked image (request code 2) that is
 * not a gif or mp4 is decoded, turned upright using its EXIF tag, scaled to the thumbnail size,
 * and saved as data.txt and 0.png in a new folder. That folder's JSON is then read back and sent
 * over BLE as ProgressCmd, TimerCmd and MultiValueCmd packets, and a SendProgressDialog is shown.
 * The send helpers share static state in DiyGlobalPictureConfig and CmdManager.sCounter.
 * FragmentClassAdapter builds pages from a list of classes and is also used by Diy_Text_list.
 */
package com.welrelor.sslight.ui.curtain_light;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ble.command.CmdManager;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.ble.model.BleDeviceInfo;
import app.lanlerio.send.DeviceInfo;
import app.diy.model.EffectMode;
import app.diy.scene.CmdSendListener;
import app.diy.scene.LanleRioFragment;
import app.diy.scene.LanleRioSender;
import app.diy.scene.PictureListAddClickListener;
import app.diy.scene.PictureListMenuListener;
import app.diy.scene.PictureListSendCallback;
import app.diy.scene.PicturePickClickListener;
import app.diy.scene.StartPhotoClickListener;
import app.diy.text.DiyTextConfig;
import app.file.FileOperations;
import app.gif.BitmapUtils;
import app.gif.listeners.DiyManager;
import app.mural.MuralUtils;
import app.permission.PermissionManager;
import app.ui.dialog.SendProgressDialog;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Diy_Picture_list extends AppCompatActivity {
    public ImageView addButton;
    public FloatingActionMenu floatingMenu;
    public static final int NONE = 0;
    public FragmentClassAdapter pagerAdapter;
    public ViewPager2 viewPager;
    public PermissionManager permissionHelper;
    /**
     * Number of pixels packed into one MultiValueCmd: each pixel appears to take 3 payload bytes
     * after 1 reserved byte, so a payload of 61 would give (61 - 1) / 3 = 20 pixels per packet.
     */
    public int spanCount = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy__picture_list);
        // Must run before the fragment is created, because the grid size comes from the product
        // index set by the previous screen.
        DiyGlobalPictureConfig.Set_x_num_y_num(LanleRioSender.selectedIndex);
        viewPager = findViewById(R.id.pager);
        // Static state shared with the sender and fragment; this screen resets it to 2 on every
        // open.
        LanleRioSender.frameCount = 2;
        // A single page; the raw-typed adapter creates the LanleRioFragment through its
        // no-argument constructor.
        pagerAdapter = new FragmentClassAdapter(this, new Class[]{LanleRioFragment.class});
        // 设置适配器
        viewPager.setAdapter(pagerAdapter);

        //固定底部按钮
        addButton = findViewById(R.id.diy_add);
        // these product types use the floating action menu instead of the plain add button
        if (LanleRioSender.selectedIndex == 843843 || LanleRioSender.selectedIndex == 36036) {
            //悬浮按钮菜单
            new ImageView(this).setImageDrawable(getResources().getDrawable(R.drawable.ic_add_2));
            // For these two product indexes a circular floating menu replaces the plain add
            // button: one main button anchored bottom-right with two sub buttons, pick from
            // gallery and take photo.
            int actionButtonSize = getResources().getDimensionPixelSize(R.dimen.action_button_size);
            int actionButtonMargin = getResources().getDimensionPixelSize(R.dimen.action_button_margin);
            int actionMenuRadius = getResources().getDimensionPixelSize(R.dimen.action_menu_radius);
            com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.LayoutParams layoutParams = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton.LayoutParams(actionButtonSize, actionButtonSize, Gravity.BOTTOM | Gravity.RIGHT);
            layoutParams.setMargins(actionButtonMargin, actionButtonMargin, actionButtonMargin, actionButtonMargin);
            Drawable drawable = getResources().getDrawable(R.drawable.outline_add_circle_white_48);
            com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton button = new com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton(this, layoutParams, NONE, drawable, 1, null, null);

            int subActionButtonSize = getResources().getDimensionPixelSize(R.dimen.sub_action_button_size);
            FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(subActionButtonSize, subActionButtonSize, Gravity.TOP | Gravity.LEFT);

            ImageView dice_edit = new ImageView(this);
            dice_edit.setImageDrawable(getResources().getDrawable(R.drawable.diy_picture_edit));
            FrameLayout subActionButton1 = new com.oguzdev.circularfloatingactionmenu.library.SubActionButton(this, layoutParams1, NONE, null, dice_edit, null);

            ImageView diy_updata = new ImageView(this);
            diy_updata.setImageDrawable(getResources().getDrawable(R.drawable.diy_picture_updata));
            FrameLayout subActionButton2 = new com.oguzdev.circularfloatingactionmenu.library.SubActionButton(this, layoutParams1, NONE, null, diy_updata, null);


            ArrayList<FloatingActionMenu.Item> sub_list = new ArrayList<>();

            sub_list.add(new FloatingActionMenu.Item(subActionButton1, 0, 0));
            sub_list.add(new FloatingActionMenu.Item(subActionButton2, 0, 0));
            com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler rMenu = new com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler();
            // The sub buttons fan out over the arc from 180 to 270 degrees, that is, from the left
            // of the bottom-right button round to above it.
            floatingMenu = new FloatingActionMenu(button, 180, 270, actionMenuRadius, sub_list, rMenu, true, null);
            floatingMenu.setStateChangeListener(new PictureListMenuListener(this, button));
            subActionButton1.setOnClickListener(new PicturePickClickListener(this));
            subActionButton2.setOnClickListener(new StartPhotoClickListener(this));
            // The plain button is hidden here but still gets its click listener below, so both
            // branches share that line.
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
        addButton.setOnClickListener(new PictureListAddClickListener(this));
        // The save folder depends on device type, DIY type and group type. Device type 0 with a
        // DIY type other than 1 leaves LanleRioSender.saveDir at whatever it already held.
        DeviceInfo deviceInfo = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this;
        if (deviceInfo.deviceType == 0) {
            if (deviceInfo.diyType == 1) {
                Log.d("\u7ebf\u706f\u7fa4\u7ec4DIY", "MyApp.getInstance().getMyAPP_SYS_Parameter().getGroup_ID():" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID());
                if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() != 1) {
                    // Devices reporting more than one serial number key the folder by
                    // serialNumber; the others key it by ledCount. Either way the product index is
                    // appended after an underscore.
                    if (((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.serialNumberMax > 1) {
                        LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY_"
                                + ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.serialNumber + "_" + LanleRioSender.selectedIndex;
                    } else {
                        LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY_"
                                + ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.ledCount + "_" + LanleRioSender.selectedIndex;
                    }

                } else {
                    LanleRioSender.saveDir = this.getFilesDir() + "/Series_Group_DIY_"
                            + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
                }
            }
        } else {
            Log.d("\u7ebf\u706f\u7fa4\u7ec4DIY", "MyApp.getInstance().getMyAPP_SYS_Parameter().getGroup_ID():" + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID());
            if (((MyApp) BaseApplication.instance).sysParameter.getGroup_type() != 1) {
                // Here there is no separator, so an index of 5 gives ".../Curtain_DIY5", the same
                // form onActivityResult uses for new pictures.
                LanleRioSender.saveDir = this.getFilesDir() + "/Curtain_DIY"
                        + LanleRioSender.selectedIndex;
            } else {
                LanleRioSender.saveDir = this.getFilesDir() + "/Series_Group_DIY_"
                        + ((MyApp) BaseApplication.instance).sysParameter.getGroup_ID();
            }
        }


        boolean isFluorescentLightColorMode = false;
        // Any exception while reading the setting, for example when MuralUtils.settings is null,
        // leaves the mode off.
        try {
            isFluorescentLightColorMode = MuralUtils.settings.fluorescentColorMode;
        } catch (Exception e) {

        }

        // Curtain products always switch the device to type 6 on entry; other products do so only
        // in fluorescent colour mode.
        if (!ProductInfoProvider.isCurtain_light_xx_xx(LanleRioSender.selectedIndex)) {
            if (isFluorescentLightColorMode) {
                CmdS_type_send(6);
            }
        } else {
            CmdS_type_send(6);
        }
        // Reset after the type command, so that command is built without it.
        DiyGlobalPictureConfig.Colour_Mode = 0;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("gifdiy", "resultCode:" + resultCode);
        Log.d("gifdiy", "requestCode:" + requestCode);
        // Request code 1 covers the camera path and request code 2 covers the gallery pick.
        if (requestCode == 1) {

            // 照片的原始资源地址

            File gifFile;
            Uri uri = null;
            gifFile = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
            Log.d("gifdiy", "open_uri:" + uri);
        } else if (requestCode == 2) {
            Log.d("gifdiy", "1");
            // With no data the pick was cancelled, so the method goes straight to super.
            if (data != null) {
                Uri uri = data.getData();

                // 获取文件名
                String fileName = uri.getLastPathSegment();
                Log.i("gifdiy", "fileName:" + fileName);


                // 创建临时文件
                File cacheDir = getCacheDir(); // 获取缓存目录，通常不会直接暴露给用户
                File file = new File(cacheDir, fileName);

                BitmapFactory.decodeFile(fileName);


                ContentResolver contentResolver = getContentResolver();
                MimeTypeMap mine = MimeTypeMap.getSingleton();
                // The extension is derived from the content MIME type rather than the file name.
                // Gif and mp4 picks skip all processing below.
                String type = mine.getExtensionFromMimeType(contentResolver.getType(uri));//获取文件的类型
                Log.d("gifdiy", "type:" + type);


                if (!"gif".equals(type) && !"mp4".equals(type)) {
                    Bitmap bitmap = null;
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(inputStream); // 从输入流创建Bitmap
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The image could not be decoded, so the result is handed to super and the
                    // method returns early.
                    if (bitmap == null) {
                        super.onActivityResult(requestCode, resultCode, data);
                        return;
                    }

                    // A second stream is opened because decodeStream has already consumed the
                    // first one.
                    try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
                        ExifInterface reader = new ExifInterface(inputStream);
                        // EXIF tags 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
                        // including a missing tag (default 0), leaves the bitmap unrotated.
                        int orientation = reader.getAttributeInt("Orientation", 0);//获取图片角度
                        int digree = 0;
                        switch (orientation) {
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
                        Log.d("diy_picture_upload", "ori:" + orientation + ",digree:" + digree);
                        Matrix matrix = new Matrix();
                        matrix.postRotate(digree);
                        // Any IOException while reading EXIF skips this step and keeps the decoded
                        // bitmap as it is.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.d("gifdiy", "bitmap.getHeight():" + bitmap.getHeight());


                    Bitmap scaledBitmap;
                    scaledBitmap = BitmapUtils.scaleBitmap(bitmap, DiyManager.thumbWidth, DiyManager.thumbHeight);
                    Log.d("gifdiy", "bitmap.getHeight():" + scaledBitmap.getHeight());

                    // The gamma-corrected pixel array is used both as the single frame of the
                    // saved data and as the pixels of the 0.png preview.
                    int[] firstMatrix = BitmapUtils.applyGammaAndNormalize(scaledBitmap);

                    ArrayList<int[]> matrixm = new ArrayList<>();
                    matrixm.add(firstMatrix);

                    // The folder name has one-second resolution and ends in "_1", because the list
                    // holds exactly one frame at this point.
                    String newFileDirSub = "picture_" + System.currentTimeMillis() / 1000 + "_" + matrixm.size();
                    String newFileDir = getFilesDir() + "/Curtain_DIY" + LanleRioSender.selectedIndex + "/" + newFileDirSub + "/";

                    DiyDataBean diyDataBean = new DiyDataBean();
                    diyDataBean.setDataList(matrixm);
                    diyDataBean.setSpeed(100);
                    diyDataBean.setDirection(0);

                    //保存配置
                    String dataPath = newFileDir + "data.txt";
                    // The old file is deleted first because appendLine adds a line, and the file
                    // must hold exactly one JSON object.
                    FileOperations.deleteSingleFile(dataPath);
                    String jsonString = com.blankj.utilcode.util.GsonUtils.toJson(diyDataBean);
                    FileOperations.appendLine(newFileDir, "data.txt", jsonString);


                    //保存图片
                    int width = DiyManager.thumbWidth;
                    int height = DiyManager.thumbHeight;
                    Bitmap firstFrame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // copyPixelsFromBuffer needs at least thumbWidth * thumbHeight ints in
                    // firstMatrix; a shorter array makes it throw.
                    firstFrame.copyPixelsFromBuffer(IntBuffer.wrap(firstMatrix));
                    String saveBitmapName = newFileDir + "0.png";
                    FileOperations.saveBitmap(firstFrame, saveBitmapName);


                    newFileDir.substring(0, newFileDir.length() - 1);
                    String gifCmdPath = newFileDir;
                    Log.d("diy_picture_11", "LiveBusConstant1");
                    Log.d("diy_picture_11", "LiveBusConstant2");
                    // Reads the settings just saved (speed 100, direction 0) back into the global
                    // config. CmdS_type_send builds its packet from these globals, so they must be
                    // set before the first send below.
                    DiyDataBean gifCmdBean = DiyGlobalPictureConfig.parseJson(gifCmdPath);
                    if (gifCmdBean != null) {
                        DiyGlobalPictureConfig.diy_picture_speed = gifCmdBean.getSpeed();
                        DiyGlobalPictureConfig.diy_picture_direction = gifCmdBean.getDirection();
                        List<int[]> listd = gifCmdBean.getDataList();
                        if (listd != null) {
                            if (listd.size() > 0) {
                                // Type 0 is sent first. A multi-frame list then opens frame 1 with
                                // a timer mode-0 packet, while a single frame is finished with
                                // type 3.
                                CmdS_type_send(0);
                                if (listd.size() > 1) {
                                    CmdS_Set_dynamic_picture_send(1, 0);
                                } else {
                                    CmdS_type_send(3);
                                }
                                Log.d("diy_picture_11", "CMD_send_daa:1");
                                CanvasImpl canvasHelp = CanvasImpl.getCanvasHelp();
                                // The shared reply counter is zeroed so that each CmdS_D2_send
                                // reply adds to a fresh count.
                                CmdManager.sCounter = 0;
                                int sumb = 0;
                                Log.d("diy_picture_11", "dataList.size():" + listd.size());
                                for (int i = 0; i < listd.size(); i++) {
                                    // Frame numbers on the wire are 1-based. Before each later
                                    // frame, the previous frame number gets mode 2 and the new
                                    // frame number gets mode 0.
                                    if (i > 0) {
                                        CmdS_Set_dynamic_picture_send(i, 2);
                                        CmdS_Set_dynamic_picture_send(i + 1, 0);
                                    }
                                    int[] item = listd.get(i);
                                    // The Christmas canvas sends its own packets and returns how
                                    // many it sent, which goes into the total shown by the dialog.
                                    if (canvasHelp instanceof ChristmasCanvasHelp) {
                                        ChristmasCanvasHelp christmasCanvasHelp = (ChristmasCanvasHelp) canvasHelp;
                                        sumb += christmasCanvasHelp.sendDiyCmds(i + 1, spanCount, item, new CmdSendListener(this));
                                    } else {
                                        // Ceiling division: 100 pixels with spanCount 20 give 5
                                        // packets, and 105 pixels give 6, the last carrying
                                        // indexes 100 to 104.
                                        int sizeSub = item.length / spanCount; //当个动画帧 的CMD长度为
                                        if (item.length % spanCount > 0) {
                                            sizeSub = sizeSub + 1;
                                        }
                                        sumb += sizeSub;
                                        for (int a = 0; a < sizeSub; a++) {
                                            int startSub = a * spanCount;
                                            int end = startSub + spanCount > item.length
                                                    ? item.length : startSub + spanCount;
                                            int[] ids = new int[end - startSub];
                                            int[] values = new int[end - startSub];
                                            for (int b = 0; b < ids.length; b++) {
                                                ids[b] = startSub + b;
                                                // Each packet pairs absolute pixel indexes with
                                                // device colour values, so a chunk needs no offset
                                                // field.
                                                values[b] = DiyTextConfig.colorToDeviceValue(item[ids[b]]);
                                            }
                                            CmdS_D2_send(i + 1, ids, values);
                                        }
                                    }
                                    // In a multi-frame list the last frame also gets a closing
                                    // mode-2 timer packet; a single frame has none.
                                    if (i == listd.size() - 1 && listd.size() > 1) {
                                        CmdS_Set_dynamic_picture_send(i + 1, 2);
                                    }
                                }
                                // sumb is the total packet count for the whole image, passed with
                                // the folder path so the dialog and its callback can follow this
                                // send.
                                SendProgressDialog sendProgressDialog = new SendProgressDialog(this, sumb, gifCmdPath);
                                sendProgressDialog.callback = new PictureListSendCallback(this, gifCmdPath, listd);
                                sendProgressDialog.show();
                                Log.d("diy_picture_11", "CMD_send_daa:2");
                            }
                        }


                    }


                }

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends one TimerCmd for the given 1-based frame number and mode to every address in macList,
     * with no reply callback.
     */
    public final void CmdS_Set_dynamic_picture_send(int frame, int mode) {
        TimerCmd timerCmd = new TimerCmd(frame, mode);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, timerCmd, null, null);
    }

    /**
     * Stores t as the current type, then sends it together with the current direction and speed.
     * Type 2 also sends a breath effect when the direction equals BREATH, and a flash effect
     * otherwise.
     */
    public final void CmdS_type_send(int t) {

        DiyGlobalPictureConfig.CmdS_D0_type = t;
        ProgressCmd cmd = new ProgressCmd();
        cmd.first = DiyGlobalPictureConfig.diy_picture_direction;
        cmd.second = DiyGlobalPictureConfig.diy_picture_speed;
        cmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);
        if (DiyGlobalPictureConfig.CmdS_D0_type == 2) {
            if (DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get()) {
                LanleRioShowActivity.sendDynamicPictureModel(EffectMode.BREATH);
            } else {
                LanleRioShowActivity.sendDynamicPictureModel(EffectMode.FLASH);
            }

        }
    }

    /**
     * Sends one chunk of pixels for frame D1. The reply callback counts every reply in
     * CmdManager.sCounter, whatever its result code.
     */
    public final void CmdS_D2_send(int D1, int[] arr, int[] data) {
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = D1;
        cmd.ids = arr;
        cmd.values = data;
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, 300L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int i, String s, UUID uuid, UUID uuid1, BleDeviceInfo bleDeviceInfo) {
                CmdManager.sCounter++;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first permission result, when no helper exists yet, creates one that asks for camera
        // and storage and opens the phone picture list on success. Later results go to that stored
        // helper.
        PermissionManager helper = permissionHelper;
        if (helper != null) {
            helper.handlePermissionResult(requestCode, permissions);
        } else {
            PermissionManager permissionManager = new PermissionManager(this, this);
            permissionManager.addCamera();
            permissionManager.addStorage();
            permissionManager.callback = new PermissionManager.PermissionCallback() {
                @Override
                public void Success() {
                    phone_picture_list.start(Diy_Picture_list.this, false, true, false);
                }
            };
            permissionManager.prepareAndRequest();
            permissionHelper = permissionManager;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    //Fragment适配器
    public static class FragmentClassAdapter<T extends BaseFragment> extends FragmentStateAdapter {
        /**
         * Page classes in order; the position of each class is its page index.
         */
        public final List<Class<T>> fragmentClasses = new ArrayList<>();

        /**
         * The last instance created for each position. Recreating a page replaces its entry.
         */
        public final Map<Integer, T> fragmentCache = new LinkedHashMap<>();

        public FragmentClassAdapter(@NonNull FragmentActivity activity, Class<?>[] fragmentClasses) {
            super(activity);
            for (Class<?> it : fragmentClasses) {
                this.fragmentClasses.add((Class<T>) it);
            }
        }


        /**
         * 获取指定位置的Fragment实例
         */
        public T getFragment(int position) {
            // Returns null for an out-of-range position, and also for a page the pager has not
            // created yet.
            if (position < 0 || position >= fragmentClasses.size()) {
                return null;
            }
            return fragmentCache.get(position);
        }

        @Override
        public int getItemCount() {
            return fragmentClasses.size();
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position < 0 || position >= fragmentClasses.size()) {
                throw new RuntimeException("ScreenSlidePagerAdapter createFragment error! position=" + position);
            }

            // 通过类对象创建 Fragment 实例
            Class<T> fragmentClass = fragmentClasses.get(position);
            try {
                // newInstance needs a public no-argument constructor; a class without one fails
                // here and is rethrown as a RuntimeException.
                T fragment = fragmentClass.newInstance();
                fragmentCache.put(position, fragment);
                return fragment;
            } catch (IllegalAccessException | InstantiationException e) {
                e.printStackTrace();
                throw new RuntimeException("ScreenSlidePagerAdapter createByClass error! ", e);
            }
        }

    }

    @Override
    public void onStop() {
        Log.d("\u6d4b\u8bd5\u9000\u51fa", "1");
        super.onStop();
    }


}
