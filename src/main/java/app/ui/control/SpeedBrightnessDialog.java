/*
 * A bottom sheet dialog with a speed slider and a brightness slider, whose 0-based progress is
 * shown and reported as 1-based values. The constructor inflates the layout at full screen width
 * and attaches SpeedSeekListener and BrightnessSeekListener. Those listeners refresh the labels
 * and, for user drags, send both values to the SpeedBrightnessListener. showDialog then sets the
 * starting values, the listener and the visibility of the speed section.
 */
package app.ui.control;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.welrelor.hellofairy.R;

public class SpeedBrightnessDialog extends Dialog {


    public LinearLayout container;
    public ImageView closeButton;
    public TextView speedText;
    public AppCompatSeekBar speedSeekBar;
    public TextView brightnessText;
    public AppCompatSeekBar brightnessSeekBar;

    public SpeedBrightnessListener listener;

    public SpeedBrightnessDialog(Context context) {
        super(context, R.style.CustomDialog);
        // 设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_speed_brightness, null);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // The content is as wide as the screen and as tall as its children.
        setContentView(view, new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

        // 找到控件
        container = (LinearLayout) findViewById(R.id.ll_speed_container);
        closeButton = (ImageView) findViewById(R.id.iv_close);
        speedText = (TextView) findViewById(R.id.tv_speed_text);
        speedSeekBar = (AppCompatSeekBar) findViewById(R.id.sb_speed);
        brightnessText = (TextView) findViewById(R.id.tv_brightness_text);
        brightnessSeekBar = (AppCompatSeekBar) findViewById(R.id.sb_brightness);

        // 关闭按钮点击
        closeButton.setOnClickListener(new DismissClickListener2(this));

        // 速度滑块监听
        speedSeekBar.setOnSeekBarChangeListener(new SpeedSeekListener(this));

        // 亮度滑块监听
        brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));

        // 设置默认值
        speedSeekBar.setProgress(4);
        // The listeners are attached first, so these defaults also fill the labels: progress 4
        // shows speed 5 and progress 49 shows 50%.
        brightnessSeekBar.setProgress(49);

        // 从底部滑出动画
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);
        window.setWindowAnimations(R.style.BottomDialog_Animation);
    }


    // 静态显示方法
    public static SpeedBrightnessDialog showDialog(Context context, boolean showContainer,
                                                   int speed, int brightness,
                                                   SpeedBrightnessListener listener) {
        SpeedBrightnessDialog dialog = new SpeedBrightnessDialog(context);

        // Values are 1-based, so speed 1 becomes progress 0. These changes come from code and the
        // listener is set only afterwards, so no callback fires for them.
        dialog.speedSeekBar.setProgress(speed - 1);
        dialog.brightnessSeekBar.setProgress(brightness - 1);
        dialog.listener = listener;

        // 控制速度布局可见性
        dialog.container.setVisibility(showContainer ? View.VISIBLE : View.GONE);

        // Shown right away; the caller gets the open dialog back to keep or dismiss.
        dialog.show();
        return dialog;
    }

    // 获取速度值
    public int getSpeed() {
        // Adds 1 to the 0-based progress, so progress 0 reads as speed 1.
        return speedSeekBar.getProgress() + 1;
    }

    public int getBrightness() {
        return brightnessSeekBar.getProgress() + 1;
    }

    // 回调接口
    public interface SpeedBrightnessListener {
        void onValuesChanged(int speed, int brightness);
    }
}
