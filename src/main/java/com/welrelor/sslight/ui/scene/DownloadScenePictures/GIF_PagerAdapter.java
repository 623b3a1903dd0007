/*
 * Supplies ViewPager pages that each show one animated GIF, with each page position indexing both
 * the scene list, which gives the file name, and a parallel list of prebuilt ImageViews. Each page
 * wraps its ImageView in a new RelativeLayout with 10 dp margins, and Glide loads the GIF either
 * from the app assets or from the name as given, depending on the enabled flag.
 */
package com.welrelor.sslight.ui.scene.DownloadScenePictures;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.welrelor.sslight.app.IProductInfoProvider;

import com.blankj.utilcode.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class GIF_PagerAdapter extends PagerAdapter {
    public List<ImageView> gifViews = new ArrayList<>();
    private List<IProductInfoProvider.IGifMp4SceneNumber> gifList;
    private View containerView;
    private boolean enabled=false;
    public GIF_PagerAdapter(List<IProductInfoProvider.IGifMp4SceneNumber> gifList, List<ImageView> gifViews, View view, boolean enabled) {
        this.gifList=gifList;
        this.gifViews=gifViews;
        this.containerView=view;
        this.enabled=enabled;
    }
    public GIF_PagerAdapter(List<IProductInfoProvider.IGifMp4SceneNumber> gifList, List<ImageView> gifViews,View view) {
        this.gifList=gifList;
        this.gifViews = gifViews;
        this.containerView=view;
    }
    @Override
    public int getCount() {
        // The count comes from gifList, so gifViews needs at least as many entries or
        // instantiateItem fails on a missing position.
        return gifList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are the wrapper layouts returned by instantiateItem, so a comparison by identity
        // is enough.
        return arg0 == arg1;
    }

    /**
     * Detaches the reused ImageView from its wrapper before dropping the page, because a view that
     * still has a parent cannot be added to the new wrapper when the page is created again.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewGroup) object).removeAllViews();
        container.removeView((View) object);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img=gifViews.get(position);
        RelativeLayout view=new RelativeLayout(container.getContext());
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
        int side_left=SizeUtils.dp2px(10.0f);
        int side_bottom=SizeUtils.dp2px(10.0f);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.setMargins(side_left, side_bottom, side_left, side_bottom);
        view.addView(img,params);//增加ImageView
        String GifFileName= gifList.get(position).getGifAssetsFileName();

        loadGif(GifFileName,img);
        container.addView(view);
        return view;
    }

    private void loadGif(String GifFileName, ImageView img) {
        RequestBuilder<GifDrawable> request;
        if(enabled){
            request=Glide.with(img).asGif().load(GifFileName);
        }else {
            request=Glide.with(img).asGif().load("file:///android_asset/"+GifFileName);
        }
        request.into(img);

        // Only the first Christmas tree scene to load recolours the container, because clearing
        // containerView stops later pages from doing it again.
        if(containerView!=null&&GifFileName.contains("scene_christmas_tree_")){
            containerView.setBackgroundColor(Color.parseColor("#27231F"));
            containerView=null;
        }
    }

}
