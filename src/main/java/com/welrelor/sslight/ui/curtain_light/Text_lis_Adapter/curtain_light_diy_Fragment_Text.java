/*
 * Hosts the grid of custom-text items on a screen with a brightness slider in the top bar, and
 * sends the chosen item's text to the connected lights over Bluetooth. onInitView builds the
 * adapter, wires its row, edit and delete callbacks, and listens on the refresh_diy_text_list
 * event channel to change the highlight or resend after edits. A send first pushes the item's
 * settings and a mode-0 header carrying the character count. It then sends the characters with
 * their colors, either one command per character or in batches sized from
 * MtuNegotiator.MTU_PAYLOAD. Deleting removes the item's folder, decrements
 * DiyTextConfig.totalNum, saves the properties and asks a Diy_Text_list host to rebuild its list.
 */
package com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.data.model.SceneInfo;
import com.welrelor.sslight.ui.curtain_light.Diy_Picture_list;
import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;
import app.ble.command2.BrightnessCommand;
import app.ble.command2.LedEntryCmd;
import app.ble.command2.MtuNegotiator;
import app.ble.command2.LightCmd;
import app.device.model.IntPair;
import app.ixmerio.BaseTopBarFragment;
import app.scene.listeners2.SceneSeekBarFragment;
import app.scene.listeners2.SceneViewModel;
import app.diy.scene.LanleRioSender;
import app.diy.text.DiyTextConfig;
import app.diy.text.BitGrid;
import app.diy.text.FontBitmapLoader;
import app.file.FileOperations;
import app.mural.MuralUtils;
import app.ui.control.GridSpacingDecoration;

