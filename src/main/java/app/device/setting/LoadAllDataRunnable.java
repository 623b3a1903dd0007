/*
 * Keeps no state; each run calls the static loader_All_data once.
 */
package app.device.setting;

import com.welrelor.sslight.ui.ScanListActivity;
import com.welrelor.sslight.ui.curtain_light.Text_lis_Adapter.loader_data_picture;

public class LoadAllDataRunnable implements Runnable
{
	public LoadAllDataRunnable(ScanListActivity activity)
	{
	}

	@Override
	public void run()
	{
		loader_data_picture.loader_All_data();
	}
}
