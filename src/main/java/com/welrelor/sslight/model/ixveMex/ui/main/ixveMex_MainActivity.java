/*
 * Opens a screen for one device and shows three pages, switched by a bottom navigation bar. The
 * device is picked by the MAC address in the launching intent. onCreate reads that address,
 * publishes the activity through the static field and passes the address to the application's
 * device store. It then attaches one adapter to both the navigation bar and the pager, and
 * listeners keep the two in step. All three tabs use MatrixControlFragment. onDestroy clears the
 * static field only if it still refers to this activity, then calls disconnectAll on the
 * application's bleCallback.
 */
package com.welrelor.sslight.model.ixveMex.ui.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import matrix.screen.adapter.FragmentClassAdapter;
import matrix.screen.adapter.NavPageSync;
import matrix.screen.adapter.TabSelectListener;
import matrix.screen.main.MainTabListener;
import matrix.screen.main.MatrixControlFragment;
import timber.log.Timber;

public class ixveMex_MainActivity extends AppCompatActivity {
    public FragmentClassAdapter pagerAdapter;
    public BottomNavigationView bottomNavigation;
    public ViewPager2 viewPager;
    public String macAddress;
    public static ixveMex_MainActivity instance;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_screen_main);
        if (getIntent() != null) {
            // Without the extra, macAddress stays null and is passed as is to getScanDevice below.
            this.macAddress = getIntent().getStringExtra("macAddress");
        }
        // Holds the most recently created instance; each new create replaces it, and onDestroy
        // clears it when it still points to this activity.
        instance = this;
        MyApp app = (MyApp) BaseApplication.instance;
        app.deviceStore.getScanDevice(macAddress);

        viewPager = findViewById(R.id.vp_view_pager);
        bottomNavigation = findViewById(R.id.nav_view);
        Log.d("测试位置信息","2");
        bottomNavigation.setItemIconTintList(null);
        pagerAdapter = new FragmentClassAdapter(this, new int[]{R.id.tab_shortcut,R.id.tab_result, R.id.tab_creation}, new Class[]{MatrixControlFragment.class,MatrixControlFragment.class, MatrixControlFragment.class});
        // bind the bottom navigation and the pager to the adapter
        FragmentClassAdapter adapter = pagerAdapter;
        MainTabListener tabListener = new MainTabListener(this);
        int[] menuIds = adapter.tabIds;
        // The fragment slots are sized to the tab count, three here, before the adapter reaches
        // the pager.
        adapter.fragments = new Fragment[menuIds.length];
        // Child 0 of a ViewPager2 is its internal RecyclerView, so this turns off the over-scroll
        // effect at the page edges.
        viewPager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER);
        // A limit equal to the tab count keeps every page alive, so switching tabs does not
        // rebuild fragments.
        viewPager.setOffscreenPageLimit(adapter.tabIds.length);
        viewPager.setAdapter(adapter);
        // Swiping is off, so pages change only through the navigation listener or setCurrentItem.
        viewPager.setUserInputEnabled(false);
        bottomNavigation.setOnNavigationItemSelectedListener(new TabSelectListener(adapter, menuIds, tabListener));
        // The tab listener moves the pager, and this callback moves the selected menu item back
        // when the page changes.
        viewPager.registerOnPageChangeCallback(new NavPageSync(adapter, viewPager, bottomNavigation, menuIds));
        // The adapter's index is set first, so the first tab starts selected and is shown without
        // animation.
        adapter.selectedIndex = 0;
        viewPager.setCurrentItem(0, false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy %s", Integer.toHexString(hashCode()));
        if (instance == this) {
            instance = null;
        }
        ((MyApp) BaseApplication.instance).bleCallback.disconnectAll();
    }
}
