/*
 * Keeps the colour picker, the top bar and the colour panel showing the same colour. On init it
 * always selects red, whatever colour is passed in. On a user pick it also passes the colour and
 * the big seek bar's progress to the fragment's colorPresenter, and calls refreshDiySelection(-1).
 */
package app.ixmerio;

import android.graphics.PointF;

import com.welrelor.sslight.widget.ColorPicker;

/**
 * 颜色组件的回调函数
 */
public class ColorPickerCallback2 implements ColorPicker.OnColorSelectListener {
    public final LightFragment fragment;

    public ColorPickerCallback2(LightFragment lightFragment) {
        this.fragment = lightFragment;
    }

    /**
     * 初始化
     *
     * @param color 颜色值
     */
    @Override
    public void onInit(int color) {
        // 初始固定为红色
        color = 0xffff0000;
        fragment.colorPicker.selectColor(color);
        fragment.topBarView.setBackgroundColor(color);
        fragment.colorPanel.setColor(color);
    }

    /**
     * 用户从颜色选择框里面选择了一个颜色
     * @param color 颜色值
     * @param location 选中点的坐标
     */
    @Override
    public void onSelectChangedFromUser(int color, PointF location) {
        // The top bar gets the picked colour as it is; only the presenter call pairs it with the
        // current brightness progress.
        fragment.topBarView.setBackgroundColor(color);
        //带上当前亮度
        fragment.colorPresenter.setBrightness(color, fragment.getSeekBarBigProgress());
        fragment.refreshDiySelection(-1);
        fragment.colorPanel.setColor(color);
    }

}
