/*
 * Base for fragments that share a top bar: once the root view exists it looks up the bar's views
 * and a brightness seek bar, and offers setters for the title and the right-hand text. The seek
 * bar runs from 0 to 99, and the set and get methods shift values by one between that scale and
 * the caller's. Each resume refreshes the title through changeTitle until a caller sets a title
 * explicitly.
 */
package app.ixmerio;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.widget.BarBrightnessSeekBar;
import com.welrelor.sslight.widget.BgRelativeLayout;

import app.ui.base.BaseFragment;
import app.ui.base.UserShowFragmentListener;

/**
 * 带 TopBar 的页面基类，每次进页面都会设置标题
 */
public abstract class BaseTopBarFragment extends BaseFragment implements UserShowFragmentListener{
    public RelativeLayout topBar;
    public RelativeLayout rlTopBar;
    public ImageButton ibtTopBarBack;
    public ImageButton ibtTopBarRight;
    public TextView tvTopBarText;
    public TextView tvLightProgress;
    public BarBrightnessSeekBar seekBarBig;//中间条形SeekBar，调节亮度
    public LinearLayout ll_top_bar_right;
    public TextView tv_top_bar_right;


    /**
     * Subtracts one to reach the bar's 0–99 scale, except for 99, which is kept: 50 becomes 49,
     * 100 becomes 99, and 99 stays 99. The animation flag applies only to this one setProgress
     * call and is reset to true afterwards. The bar's lock keeps concurrent calls from mixing
     * their flags.
     */
    public void setSeekBarBigProgress(int progress, boolean isAnimation) {
        if (progress == 99) {
            synchronized (seekBarBig) {
                seekBarBig.isAnimation = isAnimation;
                seekBarBig.setProgress(progress);
                seekBarBig.isAnimation = true;
            }
        } else {
            synchronized (seekBarBig) {
                seekBarBig.isAnimation = isAnimation;
                seekBarBig.setProgress(progress - 1);
                seekBarBig.isAnimation = true;
            }
        }
    }

    private void initSeekBarBig(View mView) {
        seekBarBig = (BarBrightnessSeekBar) mView.findViewById(R.id.seekbar_big);
        topBar = (RelativeLayout) mView.findViewById(R.id.top_bar);
        rlTopBar = (RelativeLayout) mView.findViewById(R.id.rl_top_bar);
        ibtTopBarBack = (ImageButton) mView.findViewById(R.id.ibt_top_bar_back);
        ibtTopBarRight = (ImageButton) mView.findViewById(R.id.ibt_top_bar_right);
        tvTopBarText = (TextView) mView.findViewById(R.id.tv_top_bar_text);
        tvLightProgress = (TextView) mView.findViewById(R.id.tv_light_progress);
        tv_top_bar_right= (TextView) mView.findViewById(R.id.tv_top_bar_right);
        ll_top_bar_right= (LinearLayout) mView.findViewById(R.id.ll_top_bar_right);

        // The seek bar is set up only when the layout has one, with a max of 99 and an initial
        // value of 100, which maps to the top position 99.
        if (seekBarBig != null) {
            seekBarBig.setTvLightProgress(tvLightProgress); // tvLightProgress 为显示进度的控件
            seekBarBig.setMax(99);
            setSeekBarBigProgress(100);
        }

        if (topBar != null && topBar instanceof BgRelativeLayout) {
            ((BgRelativeLayout) topBar).setListener(new TopBarColorListener(this));
        }
    }

    /**
     * Reverses the shift: bar value 49 reads as 50, and the top position 99 reads as 100.
     */
    public int getSeekBarBigProgress() {
        int progress = seekBarBig.getProgress();
        return progress >= 100 ? progress : ++progress;
    }

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {
        initSeekBarBig(rootView);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (tvTopBarText_modify) changeTitle();
    }
    public void setSeekBarBigProgress(int progress) {
        setSeekBarBigProgress(progress, true);
    }

    /**
     * Cleared by setTvTopBarText and never set back, so after a title is set explicitly onResume
     * leaves the title alone.
     */
    private boolean tvTopBarText_modify = true;

    public void setTvTopBarText(String title) {
        tvTopBarText_modify = false;
        tvTopBarText.setText(title);
    }
    public void setTv_top_bar_right(String right) {
        tv_top_bar_right.setText(right);
    }
    public void setTv_top_bar_rightListener(View.OnClickListener listener) {
        tv_top_bar_right.setOnClickListener(listener);
        ll_top_bar_right.setOnClickListener(listener);
    }
}
