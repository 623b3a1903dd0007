/*
 * Shows the saved DIY pictures in a two-column grid and streams a chosen picture's frames to the
 * connected lights over BLE. onInitView wires the views, the adapter callbacks and a LiveEventBus
 * observer on "refresh_diy_list". That observer and the item taps lead into reloadPictureList,
 * removePicture and sendPictureItem. sendPictureItem drives sendModeCommand, sendSceneCommand and
 * sendDataPacket, and each of these sends through the app's BleModel to every address in macList.
 * Static state in DiyGlobalPictureConfig, CmdManager.sCounter and SceneSeekBarFragment.sProgress
 * is shared with other screens. In developer mode, onInitView starts a send thread and three BLE
 * observers, and onDestroy tears them down.
 */
package app.diy.picture;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;
import com.welrelor.sslight.ui.diy_picture.CanvasImpl;
import com.welrelor.sslight.ui.diy_picture.ChristmasCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.ComposeCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.diy_picture.LanleRioShowActivity;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.DIYSceneDataSendThread;
import com.welrelor.sslight.ui.module.Curtain_Public_xx_xx.ModePackage_Property;
import com.welrelor.sslight.ui.picture_photograph.Picture_photograph_list;

import app.ble.command.CmdManager;
import app.ble.command2.BrightnessCommand;
import app.ble.command2.FileCommand;
import app.ble.command2.FileTransmissionCmd;
import app.ble.command2.GifCommand;
import app.ble.command2.LightMode2;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.ble.model.BleDeviceInfo;
import app.device.config.mode.SingModeInfo;
import app.device.model.DeviceRecord;
import app.diy.model.EffectMode;
import app.diy.scene.LanleRioSender;
import app.diy.scene.SceneAdapter;
import app.file.FileOperations;
import app.ixmerio.BaseTopBarFragment;
import app.mural.MuralUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ui.control.GridSpacingDecoration;
import app.ui.dialog.SendProgressDialog;
import app.ui.dialog.SendProgressDialog2;
import upload.s3.S3UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * The fragment is its own listener for the brightness seek bar; its View.OnClickListener method
 * does nothing.
 */
