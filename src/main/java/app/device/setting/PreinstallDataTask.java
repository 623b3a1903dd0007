/*
 * Runnable that loads the preinstalled picture data for MainActivity by passing the stored
 * activity to loader_data_picture.loader_preinstall_data, so the load can be handed to any
 * Runnable executor.
 */
package app.device.setting;

import com.welrelor.sslight.ui.MainActivity;
import com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter.loader_data_picture;

//预安装数据
public class PreinstallDataTask implements Runnable {
    public final MainActivity activity;

    public PreinstallDataTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        loader_data_picture.loader_preinstall_data(activity);
    }
}
