/*
 * Builds a swipeable page of animated GIF scenes with a dot indicator and a brightness seek bar,
 * and keeps the shown page, the brightness and the scene sent to sceneController in step.
 * bindSceneView creates one GifView and one gray dot per entry of getSceneNumbers(), so pager page
 * i, gifViews index i and sceneNumbers index i all name the same scene. User input goes out
 * through sceneController.applySceneMode: on page change via IndicatorPageListener, on a
 * brightness drag and when the fragment is shown. showSceneMode carries a scene the other way by
 * moving the pager. bindSceneView must run first, since it assigns sceneNumbers, viewPager and the
 * views the other methods use.
 */
package app.ixmerio;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.welrelor.sslight.ui.main.GifDiyMode2Observer;
import com.zhuandian.gifview.GifView;
import app.core.GifUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.ViewListPagerAdapter;
import com.blankj.utilcode.util.SizeUtils;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

/**
 * Gif 场景效果界面
 */
public abstract class GifSceneFragment extends SingleSceneFragment {

    public ViewPager viewPager;
    public LinearLayout indicatorContainer;
    public RelativeLayout indicatorLayout;
    public ImageView indicatorDot;
    public static final int DEFAULT_INDEX = 0;
    public List<GifView> gifViews;

    public RelativeLayout topBar;
    /** 进度文字*/
    public TextView progressText;

    //indicator
    public int indicatorStep;

    public abstract List<IProductInfoProvider.IGifMp4SceneNumber> getSceneNumbers();

    @Override
    public void bindSceneView(View view, IProductInfoProvider.IProductInfo contract) {
        // Fetched once here; every later lookup by page index reads this list, so it has to match
        // the pages built below.
        sceneNumbers = getSceneNumbers();

        View pagerContainer = view.findViewById(R.id.rl_container_view_pager);
        int bottom = SizeUtils.dp2px(150.0F);
        pagerContainer.setPadding(0, 0, 0, bottom);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        indicatorContainer = (LinearLayout) view.findViewById(R.id.ll_viewpager_point);

        indicatorLayout = (RelativeLayout) view.findViewById(R.id.rl_viewpager_point);

        //获得显示控件
        topBar = (RelativeLayout) view.findViewById(R.id.rl_top_bar);
        progressText = (TextView) view.findViewById(R.id.tv_light_progress);

        gifViews=new ArrayList<>();

        // 取得亮度控件
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        for (int i = 0; i < sceneNumbers.size(); i++) {
            GifView gifView = new GifView(this.getCtx(), null);
            String assetsFileName = sceneNumbers.get(i).getGifAssetsFileName();
            if (assetsFileName != null) {
                // 第一张直接解码，其余在子线程中加载
                if (i == 0) {
                    gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), assetsFileName));
                } else {
                    // Only page 0 is decoded on the calling thread; each later page with a file
                    // name starts its own thread, so three scenes start two threads.
                    new Thread(new GifLoader(this, assetsFileName, gifView)).start();
                }
            } else {
                Timber.e("gif assetsFileName is null!");
            }

            // The view is added even when the file name is null, so page indexes stay aligned with
            // sceneNumbers indexes.
            gifViews.add(gifView);

            //点
            ImageView pointImage = new ImageView(this.getCtx());
            pointImage.setImageResource(R.drawable.gray_circle);//非当前点
            // 布局layout
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first dot gets no left margin and each later dot gets 20 raw pixels, not dp.
            if (i > 0) {
                linearLayout.leftMargin = 20;
            }
            pointImage.setLayoutParams(linearLayout);
            //添加到容器
            indicatorContainer.addView(pointImage);
        }

        ViewListPagerAdapter object = new ViewListPagerAdapter(sceneNumbers.size(), gifViews);
        viewPager.setAdapter(object);

        // A single white dot is laid over the gray ones in indicatorLayout; IndicatorPageListener
        // moves it by changing its leftMargin.
        indicatorDot = new ImageView(this.getCtx());
        indicatorDot.setImageResource(R.drawable.white_circle);
        indicatorLayout.addView(indicatorDot);
        // Every GIF starts paused.
        for (GifView gifView : gifViews) {
            gifView.setPaused(true);
        }
        getViewLifecycleOwner().getLifecycle().addObserver(new GifDiyMode2Observer(this));

        indicatorDot.getViewTreeObserver().addOnGlobalLayoutListener(new LeftOffsetLayoutListener(this));

        // 页面切换时移动指示点并切换场景
        viewPager.setOnPageChangeListener(new IndicatorPageListener(this));

        sceneController.bindCallback(this, false);
        sceneController.observeSceneMode(this, this);

        // The null check comes first so intValue is never called on a null category number; only
        // category 10010 gets the dark background.
        if (contract.getCategoryNumber() != null && contract.getCategoryNumber().intValue() == 10010) {
            this.viewPager.setBackgroundColor(Color.parseColor("#ff262221")); // 设置背景色
        }

    }

    @Override
    public void onUserShowFragment() {
        Timber.d("onUserShowFragment gif");
        int progress = getSeekBarBigProgress();
        // Sends nothing when the current page has no scene entry, for example with an empty list,
        // where 0 > 0 is false.
        if (sceneNumbers.size() > viewPager.getCurrentItem()) {
            int sceneNumber = sceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();

            sceneController.applySceneMode(sceneNumber, progress);
        }
    }

    @Override
    public void showSceneMode(int sceneNumber, int progress) {
        int itemCount = viewPager.getAdapter().getCount();
        int showVersion;
        // A null result, meaning no matching page, becomes -1 and is then rejected by the range
        // check below, so the pager stays where it is.
        Integer gifsMp4sIndex = findGifsMp4sIndex(sceneNumber);
        if (gifsMp4sIndex!=null){
            showVersion=gifsMp4sIndex;
        }else {
            showVersion=-1;
        }

        if (showVersion >= 0 && showVersion < itemCount) {
            // Changing the item fires IndicatorPageListener.onPageSelected. That sends this scene
            // with the brightness, so the new progress is set first.
            this.setSeekBarBigProgress(progress);
            viewPager.setCurrentItem(showVersion);
        }

        Timber.d("showSceneMode %s,%s", sceneNumber, progress);

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Stored before the fromUser check, so programmatic changes update it too; it is shifted
        // by one, so progress 0 stores 1.
        SceneSeekBarFragment.sProgress = progress + 1;

        // 只处理用户拖动
        if (!fromUser) {
            return;
        }

        progressText.setVisibility(View.VISIBLE);
        progressText.setText(this.getResources().getText(R.string.brightness_colon).toString() + this.getSeekBarBigProgress() + "%");
        // 光带效果实时滑动
        int sceneNumberIndex = this.viewPager.getCurrentItem();
        // The current page must be a valid index into sceneNumbers; unlike onUserShowFragment,
        // there is no bounds check here.
        IProductInfoProvider.IGifMp4SceneNumber loopHelper = this.sceneNumbers.get(sceneNumberIndex);
        int sceneNumber = loopHelper.getSceneNumber();
        int progress2 = this.getSeekBarBigProgress();

        sceneController.applySceneMode(sceneNumber, progress2);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While dragging, the larger thumb and track are shown and the top bar is hidden;
        // onStopTrackingTouch restores both and hides the percentage text.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        this.progressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);

    }
}
