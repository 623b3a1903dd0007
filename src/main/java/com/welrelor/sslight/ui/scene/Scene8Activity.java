/*
 * Hosts two fragment pages in a ViewPager2 that the user cannot swipe, with four mode tiles below
 * it. The in-car and under-car tiles each get a SceneTabClickListener built for their mode, while
 * the back-car and more tiles share ready-made listener instances. Every listener is set on both
 * the icon and its parent container, so the whole tile reacts to taps. After wiring, all icons are
 * reset and the in-car tile is drawn as selected. showComingSoon is a static helper that pops up a
 * prompt with the coming-soon text and no buttons.
 */
package com.welrelor.sslight.ui.scene;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;

import app.util.LogUtils;
import app.ui.base.BaseActivity;
import app.scene.listeners2.NoOpPageTransformer;
import app.scene.listeners2.Scene8OpenClickListener;
import app.scene.listeners2.Scene8StartClickListener;
import app.scene.listeners2.SceneBaseFragment;
import app.scene.listeners2.SceneTabClickListener;
import app.ui.slideshow.car.Scene7Fragment;
import app.ui.slideshow.car.Scene8Fragment;
import app.ui.control.PromptDialog;

public class Scene8Activity extends BaseActivity {

    public ViewPager2 pager;
    public ScenePagerAdapter pagerAdapter;
    public ImageView inCarIcon;
    public ImageView bottomCarIcon;
    public ImageView backCarIcon;
    public ImageView moreIcon;

    /**
     * Names the tiles that bindModeClick and setModeSelected switch on.
     */
    public enum SceneMode {
        IN_CAR, BOTTOM_CAR, BACK_CAR
    }

    /**
     * Needs only a Context for resources and the dialog, so it can be called without an instance
     * of this activity.
     */
    public static void showComingSoon(Context ctx) {
        Resources res = ctx.getResources();
        PromptDialog dialog = new PromptDialog(ctx);
        dialog.content = res.getString(R.string.coming_soon);
        dialog.hideButtons = true;
        // An empty anonymous class compiles here only because every method of PromptDialogListener
        // has a default body.
        dialog.listener = new PromptDialog.PromptDialogListener() {};
        dialog.show();
    }