public class DiyScenePictureFragment extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public LinearLayout titleBarLayout;
    public RecyclerView sceneList;
    public SceneAdapter sceneAdapter;
    public SceneViewModel progressHelper;
    public RelativeLayout emptyLayout;
    public Button addButton;
    public TextView hintText;
    public LinearLayout rightBar;
    public LinearLayout leftBar;
    public TextView titleText;
    public TextView progressText;
    public RelativeLayout topBar;
    public String saveDirPath;
    /**
     * Last tapped item, set in onItemClick before anything is sent.
     */
    public SceneAdapter.SceneItem selectedItem;
    /**
     * Set to 1 when a code-3 refresh event asks for a send; nothing in this class sets it back to
     * 0.
     */
    public int sendMode = 0;
    public static final int DEFAULT_INDEX = 0;
    public SingModeInfo deviceInfo;
    /**
     * True only when the joint mode info exists, has a baseDir and is enabled. It gates the send
     * thread, the BLE observers, the right-hand menu and their cleanup in onDestroy.
     */
    public boolean developerMode = false;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_main_scene;
    }

    /**
     * Counts every entry in saveDirPath, not only picture_ files, and reports whether that count
     * has reached the limit. A missing or unlistable directory counts as under the limit. With a
     * limit of 50, exactly 50 entries already blocks the add button.
     */
    public boolean isPictureLimitReached(int limit) {
        File picDir = new File(saveDirPath);
        if (picDir.exists() && picDir.listFiles() != null) {
            File[] files = picDir.listFiles();
            Log.d("DIY上限", "files:" + files.length);
            return files.length >= limit;
        }
        return false;
    }

    /**
     * Number of LEDs per data packet, fixed in the constructor from the MTU payload.
     */
    public int sliceSize;

    public Handler handler;

    public DIYSceneDataSendThread sendThread;

    public SendProgressDialog2 loadingDialog;

    public androidx.lifecycle.Observer fileCommandObserver;

    public androidx.lifecycle.Observer gifCommandObserver;

    public androidx.lifecycle.Observer transmissionObserver;

    /**
     * Registered with observeForever, so it is not bound to a lifecycle and must be removed by
     * hand in onDestroy.
     */
    private androidx.lifecycle.Observer refreshObserver;

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        super.onInitView(view, savedInstanceState);
        // Developer mode needs every link of settings.joint.modeInfo, plus its baseDir, to be
        // non-null; otherwise all developer-only setup below is skipped.
        if(MuralUtils.settings != null){
            if(MuralUtils.settings.joint != null){
                if(MuralUtils.settings.joint.modeInfo != null && MuralUtils.settings.joint.modeInfo.baseDir != null){
                    deviceInfo = MuralUtils.settings.joint.modeInfo;
                    Log.d("开发者RGB", "Curtain_DIY_Path_Address:" + LanleRioSender.saveDir);
                    if(deviceInfo.enabled) {
                        developerMode = MuralUtils.settings.joint.modeInfo.enabled;
                    }
                    if(developerMode){
                        // The handler is bound to the main looper and passed to the send thread,
                        // which is started right away.
                        handler = new LibraryHandler(this, Looper.getMainLooper());
                        sendThread  = new DIYSceneDataSendThread(getContext(), handler);
                        sendThread.start();
                        // These three observers are tied to the fragment's lifecycle, and
                        // onDestroy also removes them explicitly.
                        fileCommandObserver = new FileInfoObserver(this);
                        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileCommand.class).observe(this, fileCommandObserver);
                        gifCommandObserver = new CurtainPropertyObserver(this);
                        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).observe(this, gifCommandObserver);
                        transmissionObserver = new SendProgressObserver(this);
                        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileTransmissionCmd.class).observe(this, transmissionObserver);
                        S3UploadManager.ensureSecretKey();
                    }
                }
            }
        }

        progressHelper = new SceneViewModel();
        progressHelper.bindCallback(null, true);
        //内容
        this.titleBarLayout = (LinearLayout) view.findViewById(R.id.ll_titlebar_seekbar);
        this.sceneList = (RecyclerView) view.findViewById(R.id.rv_scene_list);
        this.emptyLayout = (RelativeLayout) findViewById(R.id.no_diy_layout);
        this.addButton = (Button) findViewById(R.id.add_button);
        this.addButton.setText(R.string.photographUpload);
        this.rightBar = view.findViewById(R.id.ll_top_bar_right);
        this.rightBar.setVisibility(View.INVISIBLE);
        this.hintText = (TextView) findViewById(R.id.text_1);
        this.hintText.setText(getResources().getString(R.string.PleasephotographUpload));
        //顶部
        leftBar = view.findViewById(R.id.ll_top_bar_left);
        rightBar =view.findViewById(R.id.ll_top_bar_right);
        titleText = view.findViewById(R.id.tv_top_bar_text);
        progressText = view.findViewById(R.id.tv_light_progress);
        topBar = view.findViewById(R.id.rl_top_bar);
        titleBarLayout.setVisibility(View.VISIBLE);
        seekBarBig.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        rightBar.setVisibility(View.INVISIBLE);
        //粉色样式
        view.findViewById(R.id.top_bar).setBackgroundColor(Color.parseColor("#FF21CF"));
        // The bar runs from 0 to 99 while sProgress is stored one higher, so a stored 100 puts the
        // thumb at 99, the maximum.
        seekBarBig.setMax(99);
        seekBarBig.setProgress(SceneSeekBarFragment.sProgress - 1);
        seekBarBig.setVisibility(View.VISIBLE);

        seekBarBig.setOnSeekBarChangeListener(this);
        // Only this product type gets the custom back handler; for other types the back controls
        // are left unset here.
        if(ProductInfoProvider.isCurtain_light_30_30(LanleRioSender.selectedIndex)) {
            ImageButton back = view.findViewById(R.id.ibt_top_bar_back);
            BackClickListener l = new BackClickListener(this);
            leftBar.setOnClickListener(l);
            back.setOnClickListener(l);
        }

        // The right bar becomes visible only in developer mode. Tapping the bar forwards to the
        // image button, which opens the popup menu.
        if(developerMode){
            rightBar.setVisibility(View.VISIBLE);
            ibtTopBarRight.setBackground(getContext().getResources().getDrawable(R.drawable.topmore));
            rightBar.setOnClickListener(new MoreClickListener(this));
            ibtTopBarRight.setOnClickListener(new MorePopupListener(this));
        }

        String mainDeviceAddress = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        // The compose mode chosen here decides the folder suffix added to saveDirPath further
        // down; non-compose products use MODE_NULL and get no suffix.
        ComposeCanvasHelp.setMode(ProductInfoProvider.isComposeCategory(((MyApp) BaseApplication.instance).productInfo.provide(mainDeviceAddress).getCategoryNumber()) ? MainCombinationActivity.currentMode : LightMode2.MODE_NULL);

        emptyLayout.setVisibility(View.VISIBLE);
        sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
        Log.d("查看点击", "清空");
        // LanleRioSender.imageViews is static, so clearing it affects every user of that list.
        LanleRioSender.imageViews.clear();// 清空显示图片列表

        // Group type 1 builds the adapter with 2 and any other type with 1; the same group check
        // decides how onItemClick sends.
        sceneAdapter = ((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1 ? new SceneAdapter(2) : new SceneAdapter(1);
        final GridSpacingDecoration.Config gridConfig = new GridSpacingDecoration.Config(getCtx());
        gridConfig.setAll(MuralUtils.dpToPx(getContext(), 10f));
        int right = MuralUtils.dpToPx(getContext(), 10f);
        int bottom = MuralUtils.dpToPx(getContext(), 10f);
        gridConfig.right = right;
        gridConfig.bottom = bottom;
        GridSpacingDecoration divider = new GridSpacingDecoration(gridConfig);
        // All four gaps are 10 dp; right and bottom are set again to the same value after setAll.
        sceneList.addItemDecoration(divider);
        sceneList.setAdapter(sceneAdapter);
        sceneAdapter.context = getCtx();

        sceneAdapter.itemListener = new SceneAdapter.SceneItemListener(){
            @Override
            public void onCollectClick(SceneAdapter.SceneItem item) {

            }

            @Override
            public void onDeleteClick(SceneAdapter.SceneItem item) {
                // The delete callback opens the show activity for this item, passing the folder,
                // the item path, 0 and 1.
                LanleRioShowActivity.start(DiyScenePictureFragment.this.getContext(), DiyScenePictureFragment.this.saveDirPath, item.path, 0, 1);
                Log.d("diy_picture_cs", "saveDirPath:" + DiyScenePictureFragment.this.saveDirPath + ",item.fileDirPath:" + item.path);
            }

            @Override
            public void onItemClick(SceneAdapter.SceneItem item, SceneAdapter.SceneViewHolder itemContainer) {
                Log.d("diy_picture_11", "onIvSceneImagClicked");
                selectedItem = item;

                // Group type 1 always streams the full picture. For other types, a non-zero scene
                // number in the item's JSON is sent in a GifCommand (value 3 plus that number)
                // instead of the frame data. A missing bean or a zero number falls back to a full
                // send.
                if(((MyApp) BaseApplication.instance).sysParameter.getGroup_type() == 1) {
                    sendPictureItem(item);
                } else {
                    DiyDataBean root = DiyGlobalPictureConfig.parseJson(item.path);
                    Log.d("RGBDIY","root" + root);
                    if(root == null || root.getSceneNum() == 0){
                        sendPictureItem(item);
                    } else {
                        GifCommand diy_show = new GifCommand();
                        diy_show.setValue(3, root.getSceneNum());
                        MyApp app = (MyApp) BaseApplication.instance;
                        BleModel model = app.getBleModel();
                        model.sendCommandWithCallback(model.macList, diy_show, null, null);
                    }
                    // Posts code 1, which this fragment's refresh observer only uses to set the
                    // adapter keyword to this path.
                    LiveEventBus.get("refresh_diy_list").post(new DeviceRecord(item.path, 1));

                }
            }

            // Asks for confirmation first; SceneToggleListener gets the fragment and the item and
            // runs when the right button is pressed.
            @Override
            public void onMoreClick(SceneAdapter.SceneItem item) {
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                builder.content = getCtx().getString(R.string.diy_detele_tips);
                builder.rightListener = new SceneToggleListener(DiyScenePictureFragment.this, item);
                builder.create().show();
            }
        };
        // Keeps the empty placeholder and the host activity's add button in step with the item
        // count; the add button hides once there are 36 or more items.
        sceneAdapter.registerAdapterDataObserver((new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyLayout.setVisibility(sceneAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                if(getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(sceneAdapter.getItemCount() < 36 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyLayout.setVisibility(sceneAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                if(getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(sceneAdapter.getItemCount() < 36 ? View.VISIBLE : View.GONE);
                }
            }
        }));


        // The path must be set before reloadPictureList runs below. For example, a base folder
        // "dir" in MODE_B becomes "dir_B", so each compose mode reads its own folder.
        saveDirPath = LanleRioSender.saveDir;
        if(ComposeCanvasHelp.getMode() == LightMode2.MODE_A){
            this.saveDirPath += "_A";
        } else if(ComposeCanvasHelp.getMode() == LightMode2.MODE_B){
            this.saveDirPath += "_B";
        } else if(ComposeCanvasHelp.getMode() == LightMode2.MODE_AB){
            this.saveDirPath += "_AB";
        }
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 50-entry limit is checked against the folder on disk, not against the
                // adapter; at the limit the tap is ignored without any message.
                if (isPictureLimitReached(50)) return;
                Picture_photograph_list.instance.applyForPermission();
            }
        });

        reloadPictureList();

        // Removing an earlier instance first means a repeated onInitView cannot leave two
        // forever-observers on the same bus key.
        if (refreshObserver != null) {
            LiveEventBus.get("refresh_diy_list", DeviceRecord.class).removeObserver(refreshObserver);
        }
        refreshObserver = new androidx.lifecycle.Observer() {
            @Override
            public void onChanged(Object value) {
                DeviceRecord data = (DeviceRecord) value;
                String name = data.name;
                // The adapter is redrawn only when the keyword actually changes; TextUtils.equals
                // treats two nulls as equal.
                if (!TextUtils.equals(name, sceneAdapter.keyword)) {
                    sceneAdapter.keyword = name;
                    sceneAdapter.notifyDataSetChanged();
                }
                Log.d("diy_picture_cs", data.name);
                // Code 0 reloads from disk, 2 deletes the named path and then reloads, and 3
                // starts a send of the header item. Any other code, such as the 1 posted by
                // onItemClick, only updates the keyword.
                if(data.code == 0){
                    reloadPictureList();
                }
                else if(data.code == 2){
                    removePicture(DiyScenePictureFragment.this, data.name);
                    reloadPictureList();
                    Log.d("diy_picture_cs","删除");
                } else if(data.code == 3){
                    sendMode = 1;
                    sendPictureItem(data.header);
                    Log.d("diy_picture_11", "开始发送");
                }
            }
        };
        LiveEventBus.get("refresh_diy_list", DeviceRecord.class).observeForever(refreshObserver);
    }

    /**
     * Reads the picture's JSON, sets the device mode, streams every frame as slices of LED indices
     * and colours, then shows a progress dialog with the expected packet total. A null bean sends
     * only the mode-5 command, and an empty frame list returns right after it. Three frames
     * produce: scene(1,0), frame 1 packets, scene(1,2), scene(2,0), frame 2, scene(2,2),
     * scene(3,0), frame 3, scene(3,2). A single frame instead sends mode 3 and mode 0 and no scene
     * commands.
     */
    public final void sendPictureItem(SceneAdapter.SceneItem item){
        DiyDataBean dataBean = DiyGlobalPictureConfig.parseJson(item.path);
        // Sent before the bean's speed and direction are copied, so it carries whatever values the
        // globals held beforehand.
        sendModeCommand(5);
        if (dataBean != null) {
            DiyGlobalPictureConfig.diy_picture_speed = dataBean.getSpeed();
            DiyGlobalPictureConfig.diy_picture_direction = dataBean.getDirection();

            List<int[]> dataList = dataBean.getDataList();
            if ((dataList == null) || (dataList.size() <= 0)) return;
            if (dataList.size() > 1) {
                sendSceneCommand(1, 0);
            } else {
                sendModeCommand(3);
                sendModeCommand(0);
            }
            Log.d("diy_picture_11","CMD_send_daa:1");
            final String picturePath = item.path;
            CanvasImpl ch = CanvasImpl.getCanvasHelp();
            int allSendCount = 0;
            int length = 0;
            int i = 0;
            // Reset here so the callbacks counted in sendDataPacket start from zero for this
            // picture.
            CmdManager.sCounter = 0;
            Log.d("diy_picture_11", "dataList.size():" + dataList.size());
            while(i < dataList.size()) {
                if(i > 0) {
                    sendSceneCommand(i, 2);
                    sendSceneCommand(i + 1, 0);
                }
                int[] frame = dataList.get(i);
                // Christmas canvases slice and send the frame themselves and return their packet
                // count, which is added to the total.
                if(ch instanceof ChristmasCanvasHelp) {
                    allSendCount += ((ChristmasCanvasHelp)ch).sendDiyCmds(i + 1, sliceSize, frame, new DiyCmdSender2(this));
                } else {
                    int start;
                    int end;
                    // Ceiling division. With 100 LEDs and a slice size of 48 there are 3 packets
                    // covering 0..47, 48..95 and 96..99; the last one is shortened by clamping end
                    // to frame.length.
                    int len = frame.length / sliceSize;
                    if(frame.length % sliceSize > 0) len++;
                    allSendCount += len;
                    for(int j = 0; j < len;j++) {
                        start = j * sliceSize;
                        end =  j * sliceSize + sliceSize;
                        if(end > frame.length) end = frame.length;
                        length = end - start;
                        int[] cmds = new int[length];
                        int[] colors = new int[length];
                        for(int ii = 0; ii < length; ii++) {
                            // Indices are absolute positions in the frame, paired one-to-one with
                            // their colours.
                            cmds[ii] = start + ii;
                            colors[ii] = frame[cmds[ii]];
                        }
                        // Frame numbers sent to the device are 1-based.
                        sendDataPacket(i + 1, cmds, colors);
                    }
                }

                // Closes the last frame's scene only for multi-frame pictures; each earlier frame
                // is closed at the top of the next loop pass.
                if(i == dataList.size() - 1 && dataList.size() > 1) {
                    sendSceneCommand(i + 1, 2);
                }
                i++;
            }

            // allSendCount counts only data packets, not mode or scene commands.
            SendProgressDialog sendProgressDialog = new SendProgressDialog(getContext(), allSendCount, picturePath);
            sendProgressDialog.callback = new DiySendCallback(DiyScenePictureFragment.this, picturePath, dataList);
            sendProgressDialog.show();
            Log.d("diy_picture_11","CMD_send_daa:2");
        }
    }

    /**
     * Sends one slice as a MultiValueCmd with RGB values to every address in macList, passing 300L
     * to sendCommandWithCallback. Every result callback, whatever its type, increments
     * CmdManager.sCounter, so the counter rises with each callback received.
     */
    public final void sendDataPacket(int index, int[] cmds, int[] colors) {
        MultiValueCmd cmd = new MultiValueCmd();
        cmd.mode = index;
        cmd.ids = cmds;
        cmd.values = colors;
        cmd.withRgb = true;
        Object app = BaseApplication.instance;
        BleModel model = ((MyApp) app).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, 300L, new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int type, String description, UUID uuidService, UUID uuidChar, BleDeviceInfo device) {
                CmdManager.sCounter++; // 计数
            }
        });
    }

    /**
     * Wraps the scene number and option in a TimerCmd and broadcasts it without a callback;
     * sendPictureItem pairs option 0 before a frame with option 2 after it.
     */
    public final void sendSceneCommand(int currentScene, int option) {
        TimerCmd sceneCmd = new TimerCmd(currentScene, option);
        Object app = BaseApplication.instance;
        BleModel model = ((MyApp) app).getBleModel();
        model.sendCommandWithCallback(model.macList, sceneCmd, null, null);
    }

    /**
     * Stores the type globally, then sends direction, speed and type together. Type 2 also sends a
     * dynamic picture model: BREATH when the stored direction equals BREATH's value, and FLASH for
     * any other direction.
     */
    public final void sendModeCommand(int type) {
            DiyGlobalPictureConfig.CmdS_D0_type = type;
            ProgressCmd progressCmd = new ProgressCmd();
            progressCmd.first = DiyGlobalPictureConfig.diy_picture_direction;
            progressCmd.second = DiyGlobalPictureConfig.diy_picture_speed;
            progressCmd.third = DiyGlobalPictureConfig.CmdS_D0_type;
            Object app = BaseApplication.instance;
            BleModel model = ((MyApp) app).getBleModel();
            model.sendCommandWithCallback(model.macList, progressCmd, null, null);
            if(DiyGlobalPictureConfig.CmdS_D0_type == 2){
                LanleRioShowActivity.sendDynamicPictureModel(DiyGlobalPictureConfig.diy_picture_direction == EffectMode.BREATH.get() ? EffectMode.BREATH : EffectMode.FLASH);
            }
    }

    /**
     * Rebuilds the list from disk and replaces the adapter's items in one step. Only names
     * starting with picture_ are listed. The scene number is the name's last character, so
     * picture_7 gives 7, and a name ending in a non-digit makes Integer.parseInt throw. A missing
     * folder gives an empty list, and the data observer then shows the placeholder.
     */
    public final void reloadPictureList() {
        File picDir = new File(saveDirPath);
        List<SceneAdapter.SceneItem> items = new ArrayList<>();
        if (picDir.exists()) {
            File[] files = picDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    String fileName = file.getName();
                    if (fileName.startsWith("picture_")) {
                        SceneAdapter.SceneItem item = new SceneAdapter.SceneItem();
                        item.path = file.getAbsolutePath();
                        item.sceneNumber = Integer.parseInt(fileName.substring(fileName.length() - 1));
                        items.add(item);
                    }
                }
            }
        }
        sceneAdapter.items.clear();
        sceneAdapter.items.addAll(items);
        sceneAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Slice size is the payload minus one, divided by five and rounded down: a payload of 241
     * gives 48 LEDs per packet.
     */
    public DiyScenePictureFragment(){
        new ModePackage_Property();
        sliceSize = (MtuNegotiator.MTU_PAYLOAD - 1) / 5;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as the initial setProgress, are ignored, so only user drags
        // send brightness.
        if(!fromUser) return;

        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");

        // Stored in the shared static so the initial bar position and onUserShowFragment reuse it.
        SceneSeekBarFragment.sProgress = getSeekBarBigProgress();
        BrightnessCommand command = new BrightnessCommand(SceneSeekBarFragment.sProgress);
        Object app = BaseApplication.instance;
        BleModel model = ((MyApp) app).getBleModel();
        model.sendCommandWithCallback(model.macList, command, null, null);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the user drags, the bar switches to larger drawables and the top bar is hidden;
        // onStopTrackingTouch restores both and hides the percentage text.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        progressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Deletes the picture's directory on disk first, then drops the matching item from the
     * adapter; the refresh observer reloads afterwards to resync with disk.
     */
    public static void removePicture(DiyScenePictureFragment f, String name) {
        FileOperations.deleteDirectory(name);
        f.sceneAdapter.removeByPath(name);
    }

    @Override
    public void onUserShowFragment() {
        // Sends the shared scene number with the stored brightness again each time the fragment is
        // shown.
        progressHelper.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }

    @Override
    public void onDestroy() {
        // Only developer mode created the thread and the observers, so only then are they torn
        // down.
        if(developerMode){
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileCommand.class).removeObserver(fileCommandObserver);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GifCommand.class).removeObserver(gifCommandObserver);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(FileTransmissionCmd.class).removeObserver(transmissionObserver);
            loadingDialog = null;
            sendThread.Destruction();
        }
        // The forever-observer would otherwise outlive the fragment and keep reaching its views.
        if (refreshObserver != null) {
            LiveEventBus.get("refresh_diy_list", DeviceRecord.class).removeObserver(refreshObserver);
            refreshObserver = null;
        }
        super.onDestroy();
    }

}
