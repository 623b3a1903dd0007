/*
 * Activity screen that shows and changes the on/off and colour mode of a tree-top star light over
 * BLE. On init it sends a mode-0 StateCommand through the app's BLE model. It then wires the two
 * radio buttons and the switch to listener objects that get this activity, and posts a
 * TreeStarUpdateTask on a Handler after 500 ms. applyMode maps a mode value to the button, switch
 * and preview-image state. sendState sends a new command and writes the state into
 * StateCommand.state, which is static and so shared beyond this activity. Fields are public so the
 * listener and task classes can read and change them.
 */
package com.welrelor.sslight.ui.main_mode;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.MyLSwitch_1;

import app.ui.base.BaseActivity;
import app.ui.base.BaseApplication;
import app.ble.command2.StateCommand;
import app.ui.treestar.TreeStarOffClickListener;
import app.ui.treestar.TreeStarOnClickListener;
import app.ui.treestar.TreeStarSwitchListener;
import app.ui.treestar.TreeStarUpdateTask;

public class tree_top_star extends BaseActivity {

    public static final int MODE_WARM = 0;

    public StateCommand stateBean;
    /**
     * 当前模式
     */
    public int mode = MODE_WARM;
    public RadioButton staticBarButton;
    public RadioButton dynamicBarButton;
    public ImageView previewImageView;
    public Handler handler;
    public Runnable runnable;
    public MyLSwitch_1 switchView;

    /**
     * 界面初始化
     */
    @Override
    public void onInitView() {
        stateBean = new StateCommand();
        // Runs before any view is looked up; its return value is not used here.
        syncState();
        staticBarButton = findViewById(R.id.btnRad_static_bar);
        dynamicBarButton = findViewById(R.id.btnRad_dynamic_bar);
        // Removes the radio indicator drawable so the buttons show only their own background and
        // text.
        staticBarButton.setButtonDrawable(null);
        dynamicBarButton.setButtonDrawable(null);
        previewImageView = findViewById(R.id.tree_top_star_image);
        staticBarButton.setOnClickListener(new TreeStarOffClickListener(this));
        dynamicBarButton.setOnClickListener(new TreeStarOnClickListener(this));
        switchView = findViewById(R.id.sw_switch);
        // 模式 2 为关闭
        switchView.setChecked(mode != 2);
        switchView.setOnCheckedListener(new TreeStarSwitchListener(this));
        handler = new Handler();
        runnable = new TreeStarUpdateTask(this);
        // The update task runs the first time 500 ms after the views are set up.
        handler.postDelayed(runnable, 500);
        LinearLayout right_panel = findViewById(R.id.ll_top_bar_right);
        right_panel.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tree_top_star;
    }


    /**
     * 应用模式
     *
     * @param mode 取状态信息的mode
     */
    public static void applyMode(tree_top_star tree_star,int mode) {
        // Mode 0 shows the warm image with the static button, 1 the colour image with the dynamic
        // button, and 2 turns both off with the off image; any other value changes nothing. It
        // needs onInitView to have run first, or the view fields are null.
        switch (mode) {
            //白光
            case 0: {
                tree_star.staticBarButton.setChecked(true);
                tree_star.dynamicBarButton.setChecked(false);
                tree_star.switchView.setChecked(true);
                tree_star.previewImageView.setImageDrawable(tree_star.getResources().getDrawable(R.drawable.tree_top_star_warm));
                break;
            }
            //彩光
            case 1: {
                tree_star.dynamicBarButton.setChecked(true);
                tree_star.staticBarButton.setChecked(false);
                tree_star.switchView.setChecked(true);
                tree_star.previewImageView.setImageDrawable(tree_star.getResources().getDrawable(R.drawable.tree_top_star_colours));
                break;
            }
            case 2: {
                tree_star.switchView.setChecked(false);
                tree_star.dynamicBarButton.setChecked(false);
                tree_star.staticBarButton.setChecked(false);
                tree_star.previewImageView.setImageDrawable(tree_star.getResources().getDrawable(R.drawable.tree_top_star_off));
                break;
            }
        }
    }

    /**
     * 发送状态
     * 按模式
     */
    public static void sendState
    (tree_top_star tree_star,int mode, int state) {
        // Each call replaces stateBean with a new command instead of changing the previous one.
        tree_star.stateBean = new StateCommand();
        tree_star.stateBean.mode = mode;
        // state is static, so this value is what syncState later returns.
        StateCommand.state = state;
        ((MyApp) BaseApplication.instance).getBleModel().sendCommand(tree_star.stateBean);
    }

    /**
     * Sends a command with mode 0 and returns StateCommand.state as it stands after sendCommand
     * returns.
     */
    public final int syncState() {
        stateBean = new StateCommand();
        stateBean.mode = 0;
        ((MyApp) BaseApplication.instance).getBleModel().sendCommand(stateBean);
        new StringBuilder().append("state1:").append(StateCommand.state).append("树顶星").toString();
        return StateCommand.state;
    }


}
