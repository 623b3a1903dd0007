/*
 * DIY lighting screen: it shows stored DIY presets in a two-column grid, wires the DIY1 and DIY2
 * add areas to their listeners, and sends Bluetooth commands through the app's BleModel. Presets
 * live in the app-wide deviceConfig list store. deleteDiy removes one preset from both the adapter
 * list and that store, renumbers the rest and sends a settings command. The static brightness is
 * written by the seek bar handlers and read by every command sender. Deletions can also arrive on
 * the "refresh_diy1_list" event channel, which onInitView registers and onDestroy unregisters.
 */
package app.ixmerio;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.model.DiyModel;
import com.welrelor.sslight.util.ListSimpleStore;
import com.welrelor.sslight.widget.BgRelativeLayout;

import app.ble.command2.BrightnessCommand;
import app.ble.command2.DiyColorCmd;
import app.ble.command2.SetDiy1SettingCmd;
import app.ble.command2.SetDiy2SettingCmd;
import app.ble.command2.SetDiyColorCmd;
import app.ble.debug.DiyType;
import app.device.model.ConfigHolder;
import app.diy.adapter.DiyCardAdapter;
import app.mural.MuralUtils;
import app.ui.base.BaseApplication;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import timber.log.Timber;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * DIY 灯效界面
 */
public class DiyLightFragment extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener {
    /**
     * Shared by all instances and by the static deleteDiy. onInitView and onProgressChanged never
     * store a value below 1, so commands built from it get at least 1.
     */
    public static int brightness = 100;
    public RelativeLayout topBarLayout;
    public RelativeLayout topBarBackground;
    public ImageButton backButton;
    public ImageButton rightButton;
    public TextView titleText;
    public RecyclerView recyclerView;
    public DiyCardAdapter diyAdapter;
    public LinearLayout diy1Container;
    public LinearLayout diy2Container;
    public LinearLayout noEmptyContainer;//LL_diy_container_no_empty
    public LinearLayout emptyContainer;//LL_diy_container_empty

    /**
     * Only carries the fragment; DiyDeleteClickListener reaches the fragment through its fragment
     * field to call deleteDiy.
     */
    public class DiyListener implements DiyCardAdapter.DiyCardListener {
        public final DiyLightFragment fragment;

        DiyListener(DiyLightFragment fragment) {
            this.fragment = fragment;
        }
    }

    public LinearLayout emptyDiy1Container;
    public LinearLayout emptyDiy2Container;
    /**
     * Kept so the same observer instance can be removed again; observeForever is not tied to the
     * lifecycle.
     */
    private Observer<ConfigHolder> diyDeleteObserver;


