/*
 * A standalone five-slot editor built on BaseFragment instead of MuralFragment. On init it either
 * builds five default effects numbered 1 to 5 for a new project (diyId equal to NONE) or loads the
 * stored set. It then wires the image views to per-level listeners and the title bar's close and
 * save actions. editItem opens the color/speed dialog for a 1-based slot and copies the result
 * back when the dialog closes.
 */
package app.mural.diy;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.scene.LampType_Mural.ColorStripe_Speed_Dialog;
import com.welrelor.sslight.ui.scene.LampType_Mural.DIY_Mural_Activity;

import app.mural.MuralUtils;
import app.ui.base.BaseFragment;
import app.ui.scene.BrightnessPanel;

public class FixedMuralFragment extends BaseFragment {

    public static final int NONE = 0; //新建项目时的 id
    public int sourceId = 0;
    /**
     * Holds one effect per slot, where the list index is the slot number minus one. editItem
     * relies on this.
     */
    public MuralPropertyList muralData;

    //编辑按钮事件
    public void editItem(int item) {
        // Slots are numbered from 1 while the list is 0-based, so item 3 edits effects.get(2).
        // Item 0, or one above the list size, throws.
        int index = item - 1;
        ColorStripe_Speed_Dialog dialog = new ColorStripe_Speed_Dialog(getCtx());
        dialog.setIndex(item);
        dialog.showDialog();
        MuralEffectState param = muralData.effects.get(index);
        // Copying gives the dialog its own values. Edits in the dialog touch only that copy until
        // the dismiss callback copies them back into the list.
        dialog.param.copyFrom(param);
        dialog.listener = new ColorStripe_Speed_Dialog.OnDialogListener() {
            @Override
            public void onDialogDismiss(MuralEffectState param) {
                muralData.effects.get(index).copyFrom(param);
                Log.d("喷泉灯", "onDismiss:" + muralData.effects.get(index).toString());
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene__mural_062;
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {

        // The activity's static diyId chooses the path, so it must be set before this fragment
        // initialises.
        sourceId = DIY_Mural_Activity.diyId;
        //新建项目
        if (sourceId == NONE){
            //从零开始创建实例
            muralData = new MuralPropertyList();
            // Unlike MuralFragment, these new effects are not sent through MuralUtils and no scene
            // id is set.
            for (int i = 0; i < 5; i++) {
                MuralEffectState newEffect = new MuralEffectState();
                newEffect.number = i + 1; // 从1开始编号
                muralData.effects.add(newEffect);
            }
        } else {
            //已存在项目
            muralData = MuralUtils.loadMuralProperty(sourceId);
        }
        Log.d("喷泉灯", muralData.toString());
        ImageView moreDialog = view.findViewById(R.id.ImageView1);
        ImageView lampLevelOne = view.findViewById(R.id.ImageView6);
        ImageView lampLevelTwo1 = view.findViewById(R.id.ImageView4);
        ImageView lampLevelTwo2 = view.findViewById(R.id.ImageView5);
        ImageView lampLevelFour = view.findViewById(R.id.ImageView2);
        ImageView lampLevelFive = view.findViewById(R.id.ImageView3);
        //1.创建各灯位点击操作
        MoreDialogClickListener soundlistener = new MoreDialogClickListener(this);
        LampLevelOneListener lampLevelOneListener = new LampLevelOneListener(this);
        LampLevelTwoListener lampLevelTwoListener = new LampLevelTwoListener(this);
        LampLevelFourListener lampLevelFourListener = new LampLevelFourListener(this);
        LampLevelFiveListener lampLevelFiveListener = new LampLevelFiveListener(this);
        //2.注册各灯位点击操作
        moreDialog.setOnClickListener(soundlistener);
        lampLevelOne.setOnClickListener(lampLevelOneListener);
        // Both level-two images share one listener instance.
        lampLevelTwo1.setOnClickListener(lampLevelTwoListener);
        lampLevelTwo2.setOnClickListener(lampLevelTwoListener);
        lampLevelFour.setOnClickListener(lampLevelFourListener);
        lampLevelFive.setOnClickListener(lampLevelFiveListener);

        //创建标题栏
        BrightnessPanel control_layout = new BrightnessPanel(getCtx(),view);
        //关闭按钮逻辑
        View.OnClickListener listener_two = new CloseFragmentListener(this);
        control_layout.topBarLeft.setOnClickListener(listener_two);
        control_layout.backButton.setOnClickListener(listener_two);
        // 设置右侧保存按钮
        control_layout.setRightTextAction("保存", new DiyNameOrSaveClickListener(this));
    }

}
