/*
 * Shows the saved scene-loop favourites as a two-column grid, with a brightness bar, a speed
 * control and a loop toggle. onInitView turns each saved VelnoViaItem into a PictureItem and
 * starts ParseJsonThread, which builds frame data off the main thread. The thread posts each
 * finished SceneGroup to the main-looper handler, which appends it to sceneItems and reloads the
 * adapter. refreshLoopState reads the saved loop flag, interval and chosen list, updates the top
 * bar, and sends a GifCommand through startVelnoVia. Brightness drags send a BrightnessCommand to
 * every address in the BLE model's macList.
 */
package com.welrelor.sslight.ui.scene_loop;

import app.mural.MuralUtils;
import androidx.lifecycle.Lifecycle;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.app.appPSave;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.DiyDataBean;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;
import com.welrelor.sslight.ui.diy_picture.ComposeCanvasHelp;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.widget.SetSpeedView;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.ui.base.BaseApplication;
import app.ble.command2.BrightnessCommand;
import app.ble.command2.GifCommand;
import app.ble.command2.LightMode2;
import app.ble.command2.TextCommand;
import app.device.model.DeviceRecord;
import app.ixmerio.BaseTopBarFragment;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.velnovia.VelnoViaAdapter;
import app.velnovia.VelnoViaDataObserver;
import app.velnovia.VelnoViaItem;
import app.velnovia.VelnoViaSwitchListener;
import app.velnovia.VelnoViaTimePickerListener;
import app.velnovia.SpeedSeekListener;
import app.diy.scene.LanleRioSender;
import app.diy.scene.StickerCatalog;
import app.gif.BitmapUtils;
import app.ui.control.GridSpacingDecoration;
import pictures.catalog.PictureItem;
import pictures.catalog.PictureLibrary;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class scene_loop_list_Fragment extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public RecyclerView sceneList;
    /**
     * Collects parsed groups in the order the handler receives them, which can differ from the
     * saved order only if messages arrive out of order. The handler copies it wholesale into the
     * adapter.
     */
    public List<VelnoViaAdapter.SceneGroup> sceneItems = new ArrayList<>();
    private SparseArray<Integer> listPhotoId = new SparseArray<>();
    private List<ImageView> imageViewList = new ArrayList<>();
    public VelnoViaAdapter adapter;
    public RelativeLayout noDiyLayout;
    public SceneViewModel dispatcher;
    public SetSpeedView setSpeedView;
    public ImageView gif_set;

    public LinearLayout titleBarLayout;

    public final static int ZERO_VALUE = 0x00;

    public RelativeLayout topBarLayout;
    public LinearLayout topBarRightLayout;
    public ImageView topBarRightIcon;
    public TextView topBarRightText;
    public TextView topBarText;
    public TextView lightProgressText;

    @Override
    public int getLayoutId() {
        return R.layout.scene_loop_list_fragment_layout;
    }


    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);

        dispatcher = new SceneViewModel();
        dispatcher.bindCallback(null, true);

        titleBarLayout = rootView.findViewById(R.id.ll_titlebar_seekbar);
        sceneList = rootView.findViewById(R.id.rv_scene_list);
        noDiyLayout = findViewById(R.id.no_diy_layout);
        Button add_button = findViewById(R.id.add_button);
        LinearLayout topBarLeftLayout = rootView.findViewById(R.id.ll_top_bar_left);
        topBarRightLayout = rootView.findViewById(R.id.ll_top_bar_right);
        topBarText = rootView.findViewById(R.id.tv_top_bar_text);
        lightProgressText = rootView.findViewById(R.id.tv_light_progress);
        topBarLayout = rootView.findViewById(R.id.rl_top_bar);
        titleBarLayout.setVisibility(View.VISIBLE);
        seekBarBig.setVisibility(View.VISIBLE);

        topBarText.setVisibility(View.VISIBLE);
        topBarRightLayout.setVisibility(View.VISIBLE);
        topBarRightText = rootView.findViewById(R.id.tv_top_bar_right);
        topBarRightIcon = rootView.findViewById(R.id.ibt_top_bar_right);
        topBarRightIcon.setVisibility(View.GONE);
        topBarRightText.setVisibility(View.VISIBLE);// 设置默认
        setTv_top_bar_rightListener(new VelnoViaSwitchListener(this));
        setTvTopBarText(getResources().getString(R.string.Favorites)); // 设置默认
        rootView.findViewById(R.id.top_bar);
        // The range is 0 to 99. The starting value comes from the static
        // SceneSeekBarFragment.sProgress, so brightness carries over between fragment instances.
        seekBarBig.setMax(99);
        seekBarBig.setProgress(SceneSeekBarFragment.sProgress);
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        MyApp app = (MyApp) BaseApplication.instance;
        String deviceName = app.bleCallback.getFirstMac();
        // The category of the first connected device picks the canvas mode. Compose categories
        // reuse MainCombinationActivity.currentMode, and all others get MODE_NULL.
        int category = app.productInfo.provide(deviceName).getCategoryNumber();
        if (ProductInfoProvider.isComposeCategory(category)) {
            ComposeCanvasHelp.setMode(MainCombinationActivity.currentMode);
        } else {
            ComposeCanvasHelp.setMode(LightMode2.MODE_NULL);
        }

        // The empty-state layout starts visible and is hidden by the data observer once the
        // adapter has items.
        noDiyLayout.setVisibility(View.VISIBLE);
        sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
        Log.d("查看点击", "清空");
        // Clears the static image-view list held by LanleRioSender before this grid is rebuilt.
        LanleRioSender.imageViews.clear();
        adapter = new VelnoViaAdapter();
        sceneItems.clear();
        GridSpacingDecoration.Config config = new GridSpacingDecoration.Config(getCtx());
        // setAll applies 10dp on every side. right and bottom are then set again to the same 10dp.
        config.setAll(MuralUtils.dpToPx(getContext(), 10.0F));
        config.right = MuralUtils.dpToPx(getContext(), 10.0F);
        config.bottom = MuralUtils.dpToPx(getContext(), 10.0F);
        GridSpacingDecoration item_deco = new GridSpacingDecoration(config);
        sceneList.addItemDecoration(item_deco);
        sceneList.setAdapter(adapter);

        adapter.listener = new SceneSelectHandler(this);

        // 注册数据变化监听器
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // The placeholder is shown only when the adapter has zero items. Each handler
                // message calls notifyDataSetChanged, which lands here.
                noDiyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                // When hosted by Diy_Text_list, that activity's add button stays visible below 36
                // items. For example, 35 items leaves it visible and 36 hides it.
                if (getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(adapter.getItemCount() < 36 ? View.VISIBLE : View.GONE); // 根据数据项数量更新按钮状态
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                // Removals apply the same rules as onChanged, so deleting the last item shows the
                // placeholder again.
                noDiyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                if (getActivity() instanceof Diy_Text_list) {
                    ((Diy_Text_list) getActivity()).addButton.setVisibility(adapter.getItemCount() < 36 ? View.VISIBLE : View.GONE); // 更新按钮状态
                }
            }
        });

        appPSave bean = ((MyApp) BaseApplication.instance).getAppSave();

        List<PictureItem> info_list = new ArrayList<>();

        int size = bean.scene_loop_this.size();
        Log.d("场景循环", "收藏个数:" + size);
        for (int i = 0; i < size; i++) {
            int g = bean.scene_loop_this.get(i).groupNum;
            int num = bean.scene_loop_this.get(i).sceneNum;
            Log.d("RGBDIY循环", "group:" + g);
            Log.d("RGBDIY循环", "getFileDirPath:" + bean.scene_loop_this.get(i).name);

            PictureItem info = null;

            // Groups below 15 are looked up in the built-in catalog by groupNum and sceneNum. Any
            // other group gets a new PictureItem that carries only the saved item.
            if (g < 15) {
                Log.d("RGBDIY循环", "num:" + num);
                StickerCatalog catalog = ((MyApp) BaseApplication.instance).sysParameter.Curtain_Scene_Name_global;
                VelnoViaItem velnoViaItem = bean.scene_loop_this.get(i);
                info = catalog.categories.get(velnoViaItem.groupNum).
                        items.get(velnoViaItem.sceneNum);
                // This writes onto the catalog's own PictureItem object, so that shared catalog
                // entry keeps this saved item as its payload afterwards.
                info.payload = velnoViaItem;
            } else {
                info = new PictureItem();
                info.payload = bean.scene_loop_this.get(i);
            }
            info_list.add(info);
        }

        Log.d("900灯问题收藏", "info_list.size():" + info_list.size());

        // 子线程处理
        if (size > 0) {
            // The thread receives the fragment's main-looper handler, so parsed results reach the
            // adapter on the UI thread.
            ParseJsonThread gifReadThread = new ParseJsonThread(getCtx(), handler, info_list);
            gifReadThread.start();
        }

        // Bound to the view lifecycle, so events stop once the view is destroyed.
        LiveEventBus.get("refresh_diy_list", DeviceRecord.class).
                observe(getViewLifecycleOwner(), new Observer() {

                    @Override
                    public void onChanged(Object t) {
                        DeviceRecord record = (DeviceRecord) t;
                        // The full redraw happens only when the device name differs from the
                        // adapter's current label. A repeated event with the same name causes no
                        // refresh.
                        if (!TextUtils.equals(record.name, adapter.label)) {
                            adapter.label = record.name;
                            adapter.notifyDataSetChanged();
                        }
                        Log.d("diy_picture_cs", record.name);
                        switch (record.code) {
                        }
                    }
                });


        gif_set = findViewById(R.id.gif_set);
        gif_set.setVisibility(View.VISIBLE);

        // A saved loop interval below 5 is reset to 30. For example, 3 becomes 30, while 5 is
        // kept.
        if (((MyApp) BaseApplication.instance).getAppSave().getScene_loop_count() < 5) {
            ((MyApp) BaseApplication.instance).getAppSave().setScene_loop_count(30);
        }

        // Must run after gif_set is assigned, because refreshLoopState changes its visibility.
        refreshLoopState();

        gif_set.setOnClickListener(new VelnoViaTimePickerListener(this));

        Log.d("场景循环", "选择个数:" + ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List().size());

        // The add button is hidden here, so this page offers no way to add entries.
        add_button = findViewById(R.id.add_button);
        TextView text1 = findViewById(R.id.text_1);
        add_button.setVisibility(View.GONE);
        text1.setText(getResources().getString(R.string.CollectionDefault));

        setSpeedView = findViewById(R.id.setSpeedView);
        setSpeedView.setVisibility(View.VISIBLE);

        // 设置进度变化监听器
        setSpeedView.setOnSeekBarChangeListener(new SpeedSeekListener(this));

        // 设置初始值
        setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();

        // Observed with the fragment itself as lifecycle owner, unlike the event bus, which uses
        // the view lifecycle.
        model.getLiveData(TextCommand.class).
                observe(this, new VelnoViaDataObserver(this));

        MuralUtils.sendResetCommand();
    }

    /**
     * Has three outcomes. With no saved entries, it shows the Loop label, clears the selection and
     * hides gif_set. With looping on, it shows cancel, marks the chosen list, sends the GifCommand
     * and shows gif_set. With looping off, it shows Loop, sends the GifCommand, then sends the
     * first saved scene before clearing the selection and hiding gif_set.
     */
    public void refreshLoopState() {
        if (((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.size() == 0) {
            setTv_top_bar_right(getResources().getString(R.string.Loop));
        } else {
            if (((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state()) {
                setTv_top_bar_right(getResources().getString(R.string.cancel));
                adapter.setSceneList(((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List(), true);
                startVelnoVia();
                gif_set.setVisibility(View.VISIBLE);
                // Returning early keeps the chosen-list highlight and the visible gif_set, instead
                // of falling through to the reset below.
                return;
            } else {
                setTv_top_bar_right(getResources().getString(R.string.Loop));
                startVelnoVia();
                if (((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.size() > 0) {
                    VelnoViaItem info_list = ((MyApp) BaseApplication.instance).getAppSave().scene_loop_this.get(0);
                    // When not looping, the first saved entry is sent directly, together with its
                    // direction value.
                    LanleRioSender.sendScene(info_list.groupNum, info_list.sceneNum, info_list.direction.get());
                }
            }
        }
        adapter.setChooseNum(0);
        gif_set.setVisibility(View.GONE);
    }

    /**
     * Runs as a plain thread and posts one message per successfully built entry. The running flag
     * is the only way to stop it part-way.
     */
    public static class ParseJsonThread extends Thread implements LifecycleObserver {
        public Context context;
        public List<PictureItem> info_list;
        public Handler handler;

        public volatile boolean running = true; // 标记线程是否应该继续运行

        @Override
        public void run() {
            super.run();
            // The label lets one unreadable frame abandon its whole entry and move straight to the
            // next one.
            nextEntry:
            for (int i = 0; i < info_list.size(); i++) {
                int g = info_list.get(i).payload.groupNum;
                VelnoViaAdapter.SceneGroup sceneItem = null;
                if (g < 15) {
                    // size is the frame count. Each frame holds x_num times y_num dots with three
                    // colour channels each.
                    int size = info_list.get(i).size;
                    int[][][] frameDots = new int[size][DiyGlobalPictureConfig.x_num * DiyGlobalPictureConfig.y_num][3];
                    for (int j = 0; j < info_list.get(i).size; j++) {
                        // Each frame is a separate asset named folder + path + "_" + frame index +
                        // ".json". For example, path "a" and frame 2 give folder + "a_2.json".
                        String gif_name = PictureLibrary.folder + info_list.get(i).path + "_" + j + ".json";
                        String json = "";
                        try (InputStream inputStream = context.getResources().getAssets().open(gif_name);
                             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
                            String line;
                            while ((line = bufferedReader.readLine()) != null) {
                                // Checked on every line read. Clearing running ends the whole run,
                                // and no further entries are posted.
                                if (!running) {
                                    return; // 如果线程应该停止，则退出
                                }
                                json += line;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            json = null;
                        }
                        // A read failure skips this entry, so only it never reaches the grid.
                        if (json == null) {
                            // 未成功读取到文件中的json字符串

                            continue nextEntry;
                        }
                        // Replaces the preallocated row with the parsed list, so that list's
                        // length decides how many dots this frame has.
                        frameDots[j] = LanleRioSender.parseDotList(json);
                    }

                    List<int[]> bitmaps = new ArrayList<>();
                    for (int x = 0; x < frameDots.length; x++) {
                        // Reads 400 dots per frame as a 20 by 20 image. Each parsed frame must
                        // therefore hold at least 400 dots of at least three channels, or indexing
                        // throws.
                        int[] pixels = new int[400];
                        for (int y = 0; y < 400; y++) {
                            // Packs the three channels as red<<16, green<<8 and blue, with alpha
                            // forced to 0xFF. For example, [255, 128, 0] becomes 0xFFFF8000.
                            // Channels above 255 would spill into the neighbouring byte.
                            pixels[y] = (frameDots[x][y][0] << 16) | (frameDots[x][y][1] << 8) | frameDots[x][y][2] | 0xFF000000;
                        }
                        int[] new_bit = BitmapUtils.transposePixels(pixels, 20, 20);
                        bitmaps.add(new_bit);
                    }
                    sceneItem = new VelnoViaAdapter.SceneGroup(bitmaps, info_list.get(i).payload);
                } else {
                    // DIY entries are parsed from the saved item's name. A null result leaves
                    // sceneItem null, so nothing is posted for that entry.
                    DiyDataBean bean_sql1 = DiyGlobalPictureConfig.parseJson(info_list.get(i).payload.name);
                    if (bean_sql1 != null) {
                        List bitmaps = bean_sql1.getDataList();
                        sceneItem = new VelnoViaAdapter.SceneGroup(bitmaps, info_list.get(i).payload);
                    }
                }
                // 通过Handler发送解析结果
                if (sceneItem != null) {
                    // The what value 1 is the only one the handler acts on. arg1 is set to 0 but
                    // not read there.
                    Message message = handler.obtainMessage(1);
                    message.obj = sceneItem;
                    message.arg1 = 0;
                    handler.sendMessage(message);
                }
            }
        }

        public ParseJsonThread(Context context, Handler handler,
                               List<PictureItem> info_list) {
            this.info_list = info_list;
            this.context = context;
            this.handler = handler;
        }

        /**
         * Clears running when ON_DESTROY is delivered to this object as a lifecycle observer,
         * which makes run return at its next line check.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void stopRead() {
            this.running = false;
        }
    }


    @Override
    public void onUserShowFragment() {
        // Each time the page is shown, the current static scene number and brightness are applied
        // again.
        dispatcher.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send commands, so setting the progress from code during setup does not
        // send anything to the devices.
        if (fromUser) {
            lightProgressText.setVisibility(View.VISIBLE);
            lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString() + getSeekBarBigProgress() + "%");
            SceneSeekBarFragment.sProgress = getSeekBarBigProgress();
            BrightnessCommand command = new BrightnessCommand(SceneSeekBarFragment.sProgress);
            MyApp app = (MyApp) BaseApplication.instance;
            BleModel model = app.getBleModel();

            // The command goes to every address in macList, with no success or failure callbacks.
            model.sendCommandWithCallback(model.macList, command, null, null);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the bar switches to the large drawables and the top bar is hidden.
        // onStopTrackingTouch restores both.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBarLayout.setVisibility(View.INVISIBLE);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        lightProgressText.setVisibility(View.GONE);
        topBarLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Bound to the main looper, so adapter updates run on the UI thread even though they come from
     * ParseJsonThread.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                // 从消息中获取GIF项
                VelnoViaAdapter.SceneGroup sceneItem = (VelnoViaAdapter.SceneGroup) msg.obj;
                // The local variables below shadow the fields but point to the same list and
                // adapter.
                sceneItems.add(sceneItem);
                VelnoViaAdapter adapter = scene_loop_list_Fragment.this.adapter;
                List<VelnoViaAdapter.SceneGroup> sceneItems = scene_loop_list_Fragment.this.sceneItems;
                // The adapter's groups are replaced in full on every message, so N parsed entries
                // cause N full refreshes. Each refresh reaches the onChanged observer.
                adapter.groups.clear();
                adapter.groups.addAll(sceneItems);
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * The adapter's select listener. The collect and toggle buttons of a row reach this fragment
     * through it.
     */
    public static class SceneSelectHandler implements VelnoViaAdapter.OnSceneSelectListener {
        /**
         * Gives the listener access to the fragment that owns the adapter.
         */
        public final scene_loop_list_Fragment fragment;

        public SceneSelectHandler(scene_loop_list_Fragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Builds one GifCommand from the saved loop flag, the interval (at least 5 once onInitView has
     * run) and the chosen list, and sends it to every address in macList.
     */
    public void startVelnoVia() {
        boolean velnoViaState = ((MyApp) BaseApplication.instance).getAppSave().isScene_loop_state();
        int time = ((MyApp) BaseApplication.instance).getAppSave().getScene_loop_count();
        ArrayList<VelnoViaItem> chooseNum_List = ((MyApp) BaseApplication.instance).getAppSave().getScene_chooseNum_List();
        Log.d("场景循环", "chooseNum_List:" + chooseNum_List.size());
        GifCommand gifCommand = new GifCommand(velnoViaState, time, chooseNum_List);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, gifCommand, null, null);
    }

}
