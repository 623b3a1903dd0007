/*
 * Reloads the saved text settings into the text list activity and then rebuilds its adapter, so
 * the adapter is built from the loaded state.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;

import app.diy.text.DiyTextConfig;

public class DelayedRefreshTask implements Runnable
{
    public final Diy_Text_list activity;

    public DelayedRefreshTask(Diy_Text_list activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        DiyTextConfig.loadState(activity);
        activity.initAdapter();
    }

}
