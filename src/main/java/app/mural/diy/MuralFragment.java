/*
 * Base editor for mural DIY scenes. On init it either creates one default effect per slot from
 * getSlotCount and sends each through MuralUtils, or loads the stored property set. It then lets
 * subclasses bind their slot images in bindViews and sets up the title bar. Slot clicks open the
 * color/speed dialog, which copies the slot's effect in and copies the edit back on dismiss. The
 * title bar buttons close the activity, rename an existing project, or save through
 * SaveClickListener, which reads sourceId and muralData.
 */
package app.mural.diy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.DIY_Mural_Activity;
import com.welrelor.sslight.ui.scene.LampType_Mural.Mural_Diy_list;

import app.mural.MuralUtils;
import app.ui.base.BaseFragment;
import app.ui.scene.BrightnessPanel;

/**
 * 壁画灯 DIY 场景 Fragment
 * @explain 各类壁画灯界面的基类
 */
public class MuralFragment extends BaseFragment {

    /**
     * Kept as a field so that RenameListener can later change its title text.
     */
    public BrightnessPanel titleBar;
    public MuralPropertyList muralData;
    /**
     * Set from the activity at init. NONE means a new project; any other value is the storage id
     * used for loading and saving.
     */
    public int sourceId = 0;
    public static final int NONE = 0; //新建项目时的 id

    // 编辑指定项目
    public void editItem(int item) {
        // Uses the same 1-based to 0-based mapping as the lamp listeners, so item must be between
        // 1 and effects.size().
        int index = item - 1;
        ColorStripe_Speed_Dialog dialog = new ColorStripe_Speed_Dialog(getCtx());
        dialog.setIndex(item);
        dialog.showDialog();
        MuralEffectState param = muralData.effects.get(index);
        dialog.param.copyFrom(param);
        dialog.listener = new ColorStripe_Speed_Dialog.OnDialogListener() {
            @Override
            public void onDialogDismiss(MuralEffectState param) {
                muralData.effects.get(index).copyFrom(param);//更新
                Log.d("喷泉灯", "onDismiss:" + muralData.effects.get(index).toString());
            }
        };
    }

    //灯位数量，由子类返回
    public int getSlotCount(){return 0;}

    /**
     * DIY_Mural_Activity.diyId picks the path: NONE builds a new project, any other value
     * loads the stored one under that id.
     */
    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        sourceId = DIY_Mural_Activity.diyId;
        //新建项目
        if (sourceId == NONE){
            //从零开始创建实例
            muralData = new MuralPropertyList();
            // getSlotCount is overridden, so a subclass returning 3 gets effects numbered 1, 2, 3.
            // The base value 0 leaves the list empty.
            for (int i = 0; i < getSlotCount(); i++) {
                MuralEffectState newEffect = new MuralEffectState();
                newEffect.number = i + 1; // 从1开始编号
                newEffect.mode = 0;
                muralData.effects.add(newEffect);
                // Each default is sent through MuralUtils as soon as it is added, before the scene
                // is set below.
                MuralUtils.sendFountainParam(muralData.effects.get(i));
            }
            // New projects start in scene 1, both in the stored data and through setProgress.
            muralData.sceneId = 1;
            MuralUtils.setProgress(1);
        } else {
            //已存在项目
            muralData = MuralUtils.loadMuralProperty(sourceId);
        }
        Log.d("Mural_new", "id:" + sourceId);
        Log.d("Mural_new", muralData.toString());
        //调用自定义方法初始化View
        bindViews(view);

        //默认名称
        String defaultDiyName = "DIY" + (Mural_Diy_list.diyList.nextId + 1);
        //已有列表项时使用其名称
        String title = DIY_Mural_Activity.listId >= 0 ? Mural_Diy_list.diyList.items.get(DIY_Mural_Activity.listId).name : defaultDiyName;
        Log.d("Mural_new","DIY_Mural_Activity.list_id:"+DIY_Mural_Activity.listId);
        //创建标题栏
        titleBar = new BrightnessPanel(getCtx(), view);
        // Only the panel's title bar parts are used here, so its seek bar is hidden.
        titleBar.setSeekBarVisible(false);
        //设置绑定点击事件
        View.OnClickListener listener_diyname = DIY_Mural_Activity.diyId > NONE ? new RenameDiyClickListener(this) : null;
        titleBar.titleText.setOnClickListener(listener_diyname);
        // 更新标题
        titleBar.titleText.setText(title);
        //关闭按钮逻辑
        View.OnClickListener closeListener = new CloseClickListener(this);
        titleBar.topBarLeft.setOnClickListener(closeListener);
        titleBar.backButton.setOnClickListener(closeListener);
        // 设置右侧保存按钮
        titleBar.setRightTextAction(getResources().getString(R.string.save), new SaveClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_062;
    }

    // 子类在此绑定各灯位的点击事件
    public void bindViews(View view) {
    }


    /**
     * 创建灯位的点击监听器，按参数显示或隐藏对话框中的各组控件
     * @param item 灯位编号（从1开始）
     * @param showLightOption 是否显示 modeLayout
     * @param showDimmingOption 是否显示 brightLayout
     * @param showSoundFunctionOption 是否显示 speedLayout
     * @param showSoundSensitivityOption 是否显示 colorPickerLayout 与 modeColorLayout
     * @return 返回配置完成的点击事件监听器
     */
    public View.OnClickListener createLampListener(
            final int item,
            final boolean showLightOption,
            final boolean showDimmingOption,
            final boolean showSoundFunctionOption,
            final boolean showSoundSensitivityOption
    ) {
        // Each click builds a fresh dialog, shows it, fills its param from the slot, then applies
        // the four visibility flags. Every group is set explicitly to either GONE or VISIBLE.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("壁画灯", "LampStandardListener");
                // item is 1-based, so createLampListener(2, ...) edits effects.get(1) and reports
                // back with index 1.
                int index = item - 1;
                //实例化对话框
                ColorStripe_Speed_Dialog dialog = new ColorStripe_Speed_Dialog(getCtx());
                dialog.setIndex(item);
                //显示对话框
                dialog.showDialog();
                //载入当前灯位参数
                MuralEffectState param = muralData.effects.get(index);
                // The dialog works on its own copy. The slot changes only when
                // DialogDismissListener copies the edit back on dismiss.
                dialog.param.copyFrom(param);
                if (!showLightOption) {
                    dialog.modeLayout.setVisibility(View.GONE);
                } else {
                    dialog.modeLayout.setVisibility(View.VISIBLE);
                }
                if (!showDimmingOption) {
                    dialog.brightLayout.setVisibility(View.GONE);
                } else {
                    dialog.brightLayout.setVisibility(View.VISIBLE);
                }
                if (!showSoundFunctionOption) {
                    dialog.speedLayout.setVisibility(View.GONE);
                } else {
                    dialog.speedLayout.setVisibility(View.VISIBLE);
                }
                // The last flag controls two groups together.
                if (!showSoundSensitivityOption) {
                    dialog.colorPickerLayout.setVisibility(View.GONE);
                    dialog.modeColourLayout.setVisibility(View.GONE);
                } else {
                    dialog.colorPickerLayout.setVisibility(View.VISIBLE);
                    dialog.modeColourLayout.setVisibility(View.VISIBLE);
                }
                //注册回调
                dialog.listener = new DialogDismissListener(MuralFragment.this, index);
            }
        };
    }
}
