/*
 * Lists the saved DIY pictures for the current light mode in a two-column grid, drives a
 * brightness slider, and streams a chosen picture to every device in the BLE model's MAC list.
 * onInitView picks the composite mode, derives saveDir from it, fills the grid from that
 * directory, then reloads, deletes or sends on "refresh_diy_list" bus events. sendLanleRio parses
 * a picture file into frames, splits each frame into packets, brackets multi-frame pictures with
 * frame-state commands, and hands the packet total to a progress dialog. State is shared through
 * static fields of LanleRioSender, DiyGlobalPictureConfig, SceneSeekBarFragment.sProgress and
 * CmdManager.sCounter.
 */
package app.diy.scene;

import app.mural.MuralUtils;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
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

import app.ble.command2.BrightnessCommand;
import app.ble.command2.ProgressCmd;
import app.ble.command2.TimerCmd;
import app.ble.command2.LightMode2;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.MultiValueCmd;
import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.diy.model.EffectMode;
import app.device.model.DeviceRecord;
import app.ixmerio.BaseTopBarFragment;
import app.ui.dialog.SendProgressDialog;
import app.file.FileOperations;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.control.GridSpacingDecoration;
import app.ble.command.CmdManager;
import app.ble.model.BleDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * 图片场景
 */
public class LanleRioFragment extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    public RecyclerView sceneList = null;
    public SceneAdapter sceneAdapter = null;
    public TextView progressText = null;
    public LinearLayout titleBarSeekBarLayout = null;
    public TextView titleText;
    public LinearLayout topBarRight;
    public RelativeLayout topBar;
    public RelativeLayout emptyLayout = null;
    public Button addButton;
    public static final int REQUEST_CODE = 0;
    /**
     * Directory scanned by loadPictureList; set in onInitView as LanleRioSender.saveDir plus a
     * mode suffix.
     */
    public String saveDir = null;

    /**
     * Created and bound in onInitView; onUserShowFragment uses it to reapply the current scene and
     * brightness.
     */
    public SceneViewModel dataSender = null;
    /**
     * Set to 1 when a bus event with code 3 starts a send; stays 0 otherwise.
     */
    public int sendMode = 0;
    // pixels per packet: each pixel takes 3 bytes of the payload
    public int packetSize = ((MtuNegotiator.MTU_PAYLOAD - 1) / 3);

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_scene;
    }


    @Override
    public void onInitView(View view, Bundle bundle) {
        super.onInitView(view, bundle);
        dataSender = new SceneViewModel();
        dataSender.bindCallback(null, true);
        titleBarSeekBarLayout = ((LinearLayout) view.findViewById(R.id.ll_titlebar_seekbar));
        sceneList = (RecyclerView) view.findViewById(R.id.rv_scene_list);
        emptyLayout = (RelativeLayout) findViewById(R.id.no_diy_layout);
        addButton = (Button) findViewById(R.id.add_button);

        this.topBarRight = (LinearLayout) view.findViewById(R.id.ll_top_bar_right);
        this.topBarRight.setVisibility(View.INVISIBLE);

        LinearLayout llTopBarLeft = (LinearLayout) view.findViewById(R.id.ll_top_bar_left);
        topBarRight = (LinearLayout) view.findViewById(R.id.ll_top_bar_right);
        titleText = (TextView) view.findViewById(R.id.tv_top_bar_text);
        progressText = (TextView) view.findViewById(R.id.tv_light_progress);
        topBar = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        titleBarSeekBarLayout.setVisibility(View.VISIBLE);
        seekBarBig.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        topBarRight.setVisibility(View.INVISIBLE);
        View viewByID = view.findViewById(R.id.top_bar);

        viewByID.setBackgroundColor(Color.parseColor("#FF21CF"));
        // The slider covers 0..99 and starts at the shared brightness minus one, so a stored value
        // of 100 puts the thumb at 99.
        seekBarBig.setMax(99);
        this.seekBarBig.setProgress(SceneSeekBarFragment.sProgress - 1);
        seekBarBig.setVisibility(View.VISIBLE);
        this.seekBarBig.setOnSeekBarChangeListener(this);
        int defaultInt = MyApp.DEFAULT_INT;
        String deviceName = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        // Uses MainCombinationActivity.currentMode only when the first connected device's category
        // is a compose category; otherwise MODE_NULL, which adds no suffix to saveDir.
        ComposeCanvasHelp.setMode(ProductInfoProvider.isComposeCategory(((MyApp) BaseApplication.instance).productInfo.provide(deviceName).getCategoryNumber()) ? MainCombinationActivity.currentMode : LightMode2.MODE_NULL);
        emptyLayout.setVisibility(View.VISIBLE);
        // Empty view starts visible; the data observer hides it once the adapter holds items.
        sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
        Log.d("查看点击", "清空");
        // Clears the static image view list shared through LanleRioSender.
        LanleRioSender.imageViews.clear();
        sceneAdapter = new SceneAdapter();
        GridSpacingDecoration.Config spacingConfig = new GridSpacingDecoration.Config(this.getCtx());

        // Applies 10 dp on every side, then sets right and bottom to the same 10 dp again.
        spacingConfig.setAll(MuralUtils.dpToPx(this.getContext(), 10.0F));
        int right = MuralUtils.dpToPx(this.getContext(), 10.0F);
        int bottom = MuralUtils.dpToPx(this.getContext(), 10.0F);
        spacingConfig.right = right;
        spacingConfig.bottom = bottom;
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacingConfig);
        sceneList.addItemDecoration(decoration);
        sceneList.setAdapter(sceneAdapter);
        sceneAdapter.itemListener = new SceneAdapter.SceneItemListener() {
            @Override
            public void onMoreClick(SceneAdapter.SceneItem sceneItem) {
                // Confirms before deleting: the dialog's right button gets a ConfirmClickListener
                // built for this item.
                LanleRioFragment fragment = LanleRioFragment.this;
                int requestCode = LanleRioFragment.REQUEST_CODE;
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(fragment.getContext());
                builder.content = fragment.getCtx().getString(R.string.diy_detele_tips);
                builder.rightListener = new ConfirmClickListener(fragment, sceneItem);
                builder.create().show();
            }

            @Override
            public void onCollectClick(SceneAdapter.SceneItem sceneItem) {
            }

            @Override
            public void onDeleteClick(SceneAdapter.SceneItem sceneItem) {
                // Opens LanleRioShowActivity on the item's file inside saveDir, the same activity
                // openCamera opens with an empty path.
                Context context = LanleRioFragment.this.getContext();
                String dirPath = LanleRioFragment.this.saveDir;
                LanleRioShowActivity.start(context, dirPath, sceneItem.path);
                StringBuilder message = new StringBuilder("saveDirPath:");
                message.append(LanleRioFragment.this.saveDir);
                message.append(",item.fileDirPath:");
                message.append(sceneItem.path);
                Log.d("diy_picture_cs", message.toString());
            }

            @Override
            public void onItemClick(SceneAdapter.SceneItem sceneItem, SceneAdapter.SceneViewHolder sceneViewHolder) {
                // A grid tap sends the picture straight away.
                LanleRioFragment.sendLanleRio(LanleRioFragment.this, sceneItem);
                int selectedIndex = LanleRioSender.selectedIndex;
                Log.d("DIY预设问题", "item:" + sceneItem.path);
                Log.d("diy_picture_11", "onIvSceneImagClicked");
            }
        };
        // Keeps the empty view and the host's add button in step with the item count; the add
        // button shows only while there are fewer than 36 items, so it hides at the 36th.
        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                LanleRioFragment.this.emptyLayout.setVisibility(LanleRioFragment.this.sceneAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                if (getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(LanleRioFragment.this.sceneAdapter.getItemCount() < 36 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onChanged() {
                super.onChanged();
                LanleRioFragment.this.emptyLayout.setVisibility(LanleRioFragment.this.sceneAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                if (getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(LanleRioFragment.this.sceneAdapter.getItemCount() < 36 ? View.VISIBLE : View.GONE);
                }
            }
        };
        sceneAdapter.registerAdapterDataObserver(observer);
        // Copied from the static LanleRioSender.saveDir, then suffixed per mode, so A, B and AB
        // pictures live in separate directories.
        saveDir = LanleRioSender.saveDir;
        if (ComposeCanvasHelp.getMode() == LightMode2.MODE_A) {
            this.saveDir += "_A";
        } else if (ComposeCanvasHelp.getMode() == LightMode2.MODE_B) {
            this.saveDir += "_B";
        } else if (ComposeCanvasHelp.getMode() == LightMode2.MODE_AB) {
            this.saveDir += "_AB";
        }
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        loadPictureList();
        // Events are tied to the view lifecycle, so they stop once the view is destroyed.
        LiveEventBus.get("refresh_diy_list", DeviceRecord.class).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                DeviceRecord deviceRecord = (DeviceRecord) o;
                String name = deviceRecord.name;
                // The record's name becomes the adapter keyword; a redraw happens only when it
                // differs.
                if (!TextUtils.equals(name, sceneAdapter.keyword)) {
                    sceneAdapter.keyword = name;
                    sceneAdapter.notifyDataSetChanged();
                }
                Log.d("diy_picture_cs", deviceRecord.name);
                int code = deviceRecord.code;
                // Code 0 reloads the list; code 2 deletes the directory named by the record and
                // reloads; code 3 sends the record's header as a picture item; other codes do
                // nothing beyond the keyword update.
                if (code == 0) {
                    LanleRioFragment.this.loadPictureList();
                } else if (code == 2) {
                    LanleRioFragment.deletePicture(LanleRioFragment.this, deviceRecord.name);
                    LanleRioFragment.this.loadPictureList();
                    Log.d("diy_picture_cs", "删除");
                } else if (code == 3) {
                    LanleRioFragment fragment = LanleRioFragment.this;
                    fragment.sendMode = 1;
                    LanleRioFragment.sendLanleRio(fragment, deviceRecord.header);
                    int selectedIndex = LanleRioSender.selectedIndex;
                    Log.d("diy_picture_11", "开始发送");
                }
            }
        });
    }

    /**
     * Opens LanleRioShowActivity to create a new picture in saveDir.
     */
    public void openCamera() {
        Log.d("拍照功能", "3");
        LanleRioShowActivity.start(getContext(), saveDir, "");
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces the whole adapter list with a fresh scan of saveDir; a missing or unreadable
     * directory yields an empty list, which the observer turns into the empty view.
     */
    public void loadPictureList() {
        File file = new File(saveDir);
        ArrayList sceneItems = new ArrayList();
        if (file.exists() && file.listFiles() != null) {
            for (File child : file.listFiles()) {
                String name = child.getName();
                Log.d("DIY预设问题", "fileName:" + name);
                // Only entries whose names start with "picture_" count; all others are ignored.
                if (name.startsWith("picture_")) {
                    SceneAdapter.SceneItem sceneItem = new SceneAdapter.SceneItem();
                    sceneItem.path = child.getAbsolutePath();
                    // The scene number is the last character of the name, so "picture_3" gives 3;
                    // a name ending in a non-digit makes parseInt throw NumberFormatException.
                    sceneItem.sceneNumber = Integer.parseInt(name.substring(name.length() - 1));
                    sceneItems.add(sceneItem);
                }
            }
        }
        sceneAdapter.items.clear();
        sceneAdapter.items.addAll(sceneItems);
        sceneAdapter.notifyDataSetChanged();
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the slider takes the large thumb and track and hides the top bar;
        // onStopTrackingTouch restores both and hides the percentage label.
        this.seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        this.seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        this.topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        this.seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        this.seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        this.progressText.setVisibility(View.GONE);
        this.topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Ignores programmatic changes such as the initial setProgress, so only user drags send
        // brightness.
        if (!fromUser) {
            return;
        }
        this.progressText.setVisibility(View.VISIBLE);
        this.progressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
        // Stores the new brightness in the shared SceneSeekBarFragment.sProgress, which the scene
        // and mode commands read as their brightness.
        int brightness = SceneSeekBarFragment.sProgress = getSeekBarBigProgress();
        BrightnessCommand brightnessCommand = new BrightnessCommand(brightness);
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, brightnessCommand, null, null);
    }

    @Override
    public void onUserShowFragment() {
        // Resends the current scene number with the stored brightness each time the fragment is
        // shown.
        this.dataSender.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }

    /**
     * 预设开始发送
     */
    public static void sendLanleRio(LanleRioFragment fragment, SceneAdapter.SceneItem item) {
        // Speed and direction from the file go into DiyGlobalPictureConfig before sendPlayMode
        // runs, because the play-mode command reads them from there; a null bean or empty frame
        // list sends nothing and shows no dialog.
        DiyDataBean bean = DiyGlobalPictureConfig.parseJson(item.path);
        Log.d("DIY预设问题", "root:" + bean);
        if (bean != null) {
            DiyGlobalPictureConfig.diy_picture_speed = bean.getSpeed();
            DiyGlobalPictureConfig.diy_picture_direction = bean.getDirection();
            List dataList = bean.getDataList();
            Log.d("DIY预设问题", "dataList:" + dataList);
            if (dataList != null && dataList.size() > 0) {
                int size = dataList.size();
                int frame = 0;
                // Several frames send play mode 7 and open frame 1 with state 0; a single frame
                // sends play mode 3 then 0 and no frame states at all.
                if (size > 1) {
                    fragment.sendPlayMode(7);
                    fragment.sendFrameState(1, 0);
                } else {
                    fragment.sendPlayMode(3);
                    fragment.sendPlayMode(0);
                }
                Log.d("diy_picture_11", "CMD_send_daa:1");
                String path = item.path;
                CanvasImpl canvasHelp = CanvasImpl.getCanvasHelp();
                int defaultInt = MyApp.DEFAULT_INT;
                ((MyApp) BaseApplication.instance).getBleModel();
                // Reset before any pixel is sent, since each sendPixels result callback increments
                // this counter.
                CmdManager.sCounter = 0;
                Log.d("diy_picture_11", "dataList.size():" + dataList.size());
                int packetTotal = 0;
                int packet = 0;
                while (frame < dataList.size()) {
                    // From the second frame on, the previous frame is closed with state 2 and the
                    // next one opened with 0; for three frames the order is (1,0) pixels (1,2)
                    // (2,0) pixels (2,2) (3,0) pixels (3,2).
                    if (frame > 0) {
                        fragment.sendFrameState(frame, 2);
                        fragment.sendFrameState(frame + 1, 0);
                    }
                    int[] pixels = (int[]) dataList.get(frame);
                    // The Christmas canvas sends the frame itself and returns its packet count,
                    // which still goes into packetTotal for the dialog.
                    if (canvasHelp instanceof ChristmasCanvasHelp) {
                        packetTotal = ((ChristmasCanvasHelp) canvasHelp).sendDiyCmds(frame + 1, fragment.packetSize, pixels, new DiyCommandForwarder(fragment)) + packetTotal;
                    } else {
                        // split the frame into packets of packetSize pixels
                        int length = pixels.length;
                        int framePacketSize = fragment.packetSize;
                        // Packets are rounded up: 200 pixels with packetSize 60 gives 3 full
                        // packets plus one of 20, so 4.
                        int packetCount = length / framePacketSize;
                        if (pixels.length % framePacketSize > 0) {
                            packetCount++;
                        }
                        packetTotal += packetCount;
                        for (; packet < packetCount; packet++) {
                            int currentPacketSize = fragment.packetSize;
                            int start = packet * currentPacketSize;
                            // The last packet is clipped to the frame end; in the 200-pixel
                            // example it covers indexes 180..199.
                            int end = currentPacketSize + start;
                            if (end > pixels.length) {
                                end = pixels.length;
                            }
                            int count = end - start;
                            int[] indexes = new int[count];
                            int[] colors = new int[count];
                            for (int offset = 0; offset < count; offset++) {
                                indexes[offset] = start + offset;
                                colors[offset] = pixels[indexes[offset]];
                            }
                            // Frame numbers sent to the device are one-based.
                            fragment.sendPixels(frame + 1, indexes, colors);
                        }
                    }
                    // Only a multi-frame picture closes its last frame with state 2.
                    if (frame == dataList.size() - 1 && dataList.size() > 1) {
                        fragment.sendFrameState(frame + 1, 2);
                    }
                    frame++;
                    // packet lives outside the frame loop, so it must return to 0 before the next
                    // frame's packet loop.
                    packet = 0;
                }
                // The dialog is given the total packet count across all frames.
                SendProgressDialog dialog = new SendProgressDialog(fragment.getContext(), packetTotal, path);
                dialog.callback = new LanleRioSendCallback(fragment, path, dataList);
                dialog.show();
                Log.d("diy_picture_11", "CMD_send_daa:2");
            }
        }
    }

    public static void deletePicture(LanleRioFragment fragment, String path) {
        // Removes the files first, then drops the matching item so the observer can update the
        // empty view and add button.
        FileOperations.deleteDirectory(path);
        fragment.sceneAdapter.removeByPath(path);
    }

    /**
     * Sends one packet: the frame number in the mode field, pixel indexes as ids and their colours
     * as values, with the RGB flag set.
     */
    public final void sendPixels(int frame, int[] indexes, int[] colors) {
        MultiValueCmd command = new MultiValueCmd();
        command.mode = frame;
        command.ids = indexes;
        command.values = colors;
        command.withRgb = true;
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        CmdManager.CmdResultCallback callback = new CmdManager.CmdResultCallback() {
            @Override
            public void onResultCallback(int code, String message, UUID serviceUuid, UUID characteristicUuid, BleDeviceInfo response) {
                // Counts every result, whatever its code, so sCounter tracks responses
                // rather than successes.
                CmdManager.sCounter++;
            }
        };
        // Passes 300L and the counting callback along with the command.
        bleModel.sendCommandWithCallback(bleModel.macList, command, 300L, callback);
    }

    /**
     * Frame numbers are one-based. sendLanleRio sends state 0 before a frame's pixels and state
     * 2 after them.
     */
    public final void sendFrameState(int frame, int state) {
        TimerCmd command = new TimerCmd(frame, state);
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
    }

    public final void sendPlayMode(int type) {
        // The type is stored globally first and then read back into the command's third field,
        // alongside direction and speed.
        DiyGlobalPictureConfig.CmdS_D0_type = type;
        ProgressCmd command = new ProgressCmd();
        command.first = DiyGlobalPictureConfig.diy_picture_direction;
        command.second = DiyGlobalPictureConfig.diy_picture_speed;
        command.third = DiyGlobalPictureConfig.CmdS_D0_type;
        int defaultInt = MyApp.DEFAULT_INT;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
        // Type 2 also sends a dynamic picture effect: BREATH when the direction equals BREATH's
        // value, FLASH for any other direction.
        if (DiyGlobalPictureConfig.CmdS_D0_type == 2) {
            int direction = DiyGlobalPictureConfig.diy_picture_direction;
            EffectMode breath = EffectMode.BREATH;
            LanleRioShowActivity.sendDynamicPictureModel(direction != breath.get() ? EffectMode.FLASH : breath);
        }
    }
}