    @Override
    public void onInitView() {
        pager = findViewById(R.id.pager);
        LinearLayout modeInCar = findViewById(R.id.ll_container_scene_mode_1);
        inCarIcon = findViewById(R.id.iv_scene_mode_1);
        LinearLayout modeBottomCar = findViewById(R.id.ll_container_scene_mode_2);
        bottomCarIcon = findViewById(R.id.iv_scene_mode_2);
        LinearLayout modeBackCar = findViewById(R.id.ll_container_scene_mode_3);
        backCarIcon = findViewById(R.id.iv_scene_mode_3);
        LinearLayout moreMode = findViewById(R.id.ll_container_scene_mode_4);
        moreIcon = findViewById(R.id.iv_scene_mode_4);

        pager.setAdapter(pagerAdapter = new ScenePagerAdapter(this));

        // ViewPager2 keeps its pages in an internal RecyclerView at child index 0; turning off
        // overscroll there removes the edge glow.
        View child = pager.getChildAt(0);
        if (child instanceof RecyclerView) {
            child.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        pager.setPageTransformer(NoOpPageTransformer.instance);
        // With only two pages, a limit of 2 keeps both fragments alive rather than recreating them
        // as the current page changes.
        pager.setOffscreenPageLimit(2);
        // Swiping is off, so the page can change only through setCurrentItem calls.
        pager.setUserInputEnabled(false);
        // Passing false jumps to page 0 without a scroll animation.
        pager.setCurrentItem(0, false);

        bindModeClick(SceneMode.IN_CAR);
        bindModeClick(SceneMode.BOTTOM_CAR);

        // These two tiles use shared listener instances instead of bindModeClick, so they do not
        // carry a SceneMode.
        backCarIcon.setOnClickListener(Scene8StartClickListener.instance);
        ((ViewGroup)backCarIcon.getParent()).setOnClickListener(Scene8StartClickListener.instance);
        moreIcon.setOnClickListener(Scene8OpenClickListener.instance);
        ((ViewGroup)moreIcon.getParent()).setOnClickListener(Scene8OpenClickListener.instance);
        // The order matters: the reset dims the in-car and under-car icons to 0.6, and only then
        // is in-car raised to full opacity; the other way round would leave it dimmed.
        resetModeIcons();
        setModeSelected(SceneMode.IN_CAR, true);
    }

    /**
     * Maps the mode to its icon and sets one listener on both the icon and its parent; getParent
     * returns a ViewParent, hence the cast to ViewGroup.
     */
    public final void bindModeClick(SceneMode mode) {
        final ImageView widget;
        switch (mode) {
            case IN_CAR: widget = inCarIcon; break;
            case BOTTOM_CAR: widget = bottomCarIcon; break;
            case BACK_CAR: widget = backCarIcon; break;
            default: widget = moreIcon; break;
        }

        SceneTabClickListener listener = new SceneTabClickListener(this, mode);
        widget.setOnClickListener(listener);
        ((ViewGroup)widget.getParent()).setOnClickListener(listener);
    }

    /**
     * A selected tile gets its "on" drawable at alpha 1.0 and an unselected one its "off" drawable
     * at 0.6. BACK_CAR only swaps the image and leaves alpha alone, and a mode with no case
     * changes nothing.
     */
    public final void setModeSelected(SceneMode mode, boolean selected) {
        switch (mode) {
            case IN_CAR: {
                if (selected) {
                    inCarIcon.setImageResource(R.mipmap.car_scene_mode_incar_on);
                    inCarIcon.setAlpha(1.0f);
                } else {
                    inCarIcon.setImageResource(R.mipmap.car_scene_mode_incar_off);
                    inCarIcon.setAlpha(0.6f);
                }
            } break;
            case BOTTOM_CAR: {
                if (selected) {
                    bottomCarIcon.setImageResource(R.mipmap.car_scene_mode_carbottom_on);
                    bottomCarIcon.setAlpha(1.0f);
                } else {
                    bottomCarIcon.setImageResource(R.mipmap.car_scene_mode_carbottom_off);
                    bottomCarIcon.setAlpha(0.6f);
                }
            } break;
            case BACK_CAR: {
                if (selected) {
                    backCarIcon.setImageResource(R.mipmap.car_scene_mode_carbottom_on);
                } else {
                    backCarIcon.setImageResource(R.mipmap.car_scene_mode_carbottom_off);
                }
            } break;
        }
    }

    /**
     * Sets all four images and dims the in-car and under-car icons; the back-car and more icons
     * keep whatever alpha they already have.
     */
    public final void resetModeIcons() {
        inCarIcon.setImageResource(R.mipmap.car_scene_mode_incar_on);
        bottomCarIcon.setImageResource(R.mipmap.car_scene_mode_carbottom_on);
        backCarIcon.setImageResource(R.mipmap.car_scene_mode_back_off);
        moreIcon.setImageResource(R.mipmap.mode_circle_more);
        inCarIcon.setAlpha(0.6f);
        bottomCarIcon.setAlpha(0.6f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scene8;
    }

    public static class ScenePagerAdapter extends FragmentStateAdapter {

        public ScenePagerAdapter(@NonNull FragmentActivity activity) {
            super(activity);
        }

        /**
         * Filled by position as createFragment runs, so an entry stays null until its page has
         * been created, and a later call for the same position replaces it.
         */
        public final SceneBaseFragment[] fragments = new SceneBaseFragment[2];

        /**
         * Return the Fragment associated with a specified position.
         */
        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is Scene7Fragment and position 1 is Scene8Fragment.
            switch (position) {
                case 0: {
                    fragments[0] = new Scene7Fragment();
                    return fragments[0];
                }

                case 1: {
                    fragments[1] = new Scene8Fragment();
                    return fragments[1];
                }

                // getItemCount returns 2, so the pager should only ask for 0 or 1; any other
                // position throws with the position in the message.
                default:
                    throw new RuntimeException(LogUtils.concat("ScreenSlidePagerAdapter createFragment error! position=",
                            position));
            }
        }

        /**
         * Returns the number of items to display.
         */
        @Override
        public int getItemCount() {
            return 2;
        }
    }
}