    /**
     * 删除一个diy
     * 删除后，如果当前用了这个diy，则使用备选项
     */
    public static void deleteDiy(DiyLightFragment fragment, DiyCardAdapter.DiyItem diyItem) {
        if (diyItem != null) {
            //从列表删除
            DiyCardAdapter adapter = fragment.diyAdapter;
            // The index must be read before removal, because after remove indexOf would return -1
            // and the wrong row, or none, would be notified.
            int removedIndex = adapter.items.indexOf(diyItem);
            adapter.items.remove(diyItem);
            // notifyItemRemoved is sent with the index the item had in the adapter list.
            if (removedIndex >= 0) {
                adapter.notifyItemRemoved(removedIndex);
            }
            //如果删除的是当前项，则更新当前项
            if (diyItem.isChecked()) {
                // If the checked item was the one removed, the first remaining card becomes
                // checked. With no cards left, none is checked and nothing is redrawn here.
                if (!adapter.items.isEmpty()) {
                    adapter.items.get(0).model.setChecked(true);
                    adapter.notifyDataSetChanged();
                }
            }
            //从数据库删除
            DiyModel diyModel = diyItem.model;
            ListSimpleStore<DiyModel> listSimpleStore = ((MyApp)
                    BaseApplication.instance)
                    .deviceConfig;
            // Set only when a removed stored entry was the checked one, so a new checked entry is
            // chosen in the store just as in the adapter.
            boolean changed = false;
            List<DiyModel> diyRawModels = listSimpleStore.load();
            Iterator<DiyModel> iterator = diyRawModels.iterator();
            while (iterator.hasNext()) {
                DiyModel iterateDiyModel = iterator.next();
                // Entries are matched by number, not by identity, so every stored entry with that
                // number is removed.
                if (iterateDiyModel.getNumber() == diyModel.getNumber()) {
                    iterator.remove();
                    if (iterateDiyModel.isChecked()) {
                        changed = true;
                    }
                }
            }
            if (changed && !diyRawModels.isEmpty()) {
                diyRawModels.get(0).setChecked(true);
            }
            // 序号重整
            int number = 0;
            for (DiyModel it : diyRawModels) {
                it.setNumber(++number);
            }
            listSimpleStore.save(diyRawModels);
            Log.d("线灯DIY删除", "diyModel.getNumber():" + diyModel.getNumber());
            //发送DIY命令
            int diyNumber = diyModel.getNumber();
            DiyType diyTypeEnum = diyModel.getDiyTypeEnum();
            // DIY1 and DIY2 differ only in the command class. Speed is 0, brightness is the shared
            // value, the fourth argument is 0 and the last is 3. Any other type sends nothing.
            switch (diyTypeEnum) {
                case DIY_TYPE_1:
                    BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel1.sendCommandWithCallback(bleModel1.macList, new SetDiy1SettingCmd(diyNumber, 0, brightness, 0, 3), null, null);
                    return;
                case DIY_TYPE_2:
                    BleModel bleModel2 = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel2.sendCommandWithCallback(bleModel2.macList, new SetDiy2SettingCmd(diyNumber, 0, brightness, 0, 3), null, null);
                    return;
                default:
                    return;
            }
        }
    }


    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);
        LinearLayout llTitleBar_seek = rootView.findViewById(R.id.ll_titlebar_seekbar);

        topBarLayout = rootView.findViewById(R.id.top_bar);
        topBarBackground = rootView.findViewById(R.id.rl_top_bar);

        backButton = rootView.findViewById(R.id.ibt_top_bar_back);
        rightButton = rootView.findViewById(R.id.ibt_top_bar_right);
        titleText = rootView.findViewById(R.id.tv_top_bar_text);

        tvLightProgress = rootView.findViewById(R.id.tv_light_progress);
        recyclerView = rootView.findViewById(R.id.rv_list);
        diy1Container = rootView.findViewById(R.id.ll_click_diy1);
        diy2Container = rootView.findViewById(R.id.ll_click_diy2);
        emptyContainer = rootView.findViewById(R.id.ll_diy_container_empty);
        emptyDiy1Container = rootView.findViewById(R.id.ll_click_empty_diy1);
        emptyDiy2Container = rootView.findViewById(R.id.ll_click_empty_diy2);
        // 这是 DIY 模式有数据时显示的布局。
        noEmptyContainer = rootView.findViewById(R.id.ll_diy_container_no_empty);

        // seekBarBig and tvLightProgress come from the base class; this fragment receives the
        // bar's change events.
        seekBarBig.setVisibility(View.VISIBLE);//调节栏显示
        seekBarBig.setOnSeekBarChangeListener(this);
        //注册删除
        if (diyDeleteObserver != null) {
            LiveEventBus.get("refresh_diy1_list", ConfigHolder.class).removeObserver(diyDeleteObserver);
        }
        // Events with no item or a negative position are ignored.
        diyDeleteObserver = data -> {
                            DiyCardAdapter.DiyItem diyItem = data.diy;
                            if (diyItem != null && diyItem.position >= 0) {
                                deleteDiy(DiyLightFragment.this, diyItem);
                            }
                        };
        LiveEventBus.get("refresh_diy1_list", ConfigHolder.class)
                .observeForever(diyDeleteObserver);
        // The theme listener is attached only when the top bar view really is a BgRelativeLayout;
        // otherwise it is skipped.
        if (topBarLayout instanceof BgRelativeLayout) {
            BgRelativeLayout topBar = (BgRelativeLayout) topBarLayout;
            topBar.setListener(
                    new ThemeColorListener(
                            DiyLightFragment.this));
        }

        // Each cell gets half the margin on both sides, so two neighbouring columns are a full
        // margin apart. At three times density, 10dp is 30px: 15px on each side, and 30px between
        // the columns.
        int listViewMargin = com.blankj.utilcode.util.ConvertUtils.dp2px(10f);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.left = listViewMargin / 2;
                outRect.right = listViewMargin / 2;
                outRect.top = listViewMargin;
            }
        });
        recyclerView.setLayoutManager((new GridLayoutManager(getCtx(), 2)));
        diyAdapter = new DiyCardAdapter(2);
        recyclerView.setAdapter(diyAdapter);
        // A zero change duration makes notifyDataSetChanged redraw checked states at once, with no
        // cross-fade.
        recyclerView.getItemAnimator().setChangeDuration(0L);
        diyAdapter.listener = new DiyListener(DiyLightFragment.this);
        // The same listener is set on the normal and the empty layout, so adding works whether or
        // not the list has items.
        Diy1AddClickListener bgLayoutListener = new Diy1AddClickListener(
                DiyLightFragment.this);
        diy1Container.setOnClickListener(bgLayoutListener);
        emptyDiy1Container.setOnClickListener(bgLayoutListener);
        Diy2AddClickListener diy2AddListener = new Diy2AddClickListener(
                DiyLightFragment.this);
        diy2Container.setOnClickListener(diy2AddListener);
        emptyDiy2Container.setOnClickListener(diy2AddListener);
        //监听 DIY 数据变化，更新列表
        MyApp instance = (MyApp) BaseApplication.instance;
        // This observer is bound to the fragment's lifecycle and refreshes the list when the store
        // changes, so it needs no manual removal.
        instance.deviceConfig.loadChangeLiveData()
                .observe(DiyLightFragment.this, new DiyListObserver(DiyLightFragment.this));
        int seekBarBigProgress = getSeekBarBigProgress();
        // A progress of 0 is stored as 1; for example 0 becomes 1 and 57 stays 57.
        brightness = seekBarBigProgress > 0 ? seekBarBigProgress : 1;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags send commands; progress set from code does not reach the device.
        if (fromUser) {
            tvLightProgress.setVisibility(View.VISIBLE);
            tvLightProgress.setText(getResources().getText(R.string.brightness_colon )
                    .toString() + getSeekBarBigProgress() + "%");
            int brightnessProgress = getSeekBarBigProgress();
            //亮度
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // The device gets the raw progress, 0 included, while the stored brightness for later
            // DIY commands is clamped to at least 1.
            bleModel.sendCommandWithCallback(bleModel.macList, new BrightnessCommand(brightnessProgress), null, null);
            Timber.i("progress=%s", brightnessProgress);
            brightness = brightnessProgress > 0 ? brightnessProgress : 1;
        }
    }


    @Override
    public void onUserShowFragment() {
        // Only the first checked preset is sent, then the method returns; if none is checked,
        // nothing is sent.
        MyApp app = (MyApp) BaseApplication.instance;
        ListSimpleStore<DiyModel> listSimpleStore = app.deviceConfig;
        List<DiyModel> raw = listSimpleStore.load();
        //发送DIY指令
        for (DiyModel diyModel : raw) {
            if (diyModel.isChecked()) {
                sendDiyToDevice(diyModel);
                return;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, a larger thumb and track are shown and the top bar background is hidden;
        // onStopTrackingTouch restores both and hides the percentage label.
        seekBarBig.setThumb(getResources().getDrawable(
                R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(
                R.drawable.style_seekbar_top_big));
        topBarBackground.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(
                R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(
                R.drawable.style_seekbar_top));
        tvLightProgress.setVisibility(View.GONE);
        topBarBackground.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_diy;
    }

    @Override
    public void onDestroy() {
        // Needed because the observer was registered with observeForever and would otherwise
        // outlive the fragment.
        if (diyDeleteObserver != null) {
            LiveEventBus.get("refresh_diy1_list", ConfigHolder.class).removeObserver(diyDeleteObserver);
            diyDeleteObserver = null;
        }
        super.onDestroy();
    }

    /**
     * 发送DIY指令
     */
    @SuppressLint("WrongConstant")
    public final void sendDiyToDevice(DiyModel diyModel) {
        DiyType diyType = diyModel.getDiyTypeEnum();
        List<Integer> argbColorList = diyModel.getColors();
        // Types other than the two handled here throw IllegalArgumentException.
        switch (diyType) {
            case DIY_TYPE_1:
                BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                // DIY1 goes out in this order: a settings command with last argument 0, then one
                // colour command per run of equal colours, then settings with 1 and then 2. An
                // empty colour list still sends all three settings commands.
                bleModel1.sendCommandWithCallback(bleModel1.macList,
                        new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), brightness, diyModel.getChangingMode(), 0), null, null);
                //相邻相同颜色合并为 (颜色, 数量)
                List<AbstractMap.SimpleEntry<Integer, Integer>> entryList = new ArrayList<>();
                for (int i = 0; i < argbColorList.size(); i++) {
                    int color;
                    if (i < argbColorList.size()) {
                        color = argbColorList.get(i);
                    } else {
                        color = 0xffff0000;
                    }
                    AbstractMap.SimpleEntry<Integer, Integer> entry;

                    if (entryList.isEmpty()) {
                        entry = new AbstractMap.SimpleEntry<>(color, 1);
                    } else {
                        Map.Entry<Integer, Integer> entry_1 = entryList.get(entryList.size() - 1);
                        // The stored Integer is unboxed against the int, so values are compared,
                        // not objects. Colours R, R, G, R give the runs (R,2), (G,1), (R,1).
                        if (entry_1.getKey() == color) {
                            entry_1.setValue(entry_1.getValue() + 1);
                            continue;
                        } else {
                            entry = new AbstractMap.SimpleEntry<>(color, 1);
                        }
                    }
                    entryList.add(entry);
                }
                //打印
                StringBuffer stringBuffer = new StringBuffer();
                //从第一个点开始
                int key_value = 1;
                for (Map.Entry<Integer, Integer> entry : entryList) {
                    // This string only feeds the log line below; it does not change what is sent.
                    stringBuffer.append("[").append(Integer.toHexString(entry.getKey()).replaceFirst("ff", "")).append(",").append(entry.getValue()).append("] ");
                    Integer key_buf = entry.getKey();
                    Integer value = entry.getValue();
                    int from = key_value;
                    int to = key_value + value - 1;
                    BleModel colorBleModel = ((MyApp) BaseApplication.instance).getBleModel();
                    colorBleModel.sendCommandWithCallback(colorBleModel.macList,
                            new DiyColorCmd(false, diyModel.getNumber(), from, to, key_buf), null, null);
                    key_value += value;
                }
                Timber.i("key_value size=%s, array_value=%s", entryList.size(), stringBuffer);
                BleModel bleModel2 = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel2.sendCommandWithCallback(bleModel2.macList,
                        new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), brightness, diyModel.getChangingMode(), 1), null, null);
                BleModel bleModel3 = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel3.sendCommandWithCallback(bleModel3.macList,
                        new SetDiy1SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), brightness, diyModel.getChangingMode(), 2), null, null);
                break;
            case DIY_TYPE_2:
                BleModel settingBleModel = ((MyApp) BaseApplication.instance).getBleModel();
                settingBleModel.sendCommandWithCallback(settingBleModel.macList, new SetDiy2SettingCmd(diyModel.getNumber(), diyModel.getSpeed(), brightness, diyModel.getChangingMode(), 0), null, null);
                // subList(3, 6) throws IndexOutOfBoundsException unless the normalised list has at
                // least six colours. Both sublists are views of colorsAll.
                List<Integer> colorsAll = MuralUtils.normalizeColors(diyModel.getColors());
                List<Integer> colorsTop = colorsAll.subList(0, 3);
                List<Integer> colorsBottom = colorsAll.subList(3, 6);

                BleModel topBleModel = ((MyApp) BaseApplication.instance).getBleModel();
                // The top three colours are sent with the flag true, the bottom three with false,
                // and the settings command goes before both.
                topBleModel.sendCommandWithCallback(topBleModel.macList,
                        new SetDiyColorCmd(true, diyModel.getNumber(),
                                colorsTop), null, null
                );
                BleModel bottomBleModel = ((MyApp) BaseApplication.instance).getBleModel();
                bottomBleModel.sendCommandWithCallback(bottomBleModel.macList,
                        new SetDiyColorCmd(false, diyModel.getNumber(),
                                colorsBottom), null, null
                );
                break;
            default:
                throw new IllegalArgumentException("sendRunToDevice UNKNOWN type="
                        + diyType);
        }
    }


}