import java.util.ArrayList;
import java.util.List;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class curtain_light_diy_Fragment_Text extends BaseTopBarFragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private RecyclerView rvSceneList;
    private Curtain_light_diy_Adapter_Text sceneRvAdapter;
    private SceneViewModel sceneVM;
    private RelativeLayout rlTopBar;
    private LinearLayout llTitlebarSeekbar;
    private LinearLayout ll_top_bar_right;
    public TextView tvLightProgress;
    public TextView tv_top_bar_text;
    public TextView percentage_text;
    public Button button_cancel;
    public ProgressBar progressBar;
    private Dialog dialog = null;
    /**
     * Sends the item at this grid position to every address in bleModel.macList. Text,
     * singleColors, gradientColors and backgroundSwitch come from
     * LanleRioSender.pictureList.get(position), so that entry's text must have at least
     * BitGrid.sampleCount characters and singleColors at least as many colors, or charAt or get
     * throws.
     */
    private void CMD_send_daa(int position){
        FontBitmapLoader fontBitmapLoader = new FontBitmapLoader(getContext());

        int currentIndex = DiyTextConfig.sequence.get(position);        // 当前索引
        DiyTextConfig.loadItem(position);
        BitGrid Font16_Text = fontBitmapLoader.buildFontMatrix(LanleRioSender.pictureList.get(position).text);
        LightCmd cmd = new LightCmd();
        // Copies this item's gradient colors and background switch into DiyTextConfig's shared
        // static fields, replacing whatever the previously sent item left there, before
        // sendToDevice runs.
        DiyTextConfig.gradientColors=LanleRioSender.pictureList.get(position).gradientColors;
        DiyTextConfig.backgroundSwitch=LanleRioSender.pictureList.get(position).backgroundSwitch;
        DiyTextConfig.sendToDevice();//文字设置
        // The mode-0 header carries BitGrid's static sampleCount and sampleIndex as they stand
        // after buildFontMatrix; when the count is zero no character loop runs, so the header is
        // the last thing sent.
        cmd.mode=0;
        cmd.zeroA = BitGrid.sampleCount;            //总字符数
        cmd.zeroB = BitGrid.sampleIndex;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);

        Log.d("测试文字下发", "diy_text_data:"+LanleRioSender.pictureList.get(position).text);//对应索引下的文字
        Log.d("测试文字下发", "Font16_Text.Ascii_count:"+BitGrid.sampleCount);//数字和字母的总数量
        // Products matched by isCurtain_light_xx_xx_sd on LanleRioSender.selectedIndex always get
        // the batched form; all others get it only when there are more than 20 characters.
        if(ProductInfoProvider.isCurtain_light_xx_xx_sd(LanleRioSender.selectedIndex)){
            //分批下发
            LedEntryCmd entryCmd = new LedEntryCmd();
            // Number of character entries per LedEntryCmd: with a payload of 61 it is (61-1)/3 =
            // 20.
            int count = (MtuNegotiator.MTU_PAYLOAD-1)/3;//每批发送的数量
            int start = 0;//起始位置
            int start_num = 1;//起始计数位置
            // One array is reused for every batch. After a full batch, rows past start still hold
            // the previous batch, so entryCmd.count, not the array length, gives the number of valid
            // rows.
            int[][] byteArray = new int[count][2];
            for (int i = 0; i < BitGrid.sampleCount; i++) {
                Log.d("40个字符", "Start_location：" + start);
                byteArray[start][0]=LanleRioSender.pictureList.get(position).text.charAt(i);//获取对应的字符
                // Batched entries carry the stored color unchanged, while the per-character path
                // below converts it with colorToDeviceValue first.
                byteArray[start][1]=LanleRioSender.pictureList.get(position).singleColors.get(i);//对应的颜色

                // With count 20 and 45 characters, i=19 sends entries 1 to 20, i=39 sends entries
                // 21 to 40 with startIndex 21, and i=44 sends the last 5 with startIndex 41.
                // Because the full-batch test comes first, a text whose length is an exact
                // multiple of count is sent entirely by this branch and no extra partial command
                // follows.
                if (start==count-1){//一批已满，下发
                    Log.d("40个字符", "Start_num1:"+start_num);
                    entryCmd=new LedEntryCmd();
                    entryCmd.entries=byteArray;//下发的数组
                    entryCmd.mode = BitGrid.sampleCount;
                    entryCmd.count = count;        //发送的数量
                    entryCmd.startIndex = start_num;                   //起始位置
                    BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
                    // startIndex is one-based and advances by a whole batch, while start returns
                    // to the first row of the shared array.
                    start_num+=count;
                    start=0;
                }else if (i==BitGrid.sampleCount-1){//最后一个字符
                    // If no batch filled before the last character, this fills the LedEntryCmd
                    // created before the loop; otherwise it reuses the one from the last full
                    // batch, setting all four fields again.
                    entryCmd.entries=byteArray;//下发的数组
                    entryCmd.mode = BitGrid.sampleCount;
                    entryCmd.count = (start+1);        //发送的数量
                    entryCmd.startIndex = start_num;                   //起始位置
                    BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
                }else {//中间字符
                    start+=1;
                }
            }
        }else {
            // Short texts are sent as one LightCmd per character instead of in batches.
            if (BitGrid.sampleCount <= 20) {//英文最多20个字符
                for (int i = 0; i < BitGrid.sampleCount; i++) {
                    int color_rgb = DiyTextConfig.colorToDeviceValue(LanleRioSender.pictureList.get(position).singleColors.get(i));
                    Log.d("测试文字下发", "Font16_Text.English[" + i + "]:" + Font16_Text.marks[i]);
                    Log.d("测试文字下发", "%"+LanleRioSender.pictureList.get(position).text.charAt(i));
                    // Only characters whose marks entry is true are sent, so channelA values can
                    // skip numbers; channelA is the one-based index into the text, so the third
                    // character goes out as 3.
                    if (Font16_Text.marks[i]){//文字开闭
                        LightCmd charCmd = new LightCmd();
                        charCmd.mode = 1;
                        charCmd.channelA=i+1;//字符序号
                        charCmd.channelB = LanleRioSender.pictureList.get(position).text.charAt(i);//获取对应的字符
                        charCmd.channelC = color_rgb;//对应的颜色编码
                        BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                        bleModel1.sendCommandWithCallback(bleModel1.macList, charCmd, null, null);
                    }
                }

            }else {
                //超过20个字符分批下发
                LedEntryCmd entryCmd = new LedEntryCmd();
                // Same batching as the curtain branch above, with the one array reused across
                // batches in the same way.
                int count = (MtuNegotiator.MTU_PAYLOAD-1)/3;//每批发送的数量
                int start = 0;//起始位置
                int start_num = 1;//起始计数位置
                int[][] byteArray = new int[count][2];
                for (int i = 0; i < BitGrid.sampleCount; i++) {
                    Log.d("40个字符", "Start_location：" + start);
                    byteArray[start][0]=LanleRioSender.pictureList.get(position).text.charAt(i);//获取对应的字符
                    byteArray[start][1]=LanleRioSender.pictureList.get(position).singleColors.get(i);//对应的颜色

                    if (start==count-1){//一批已满，下发
                        Log.d("40个字符", "Start_num1:"+start_num);
                        entryCmd=new LedEntryCmd();
                        entryCmd.entries=byteArray;//下发的数组
                        entryCmd.mode = BitGrid.sampleCount;
                        entryCmd.count = count;        //发送的数量
                        entryCmd.startIndex = start_num;                   //起始位置
                        BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                        bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
                        start_num+=count;
                        start=0;
                    }else if (i==BitGrid.sampleCount-1){//最后一个字符
                        entryCmd.entries=byteArray;//下发的数组
                        entryCmd.mode = BitGrid.sampleCount;
                        entryCmd.count = (start+1);        //发送的数量
                        entryCmd.startIndex = start_num;                   //起始位置
                        BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                        bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
                    }else {//中间字符
                        start+=1;
                    }
                }
            }
        }
    }
    //文字全部分批下发
    private void CMD_send_daa_new(int position){
        // Uses the same header and batching as CMD_send_daa but applies them to every text,
        // whatever its length or product, so the per-character LightCmd path is never taken here.
        FontBitmapLoader fontBitmapLoader = new FontBitmapLoader(getContext());

        int currentIndex = DiyTextConfig.sequence.get(position);        // 当前索引
        DiyTextConfig.loadItem(position);
        BitGrid Font16_Text = fontBitmapLoader.buildFontMatrix(LanleRioSender.pictureList.get(position).text);
        LightCmd cmd = new LightCmd();
        DiyTextConfig.gradientColors=LanleRioSender.pictureList.get(position).gradientColors;
        DiyTextConfig.backgroundSwitch=LanleRioSender.pictureList.get(position).backgroundSwitch;
        DiyTextConfig.sendToDevice();//文字设置
        cmd.mode=0;
        cmd.zeroA = BitGrid.sampleCount;            //总字符数
        cmd.zeroB = BitGrid.sampleIndex;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);

        Log.d("测试文字下发", "diy_text_data:"+LanleRioSender.pictureList.get(position).text);//对应索引下的文字
        Log.d("测试文字下发", "Font16_Text.Ascii_count:"+BitGrid.sampleCount);//数字和字母的总数量
        LedEntryCmd entryCmd = new LedEntryCmd();
        int count = (MtuNegotiator.MTU_PAYLOAD-1)/3;//每批发送的数量
        int start = 0;//起始位置
        int start_num = 1;//起始计数位置
        int[][] byteArray = new int[count][2];
        for (int i = 0; i < BitGrid.sampleCount; i++) {
            Log.d("40个字符", "Start_location：" + start);
            byteArray[start][0]=LanleRioSender.pictureList.get(position).text.charAt(i);//获取对应的字符
            byteArray[start][1]=LanleRioSender.pictureList.get(position).singleColors.get(i);//对应的颜色

            if (start==count-1){//一批已满，下发
                Log.d("40个字符", "Start_num1:"+start_num);
                entryCmd=new LedEntryCmd();
                entryCmd.entries=byteArray;//下发的数组
                entryCmd.mode = BitGrid.sampleCount;
                entryCmd.count = count;        //发送的数量
                entryCmd.startIndex = start_num;                   //起始位置
                BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
                start_num+=count;
                start=0;
            }else if (i==BitGrid.sampleCount-1){//最后一个字符
                entryCmd.entries=byteArray;//下发的数组
                entryCmd.mode = BitGrid.sampleCount;
                entryCmd.count = (start+1);        //发送的数量
                entryCmd.startIndex = start_num;                   //起始位置
                BleModel bleModel1 = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel1.sendCommandWithCallback(bleModel1.macList, entryCmd, null, null);
            }else {//中间字符
                start+=1;
            }
        }
    }
    @Override
    public int getLayoutId() {
        // The layout must contain every view looked up in onInitView and top_bar_init, such as
        // rv_scene_list, ll_titlebar_seekbar and rl_top_bar.
        return R.layout.fragment_main_scene;
    }

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        super.onInitView(rootView, savedInstanceState);

        sceneVM = new SceneViewModel();
        sceneVM.bindCallback(null, true);
        // llTitlebarSeekbar has to be found before top_bar_init runs, because that method sets its
        // visibility.
        llTitlebarSeekbar = rootView.findViewById(R.id.ll_titlebar_seekbar);
        rvSceneList = rootView.findViewById(R.id.rv_scene_list);
        ll_top_bar_right= rootView.findViewById(R.id.ll_top_bar_right);
        ll_top_bar_right.setVisibility(View.INVISIBLE);


        top_bar_init(rootView);

        // 生成需要显示的场景信息列表
        String selectedProduct=((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
        // Product info is taken for the first connected MAC, and its supported scene list seeds
        // the adapter; the grid's row count still comes from DiyTextConfig.totalNum.
        final IProductInfoProvider.IProductInfo productInfo = ((MyApp) BaseApplication.instance).productInfo.provide(selectedProduct);
        List<SceneInfo> sceneInfos = new ArrayList<>(productInfo.getSupportedSceneList());


        // Two columns, with 10 dp of spacing on each side of every cell added by
        // GridSpacingDecoration.
        rvSceneList.setLayoutManager(new GridLayoutManager(getCtx(), 2));
        sceneRvAdapter = new Curtain_light_diy_Adapter_Text(sceneInfos);
        {
            // 设置item之间的距离
            GridSpacingDecoration.Config config = new GridSpacingDecoration.Config(getCtx());
            int spacing = MuralUtils.dpToPx(getContext(), 10);
            config.left = spacing;
            config.top = spacing;
            config.right = spacing;
            config.bottom = spacing;
            GridSpacingDecoration decoration = new GridSpacingDecoration(config);
            rvSceneList.addItemDecoration(decoration);
        }
        rvSceneList.setAdapter(sceneRvAdapter);
        // One Intent is shared by all edit taps; setClass is applied to it again before each
        // startActivity.
        Intent intent = new Intent();
        sceneRvAdapter.setOnItemChangedListener(new Curtain_light_diy_Adapter_Text.OnItemChangedListener() {

            @Override
            public void onImag_deteleClicked(int position) {
                Log.d("查看顺序","position:"+position);
                //弹窗提示是否删除选中数据
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getCtx());
                builder.content = getCtx().getString(R.string.diy_detele_tips);
                builder.rightListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete_diy_list(position);//删除点击按钮的文件夹
                    }
                };
                builder.create().show();
            }

            @Override
            public void onImage_moreClicked(int position) {
                Log.d("查看顺序", "position:" + position);
                // Edit stores the folder index from sequence in currentIndex, highlights the row
                // and sends the item to the lights, then opens Diy_text_edit on its first page.
                DiyTextConfig.currentIndex=DiyTextConfig.sequence.get(position);//当前索引目录
                sceneRvAdapter.setSelectedPosition(position);
                // Without isSupportFontXX the app sends the characters itself through
                // CMD_send_daa; with it, MuralUtils.sendTextDisplay gets the position plus (6, 12)
                // for the first six slots, which are also the ones without a delete button, or
                // (16, 16) for the rest.
                if(!((MyApp)BaseApplication.instance).sysParameter.isSupportFontXX()){
                    CMD_send_daa(position);//发送对应文字数据
                }else {
                    if (position<6){
                        MuralUtils.sendTextDisplay(position,6,12,getContext());
                    }else{
                        MuralUtils.sendTextDisplay(position,16,16,getContext());
                    }
                }
                LanleRioSender.pageCount=1;//跳转后默认是第一页
                intent.setClass(getCtx(), Diy_text_edit.class);
                startActivity(intent);
            }

            @Override
            public void onItemClicked(int position) {
                Log.d("查看顺序", "position:" + position);
                // A plain tap stores the grid position itself in currentIndex rather than the
                // sequence entry, then highlights, loads and sends the item without leaving this
                // screen.
                DiyTextConfig.currentIndex=position;
                sceneRvAdapter.setSelectedPosition(position);
                DiyTextConfig.loadItem(position);
                if(!((MyApp)BaseApplication.instance).sysParameter.isSupportFontXX()){
                    CMD_send_daa(position);
                }else {
                    if (position<6){
                        MuralUtils.sendTextDisplay(position,6,12,getContext());
                    }else{
                        MuralUtils.sendTextDisplay(position,16,16,getContext());
                    }
                }
            }
        });
        // Shows the add button of a Diy_Picture_list host only while there are fewer than 30
        // items. setSelectedPosition calls notifyDataSetChanged, which reaches onChanged, so this
        // check runs again on every selection.
        sceneRvAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (getActivity() instanceof Diy_Picture_list) {
                    Diy_Picture_list activity = (Diy_Picture_list) getActivity();
                    activity.addButton.setVisibility(sceneRvAdapter.getItemCount() >= 30 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                if (getActivity() instanceof Diy_Picture_list) {
                    Diy_Picture_list activity = (Diy_Picture_list) getActivity();
                    activity.addButton.setVisibility(sceneRvAdapter.getItemCount() >= 30 ? View.GONE : View.VISIBLE);
                }
            }
        });
        //刷新显示（编辑或删除后需要刷新图片，选中的背景也需要刷新）
            LiveEventBus.get("refresh_diy_text_list",IntPair.class).observe(this, new Observer<IntPair>(){
                @Override
                public void onChanged(IntPair key) {
                    Log.d("查看顺序", "refreshDiyTextListEvent.:" + key.y);
                    // The observer is bound to this fragment's lifecycle. x picks the action: 0
                    // highlights position y, 1 does nothing, 2 highlights and resends position
                    // y-1. For example, (2, 3) selects and sends position 2, while (2, 0) gives
                    // -1, which clears the highlight and sends nothing.
                    if(key.x==0){
                        sceneRvAdapter.setSelectedPosition(key.y);
                    }else if(key.x==1){
                        // 不处理
                    }else if(key.x==2){
                        int sw=key.y-1;
                        sceneRvAdapter.setSelectedPosition(sw);
                        if (sw>-1){
                            DiyTextConfig.currentIndex=sw;//当前索引目录
                            DiyTextConfig.loadItem(sw);
                            CMD_send_daa(sw);//发送自定义文字相关设置
                        }

                    }
                }
            });
    }

    @Override
    public void onUserShowFragment() {
        // When the fragment is shown, the stored scene number and brightness are applied again
        // from the shared statics SceneViewModel.sceneNumber and SceneSeekBarFragment.sProgress.
        sceneVM.applySceneMode(SceneViewModel.sceneNumber, SceneSeekBarFragment.sProgress);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made in code, such as setProgress in top_bar_init, are ignored so that they send
        // no command.
        if (!fromUser) return;
        tvLightProgress.setVisibility(View.VISIBLE);
        tvLightProgress.setText(getResources().getText(R.string.brightness_colon).toString()
                + getSeekBarBigProgress() + "%");
        // The slider runs from 0 to 99 and the device value from 1 to 100, so slider 49 stores and
        // sends 50. The value is kept in the shared sProgress, which top_bar_init reads to restore
        // the slider.
        SceneSeekBarFragment.sProgress = progress + 1;
        BrightnessCommand brightnessCommand = new BrightnessCommand(SceneSeekBarFragment.sProgress);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, brightnessCommand, null, null);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While the thumb is dragged, the large thumb and track styles are shown and the top bar
        // is hidden; onStopTrackingTouch restores both and hides the percentage text.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        rlTopBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        tvLightProgress.setVisibility(View.GONE);
        rlTopBar.setVisibility(View.VISIBLE);
    }
    public void refreshData(){
        // Only a Diy_Text_list host is refreshed: its state is reloaded through
        // DiyTextConfig.loadState and it builds its adapter again; under any other host nothing
        // happens.
        if(getActivity() instanceof Diy_Text_list){
            Diy_Text_list Activity=(Diy_Text_list)getActivity();
            DiyTextConfig.loadState(Activity);
            Activity.initAdapter();
        }
    }
    //删除文件夹以及内容
    private void delete_diy_list(int position){
        Log.d("查看顺序", "delete_diy_list:" + position);
        DiyTextConfig.currentIndex=position;//将当前索引改为点击的索引
        // The folder is found through sequence while it still matches the grid as shown; after
        // saveProperties, refreshData reloads DiyTextConfig's state for the host.
        String folderPath = LanleRioSender.saveDir+"/diy_text/"+String.valueOf(DiyTextConfig.sequence.get(position));// 对应索引的目录
        FileOperations.deletePath(folderPath);
        // Only totalNum is decremented here; saveProperties then writes DiyTextConfig's state out,
        // and pageCount goes back to the first page.
        DiyTextConfig.totalNum--;//序列总数减一
        LanleRioSender.pageCount=1;
        DiyTextConfig.saveProperties();//更新属性文件
        refreshData();
    }

    //顶部栏
    private void top_bar_init(View rootView){
        ll_top_bar_right = rootView.findViewById(R.id.ll_top_bar_right);
        tv_top_bar_text = rootView.findViewById(R.id.tv_top_bar_text);
        tvLightProgress = rootView.findViewById(R.id.tv_light_progress);
        rlTopBar= rootView.findViewById(R.id.rl_top_bar);

        llTitlebarSeekbar.setVisibility(View.VISIBLE);
        seekBarBig.setVisibility(View.VISIBLE);
        tv_top_bar_text.setVisibility(View.VISIBLE);
        ll_top_bar_right.setVisibility(View.INVISIBLE);

        rootView.findViewById(R.id.top_bar).setBackgroundColor(Color.parseColor("#FF21CF"));
        // A maximum of 99 with progress sProgress-1 gives the 1 to 100 mapping used in
        // onProgressChanged, so sProgress 100 puts the thumb at 99.
        seekBarBig.setMax(99);
        seekBarBig.setProgress(SceneSeekBarFragment.sProgress - 1);
        seekBarBig.setVisibility(View.VISIBLE);
        // The listener is attached last; the setProgress call above also goes through
        // onProgressChanged's fromUser check, so it would send nothing either way.
        seekBarBig.setOnSeekBarChangeListener(this);
    }

}
