/*
 * Builds the GIF DIY list screen. It sets up a brightness seek bar in the top bar and a two-column
 * grid of GifDiyAdapter cards filled from DiyManager. An empty-state layout is shown whenever the
 * adapter has no items, and its add button opens the phone picture picker. The fragment also
 * listens on "refresh_gif_diy_list" from onInitView until onDestroyView, and reloads the list when
 * another screen posts there. Brightness changes and item clicks become device commands sent
 * through the app's BleModel.
 */
package app.gif.listeners;

import app.mural.MuralUtils;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.welrelor.sslight.AssemblyUnitDiy.Process.ForegroundService;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainCombinationActivity;
import com.welrelor.sslight.ui.diy_picture.ComposeCanvasHelp;
import com.welrelor.sslight.ui.gif.gif_diy_list;
import com.welrelor.sslight.ui.picture_photograph.phone_picture_list;

import app.ble.command2.BrightnessCommand;
import app.ble.command2.LightMode2;
import app.ble.command2.MtuNegotiator;
import app.ixmerio.BaseTopBarFragment;
import app.diy.scene.LanleRioSender;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.control.GridSpacingDecoration;
import app.device.model.DeviceRecord;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class GifDiyListFragment extends BaseTopBarFragment implements SeekBar.OnSeekBarChangeListener,View.OnClickListener {
    public SceneViewModel presenter;
    public static final int DEFAULT_VALUE = 0;

    // 布局
    public LinearLayout titleBarLayout;
    public TextView brightnessText;
    public RelativeLayout topBarLayout;

    // 列表
    public RecyclerView sceneList;

    public RelativeLayout emptyLayout;
    public Button addButton;
    public TextView emptyText;

    public TextView titleText;
    public LinearLayout rightBar;

    /**
     * Created in onInitView; DeleteItemClickListener reaches it through this field to move the
     * selection.
     */
    public GifDiyAdapter adapter;

    public String storageDir;

    /**
     * Held in a field so that onDestroyView can remove exactly this observer.
     */
    private Observer<DeviceRecord> refreshObserver;

    public GifDiyListFragment() {
        // 每次发送字节长度
        int chunkSize = (MtuNegotiator.MTU_PAYLOAD - 1) / 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_scene;
    }

    @Override
    public void onInitView(View view, Bundle state) {
        super.onInitView(view, state);
        presenter = new SceneViewModel();
        presenter.bindCallback(null,true);



        titleBarLayout = view.findViewById(R.id.ll_titlebar_seekbar);

        sceneList =  view.findViewById(R.id.rv_scene_list);

        /*添加时图片的设置*/
        //添加列表的框架
        emptyLayout=(RelativeLayout)findViewById(R.id.no_diy_layout);
        addButton=findViewById(R.id.add_button);
        addButton.setText(getResources().getString(R.string.add));
        emptyText=findViewById(R.id.text_1);
        emptyText.setText(getResources().getString(R.string.gif_diy_list_empty_tips));
        rightBar = view.findViewById(R.id.ll_top_bar_right);
        rightBar.setVisibility(View.INVISIBLE);
        LinearLayout leftBar = (LinearLayout)view.findViewById(R.id.ll_top_bar_left);
        rightBar = view.findViewById(R.id.ll_top_bar_right);
        titleText = view.findViewById(R.id.tv_top_bar_text);
        brightnessText = view.findViewById(R.id.tv_light_progress);
        topBarLayout = view.findViewById(R.id.rl_top_bar);

        titleBarLayout.setVisibility(View.VISIBLE);
        seekBarBig.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        rightBar.setVisibility(View.INVISIBLE);

        view.findViewById(R.id.top_bar).
                setBackgroundColor(Color.parseColor("#FF21CF"));
        // The range is 0–99. The starting value comes from the static
        // SceneSeekBarFragment.sProgress, so the brightness chosen on other screens appears here
        // too.
        seekBarBig.setMax(99);
        seekBarBig.setProgress(SceneSeekBarFragment.sProgress);
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);

        //设备信息
        String the_device=((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        // The canvas mode depends on the first connected device: a compose-category product uses
        // MainCombinationActivity's current mode, and any other product uses MODE_NULL.
        boolean color_sort=ProductInfoProvider.isComposeCategory(
                ((MyApp) BaseApplication.instance).productInfo.provide(the_device)
                        .getCategoryNumber());
        ComposeCanvasHelp.setMode(color_sort? MainCombinationActivity.currentMode : LightMode2.MODE_NULL);


        /*
         * 初始化默认显示空布局，加载数据之后会根据数据是否为空进行判断
         * 如果有数据显示文件列表
         * 如果没有数据提示空布局
         * */
        emptyLayout.setVisibility(View.VISIBLE);
        sceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
        Log.d("查看点击", "清空");
        LanleRioSender.imageViews.clear();//清除场景列表的数据
        adapter=new GifDiyAdapter(getContext());
        GridSpacingDecoration.Config config=new GridSpacingDecoration.
                Config(getCtx());
        // All four gaps are 10 dp, and right and bottom are assigned the same value again.
        config.setAll(
                MuralUtils.dpToPx(
                        getContext(),
                        10.0F));
        config.right =
                MuralUtils.dpToPx(
                        getContext(),
                        10.0F);
        config.bottom =
                MuralUtils.dpToPx(
                        getContext(),
                        10.0F);
        // 设置列表间距
        GridSpacingDecoration decoration=new GridSpacingDecoration(config);

        sceneList.addItemDecoration(decoration);



        //设置场景列表
        sceneList.setAdapter(adapter);
        // No card is selected at start, and no notification is sent because the adapter has no
        // rows yet.
        adapter.setChooseNum(-1,false);
        adapter.itemClickListener=new ClickCallback();
        // Only full changes and removals update the empty layout. Payload updates from
        // setChooseNum go to onItemRangeChanged, which is not overridden here, so they never
        // toggle it.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                emptyLayout.setVisibility((adapter.getItemCount() > 0)?View.GONE:View.VISIBLE);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                emptyLayout.setVisibility((adapter.getItemCount() > 0)?View.GONE:View.VISIBLE);
            }
        });
        storageDir = "/storage/emulated/0/Android/media/" + ((MyApp) BaseApplication.instance).getPackageName();
        Log.d("gifdiy", storageDir);
        // A failure to start the foreground service is only printed, so the picker still opens.
        // The picker is opened before gif_diy_list.instance is finished.
        addButton.setOnClickListener(v -> {

            BaseFragment fragment=GifDiyListFragment.this;
            // 启动前台服务
            Intent serviceIntent = new Intent(fragment.getCtx(), ForegroundService.class);

            try {
                serviceIntent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                com.blankj.utilcode.util.Utils.getApp().startForegroundService(serviceIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            phone_picture_list.start(fragment.getCtx(),true,false,true);
            gif_diy_list.instance.finish();

        });


        // loadList fills DiyManager.diyItems, and the adapter gets its own copy of those entries.
        DiyManager.loadList();

        adapter.items.clear();
        adapter.items.addAll(DiyManager.diyItems);
        adapter.notifyDataSetChanged();





        refreshObserver = new Observer<DeviceRecord>() {
            @Override
            public void onChanged(DeviceRecord deviceRecord) {
                // Code 0 reloads the list and selects the last entry, with row notifications,
                // before the items are swapped. Code 2 is posted after a delete and reloads the
                // list without touching the selection. Any other code is ignored.
                int code = deviceRecord.code;
                if (code == 0) {
                    DiyManager.loadList();
                    adapter.setChooseNum(DiyManager.diyItems.get(DiyManager.diyItems.size() - 1).adapterNum, true);
                    adapter.items.clear();
                    adapter.items.addAll(DiyManager.diyItems);
                    adapter.notifyDataSetChanged();

                } else if (code == 2) {
                    DiyManager.loadList();
                    adapter.items.clear();
                    adapter.items.addAll(DiyManager.diyItems);
                    adapter.notifyDataSetChanged();
                }

            }
        };
        // observeForever is not tied to the view's lifecycle, so onDestroyView must remove the
        // observer, or it would keep firing after the view is gone.
        LiveEventBus.get("refresh_gif_diy_list", DeviceRecord.class).observeForever(refreshObserver);
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call, or a call without onInitView, do nothing.
        if (refreshObserver != null) {
            LiveEventBus.get("refresh_gif_diy_list", DeviceRecord.class).removeObserver(refreshObserver);
            refreshObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code, such as the one in onInitView, do not send a command.
        if (!fromUser) return;

        brightnessText.setVisibility(View.VISIBLE);
        brightnessText.setText(getResources()
                .getText(R.string.brightness_colon)
                .toString() + getSeekBarBigProgress() + "%");

        // Each step of a drag stores the value in the shared static and sends a BrightnessCommand
        // to every address in macList, with no callbacks.
        int brightness = SceneSeekBarFragment.sProgress = getSeekBarBigProgress();
        BrightnessCommand command = new BrightnessCommand(brightness);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, command, null, null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // While dragging, the seek bar uses the larger drawables and the top bar is hidden.
        // onStopTrackingTouch restores both and hides the brightness text.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));

        topBarLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));

        brightnessText.setVisibility(View.GONE);

        topBarLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUserShowFragment() {
        // Each time the fragment is shown to the user, the stored scene number and brightness are
        // applied again.
        presenter.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }

    /**
     * Item click handler of the list; the adapter's option and delete buttons reach this
     * fragment through it.
     */
    public class ClickCallback implements GifDiyAdapter.OnItemClickListener {
        public final GifDiyListFragment fragment = GifDiyListFragment.this;

        @Override
        public void onItemClick(GifDiyItem item, GifDiyAdapter.ItemViewHolder viewHolder) {
            Log.d("gifdiy", "item.getAdapter_num():"
                    + item.adapterNum);
            // Tapping an item asks for a file read, passing 0 together with the item's scene
            // number.
            DiyManager.sendReadFile(new DiyManager.FileRequest(
                    0,
                    item.sceneNumber));
        }
    }
}
