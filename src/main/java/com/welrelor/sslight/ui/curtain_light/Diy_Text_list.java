/*
 * Lists saved text DIY items for the chosen product. It picks LanleRioSender.saveDir from the
 * product index and device info, and builds the one-page adapter only once the saved text config
 * exists, otherwise it posts a retry task after 100 ms. The add button opens Diy_text_edit. A
 * PatternCmd is sent, and its replies reach FontSupportObserver through the BLE model's live data.
 * onDestroy removes both the pending retry and the observer.
 */
package com.welrelor.sslight.ui.curtain_light;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter.curtain_light_diy_Fragment_Text;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import app.ui.base.BaseApplication;
import app.ble.command2.PatternCmd;
import app.core.GifUtils;
import app.diy.scene.LanleRioSender;
import app.diy.scene.DelayedRefreshTask;
import app.diy.scene.FontSupportObserver;
import app.diy.scene.StartActivityClickListener;
import app.diy.text.DiyTextConfig;
import app.file.FileOperations;

public class Diy_Text_list extends AppCompatActivity {
    public static final int NONE = 0;

    public Handler handler;
    public Runnable retryRunnable;
    public Observer dataObserver;

    public ImageView addButton;
    public Diy_Picture_list.FragmentClassAdapter pagerAdapter;
    public ViewPager2 viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy__text_list);
        // For product index 843843 the "/Text_NEW_" folder is used when the device text is "BSL78"
        // or "BSL78A", or its label parses to a version code of at least 450; every other case
        // uses "/Curtain_DIY". The index is then appended with no separator.
        LanleRioSender.saveDir = this.getFilesDir() + ((LanleRioSender.selectedIndex == 843843
                                && ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().text.equals("BSL78")
                                )
                        || (LanleRioSender.selectedIndex == 843843
                                && ((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().text.equals("BSL78A")
                                )
                        || (LanleRioSender.selectedIndex == 843843
                                && GifUtils.parseVersionCode(((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label) >= 450
                                )
                        ? "/Text_NEW_" : "/Curtain_DIY") + LanleRioSender.selectedIndex;
        handler = new Handler();
        retryRunnable = new DelayedRefreshTask(this);
        viewPager = findViewById(R.id.pager);
        // The adapter is built only when the saved text properties exist; otherwise the retry task
        // runs 100 ms later.
        boolean hasconfig = FileOperations.fileExists(LanleRioSender.saveDir + "/diy_text/picture_save_property.txt");
        if (!hasconfig) {
            handler.postDelayed(retryRunnable, 100);
        } else{
            DiyTextConfig.loadState(this);
            initAdapter();
        }
        //固定底部按钮
        addButton = findViewById(R.id.diy_add);
        Intent intent;
        intent = new Intent(this, Diy_text_edit.class);
        addButton.setOnClickListener(new StartActivityClickListener(this, intent));

        // The observer is registered before the PatternCmd is sent, so the reply is not missed.
        dataObserver = new FontSupportObserver(this);
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(PatternCmd.class).observe(this, dataObserver);
        PatternCmd patternCmd = new PatternCmd();
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, patternCmd, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removes a pending retry so it cannot run after the activity is gone.
            handler.removeCallbacks(retryRunnable);
        }
        if (dataObserver != null) {
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(PatternCmd.class).removeObserver(dataObserver);
        }
    }



    @Override
    public void onResume() {
        // Runs on every resume, including right after onCreate, so the state is reloaded and the
        // pages rebuilt after returning from the editor.
        DiyTextConfig.loadState(this);
        initAdapter();
        super.onResume();

    }

    public final void initAdapter() {
        // Each call creates a new adapter, which replaces the pager's pages and the fragment
        // cache.
        pagerAdapter = new Diy_Picture_list.FragmentClassAdapter(this, new Class[]{curtain_light_diy_Fragment_Text.class});
        // 设置适配器
        viewPager.setAdapter(pagerAdapter);
    }
}
