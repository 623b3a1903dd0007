/*
 * Builds the device screen: a title bar, a one-page tab pager hosting AllDeviceFragment, a lock
 * icon and a help icon. onInitView wires the views to the small listener classes in this package.
 * Those listeners read back public fields such as pagerAdapter and titleBar, so the fields must be
 * set before any tap arrives. The lock icon's visibility depends on whether the app's password
 * cache holds entries, and onResume repeats that check when the screen returns.
 */
package device.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.ToastUtils;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.widget.SimpleTabView;
import com.welrelor.sslight.widget.UpdateImageView;

import app.device.relation.AllDeviceFragment;
import app.devicepassword.PasswordHistory;
import app.diy.text.LongPressRepeater;
import app.ui.base.BaseApplication;
import app.ui.base.BaseFragment;
import app.ui.control.FragmentTabAdapter;
import app.ui.control.NavPageSync;
import app.ui.control.TabSelectForwarder;

public class DeviceFragment extends BaseFragment {

    public SimpleTabView tabView;
    public ViewPager2 viewPager;
    public FragmentTabAdapter pagerAdapter;
    public UpdateImageView updateImage;

    public TextView titleText;
    public RelativeLayout titleBar;
    public ImageView lockImage;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }

    @Override
    public void onInitView(View rootView, Bundle savedInstanceState) {

        updateImage = rootView.findViewById(R.id.uiv_update);
        titleBar = rootView.findViewById(R.id.rl_titlebar_right);
        tabView = rootView.findViewById(R.id.stv_tab);
        viewPager = rootView.findViewById(R.id.vp_view_pager);
        titleText = rootView.findViewById(R.id.header_title_Text);

        // The listener reads pagerAdapter only when tapped, so assigning it below is early enough.
        titleBar.setOnClickListener(new BgLayoutListener(this));


        // Tab id 0 is paired with AllDeviceFragment as the only page.
        FragmentTabAdapter adapter = new FragmentTabAdapter(this,
                new int[] {0},
                new Class[] {AllDeviceFragment.class});
        pagerAdapter = adapter;
        ViewPager2 pager = this.viewPager;
        SimpleTabView tabs = this.tabView;
        NavigationListener navigationListener = new NavigationListener(this);
        int[] tabIds = adapter.pageIds;
        // The fragments slot array is sized from the page ids before the pager starts creating
        // pages.
        adapter.fragments = new Fragment[tabIds.length];
        pager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // An offscreen limit equal to the page count keeps every page alive once created.
        pager.setOffscreenPageLimit(adapter.pageIds.length);
        pager.setAdapter(adapter);
        pager.setUserInputEnabled(true);
        tabs.setOnNavigationItemSelectedListener(new TabSelectForwarder(adapter, pager, navigationListener));
        pager.registerOnPageChangeCallback(new NavPageSync(adapter, pager, tabs, tabIds));
        // navIndex is set directly because BgLayoutListener reads it to pick the page.
        adapter.navIndex = 0;
        pager.setCurrentItem(0, false);

        // The touch listener, set up with a 1000 ms value, drives FactoryModeTapListener, whose
        // four-tap callback toggles the override mode.
        titleText.setOnTouchListener(new LongPressRepeater( new FactoryModeTapListener(this), 1000));

        // Locking password function.
        lockImage = rootView.findViewById(R.id.lock_iv);
        MyApp instance = (MyApp) BaseApplication.instance;
        PasswordHistory sdkCache = instance.sdkCache;
        // With no password cache the lock icon gets no click listener; LockClickListener reads the
        // cache without a null check.
        if(sdkCache==null){
            ToastUtils.showShort("getPassword=null");
        }else{
            // The layout already shows the icon; with a password stored it is set visible again,
            // never hidden.
            if(!sdkCache.passwords.isEmpty()){
                lockImage.setVisibility(View.VISIBLE);
            }
            lockImage.setOnClickListener(new LockClickListener(this));
        }

        // The help icon opens a fixed FAQ page in whatever app handles web links.
        ImageView hint = rootView.findViewById(R.id.hint_iv);
        hint.setOnClickListener(new FaqClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp instance = (MyApp) BaseApplication.instance;
        PasswordHistory sdkCache = instance.sdkCache;
        // The layout already shows the lock icon; once a password is stored it is set visible again.
        if(sdkCache == null || sdkCache.passwords.isEmpty()){
            return;
        }
        if (lockImage != null) {
            lockImage.setVisibility(View.VISIBLE);
        }
    }
}
