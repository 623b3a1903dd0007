/*
 * Shows five preview GIFs in a ViewPager, with gray page dots and a sliding white dot, and ties
 * the current page and the big seek bar to a scene mode sent through sceneVM. Swiping or dragging
 * the bar sends the current page's scene id and the bar value. Modes received from sceneVM move
 * the pager and bar back to match. onInitView creates every view that the listeners use, so it
 * must run first.
 */
package app.ui.slideshow.car;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.zhuandian.gifview.GifView;

import app.core.GifLoadTask;
import app.scene.listeners2.SceneBaseFragment;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.ViewListPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import timber.log.Timber;

public class Scene8Fragment extends SceneBaseFragment {
    public ViewPager viewPager;
    public LinearLayout pointLayout;
    public RelativeLayout topBar;
    public RelativeLayout pointContainer;
    public ImageView indicator;
    /**
     * Gap in pixels between the left edges of the first two gray dots. It stays zero until the
     * first layout pass, so the white dot stays put before then.
     */
    public int indicatorOffset;
    public TextView lightProgressText;
    public final String[] gifNames = {"scene8_01.gif","scene8_05.gif","scene8_11.gif","scene8_12.gif","scene8_19.gif"};
    /**
     * Index-aligned with gifNames, so page 4 applies scene id 19. The switch in showSceneMode maps
     * these same ids back to pages and must change with them.
     */
    public int[] gifSceneIds = { 1,5,11,12,19 };
    public List<GifView> gifViews;
    @Override
    public  void showSpeedPlay(){

    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_scene_car_incar;
    }

    @Override
    public void setSceneSuspended(boolean toSuspend) {
        // gifViews is null before onInitView.
        if(gifViews!=null){
            for (GifView gifView : gifViews) {
                gifView.setPaused(toSuspend);
            }
        }
    }

    @Override
    public void onInitView(View view, Bundle savedInstanceState) {
        viewPager = ((ViewPager) findViewById(R.id.viewPager));
        pointLayout =  ((LinearLayout) findViewById(R.id.ll_viewpager_point));
        LinearLayout toBack = (LinearLayout) findViewById(R.id.ll_top_bar_left);
        pointContainer = (RelativeLayout) findViewById(R.id.rl_viewpager_point);
        topBar = (RelativeLayout) findViewById(R.id.rl_top_bar);
        lightProgressText = (TextView) findViewById(R.id.tv_light_progress);

        gifViews = new ArrayList<>();
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        // Builds one paused GIF view and one gray dot per page. Each GIF is loaded on a separate
        // new thread, while its view is added to the list at once.
        for(int i=0;i<gifNames.length;i++){
            GifView gifView = new GifView(getCtx(),null);
            gifView.setPaused(true);
            (new Thread(new GifLoadTask(gifView,gifNames[i]))).start();
            gifViews.add(gifView);

            ImageView circle = new ImageView(getCtx());
            circle.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams layoutParams_ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 20 px margin before every dot except the first sets the spacing that
            // indicatorOffset later measures.
            if (i > 0){
                layoutParams_ll.leftMargin = 20;
            }
            circle.setLayoutParams(layoutParams_ll);
            pointLayout.addView(circle);
        }

        viewPager.setAdapter(new ViewListPagerAdapter(gifNames.length,gifViews));

        indicator = new ImageView(getCtx());
        indicator.setImageResource(R.drawable.white_circle);
        pointContainer.addView(indicator);

        //通过获取小白点相对于一开始的 灰色点距离，来表示滑动百分比。
        ViewTreeObserver observer = indicator.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Reads the second dot and the first dot, so at least two pages are
                        // needed. The listener is removed so the offset is measured only once.
                        indicatorOffset = pointLayout.getChildAt(1).getLeft() - pointLayout.getChildAt(0).getLeft();
                        indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The white dot's margin follows the scroll. Example: offset 50, position 3 and
                // positionOffset 0.2 give 50*0.2 + 3*50 = 160, a fifth of the way from the fourth
                // dot to the fifth.
                System.out.println(positionOffset);
                //实际就是获取LayoutParams上下左右边距。
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
                // int position 对应哪一个点
                // int indicatorOffset 小白点距离灰色点的距离
                layoutParams.leftMargin = (int) (indicatorOffset * positionOffset + position * indicatorOffset);
                indicator.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                int totalNum = gifNames.length;
                int seekbarProgress = getSeekBarBigProgress();
                // Applies the selected page's scene id with the bar value as it is now.
                sceneVM.applySceneMode(gifSceneIds[position],seekbarProgress);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        sceneVM.bindCallback(this, true);
        sceneVM.observeSceneMode(this, this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This is kept one-based in the shared field for every change, including those made from
        // code. showSceneMode undoes the +1 when it sets the bar.
        SceneSeekBarFragment.sProgress = progress+1;
        // Only user drags go on to show the label and send a mode, so bar updates from sceneVM are
        // not sent back.
        if (!fromUser){
            return;
        }
        lightProgressText.setVisibility(View.VISIBLE);
        lightProgressText.setText(getResources().getText(R.string.brightness_colon).toString()+getSeekBarBigProgress()+"%");



        int seekbarProgress = getSeekBarBigProgress();
        sceneVM.applySceneMode(gifSceneIds[viewPager.getCurrentItem()],seekbarProgress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // The larger thumb and track show only while the bar is being dragged. The top bar is
        // hidden until the drag ends.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));

        lightProgressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSceneMode(int mode,int progress){

        // Incoming progress is one-based; for example, 80 puts the bar at 79.
        seekBarBig.setProgress(progress-1);
        // Ids outside 1, 5, 11, 12 and 19 leave the pager on its current page.
        switch (mode){
            case 1:  viewPager.setCurrentItem(0); break;
            case 5:  viewPager.setCurrentItem(1); break;
            case 11:  viewPager.setCurrentItem(2); break;
            case 12:  viewPager.setCurrentItem(3); break;
            case 19:  viewPager.setCurrentItem(4); break;
        }

        Timber.d("showSceneMode %s,%s", mode, progress);
    }

    @Override
    public void onUserShowFragment() {
        // Always resets to the first page's scene id, not the page that is showing, and uses the
        // last shared bar value.
        sceneVM.applySceneMode(gifSceneIds[0],SceneSeekBarFragment.sProgress);
    }
}
