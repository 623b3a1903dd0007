/*
 * Shows one swipeable page per scene of the current product, either a GIF or an MP4 video, with
 * gray dots under the pager and a white indicator dot that follows swipes. bindSceneView builds
 * the pages and dots, hands dot spacing to OffsetMeasurer and swipes to PagePositionListener, and
 * registers with sceneController. Showing the fragment, dragging the brightness bar and changing
 * page all send the current page's scene number with the big seek bar's progress through
 * applySceneMode. showSceneMode moves the pager to a reported scene.
 */
package app.ixmerio;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.app.IProductInfoProvider;
import com.zhuandian.gifview.GifView;

import java.util.ArrayList;
import java.util.List;

import app.core.GifUtils;
import app.scene.listeners2.SceneSeekBarFragment;
import app.ui.control.VideoPlayerView;
import app.ui.control.ViewListPagerAdapter;
import timber.log.Timber;

public class LightSceneFragment extends SingleSceneFragment {

    /**
     * Only the page at this index has its GIF decoded inline on the UI thread; every other GIF
     * page decodes on its own background thread.
     */
    public static final int INITIAL_INDEX = 0;

    /**
     * Pixel distance between adjacent dots, written by OffsetMeasurer; it stays 0 until layout has
     * run, so the indicator cannot move before then.
     */
    public int indicatorOffset;
    public ViewPager viewPager;
    public LinearLayout pointContainer;
    public RelativeLayout pointLayout;
    public ImageView indicator;
    public TextView progressText;
    public RelativeLayout topBar ;
    public List<View> pageViews;


    @Override
    public void bindSceneView(View v, IProductInfoProvider.IProductInfo currentProduct) {
        viewPager = v.findViewById(R.id.viewPager);
        pointContainer = v.findViewById(R.id.ll_viewpager_point);
        pointLayout = v.findViewById(R.id.rl_viewpager_point);
        topBar = v.findViewById(R.id.rl_top_bar);
        progressText = v.findViewById(R.id.tv_light_progress);
        pageViews = new ArrayList<>();
        seekBarBig.setVisibility(View.VISIBLE);
        seekBarBig.setOnSeekBarChangeListener(this);
        // 动态设置pageView数量，动态设置底部圆点数量
        for (int i = 0; i < sceneNumbers.size(); i++) {

            IProductInfoProvider.IGifMp4SceneNumber sceneNumber = sceneNumbers.get(i);
            String assets = sceneNumber.getGifAssetsFileName();
            // A non-empty GIF asset name makes a GifView page; otherwise the entry is played from
            // its MP4 raw resource id.
            if (!TextUtils.isEmpty(assets)) {
                // 加载gif
                GifView gifView = new GifView(getCtx(), null);
                String fileName = sceneNumbers.get(i).getGifAssetsFileName();
                if (fileName != null) {
                    // Decoding the first page synchronously lets it show at once; later pages get
                    // their movie when GifLoaderAlt finishes.
                    if (i == INITIAL_INDEX) {
                        gifView.setMovie(GifUtils.decodeGifMovie(getCtx(), fileName));
                    } else {
                        new Thread(new GifLoaderAlt(this, fileName, gifView)).start();
                    }
                }
                pageViews.add(gifView);
            } else {
                VideoPlayerView view = new VideoPlayerView(getCtx(), sceneNumber.getMp4RawId());
                pageViews.add(view);
            }

            // 动态添加底部圆点
            ImageView pointView = new ImageView(getCtx());
            pointView.setImageResource(R.drawable.gray_circle);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot after the first gets a 20 px left margin, so adjacent dots sit one dot
            // width plus 20 px apart, which is the distance OffsetMeasurer reads back.
            if (i > 0) {
                params.leftMargin = 20;
            }
            pointView.setLayoutParams(params);
            pointContainer.addView(pointView);

        }

        ViewListPagerAdapter adapter = new ViewListPagerAdapter(sceneNumbers.size(), pageViews);
        viewPager.setAdapter(adapter);

        // 设置指示点
        indicator = new ImageView(getCtx());
        indicator.setImageResource(R.drawable.white_circle);
        pointLayout.addView(indicator);//指示点添加到pointLayout里，因为父层是Relativelayout

        // 调用onGlobalLayout()前，indicator.getLeft（）为0，必须用这种方法监听然后测得间距
        indicator.getViewTreeObserver().addOnGlobalLayoutListener(new OffsetMeasurer(this));

        // 给viewPager监听事件
        viewPager.setOnPageChangeListener(new PagePositionListener(this));
        sceneController.bindCallback(this, true);
        sceneController.observeSceneMode(this, this);

        // The null check must come first because the == comparison unboxes the Integer; category
        // 10010 gets a dark pager background.
        if (currentProduct.getCategoryNumber()!= null &&
                currentProduct.getCategoryNumber() == 10010){
            viewPager.setBackgroundColor(Color.parseColor("#ff262221"));
        }

    }

    @Override
    public void onUserShowFragment() {
        Timber.d("onUserShowFragment gif", new Object[0]);
        int ss = getSeekBarBigProgress();
        int cm = sceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
        sceneController.applySceneMode(cm,ss);
    }

    @Override
    public void showSceneMode(int index, int progress) {
        int max = viewPager.getAdapter().getCount();
        // findGifsMp4sIndex maps a device scene number to a page index; not found becomes -1, so
        // the range check drops it and the seek bar progress is also left untouched.
        Integer find = findGifsMp4sIndex(index);
        if (find == null) {
            find = -1;
        }
        if (find >= 0 && find < max) {
            setSeekBarBigProgress(progress);
            viewPager.setCurrentItem(find);
        }
        Timber.d("showSceneMode %s,%s", new Object[]{index, progress});
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The static sProgress is updated on every change, including ones made in code, and holds
        // progress plus one; for example, progress 49 stores 50.
        SceneSeekBarFragment.sProgress = progress + 1;
        // Changes made in code stop here, so only user drags show the brightness label and send a
        // scene command.
        if (!fromUser) {
            return;
        }
        progressText.setVisibility(View.VISIBLE);
        String progressString = getResources().getText(R.string.brightness_colon).toString();
        progressText.setText(progressString + getSeekBarBigProgress() + "%");
        int sceneModeIndex = sceneNumbers.get(viewPager.getCurrentItem()).getSceneNumber();
        int proLevel = getSeekBarBigProgress();
        sceneController.applySceneMode(sceneModeIndex,proLevel);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // During a drag the seek bar switches to its large thumb and track and the top bar hides;
        // onStopTrackingTouch restores both and hides the percentage label.
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_big_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top_big));
        topBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seekBarBig.setThumb(getResources().getDrawable(R.drawable.style_seekbar_thumb_top));
        seekBarBig.setProgressDrawable(getResources().getDrawable(R.drawable.style_seekbar_top));
        progressText.setVisibility(View.GONE);
        topBar.setVisibility(View.VISIBLE);
    }

}
