/*
 * Observes PatternCmd replies and marks the system parameters as supporting the font feature when
 * a reply holds exactly the single value 1; any other reply leaves the flag as it was.
 */
package app.diy.scene;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;

import app.ble.command2.PatternCmd;
import app.ui.base.BaseApplication;

public class FontSupportObserver implements Observer
{

    public FontSupportObserver(Diy_Text_list list)
    {

    }

    @Override
    public void onChanged(Object o)
    {
        PatternCmd data = (PatternCmd) o;

        if (data.ready)
        {
            // Clearing ready makes each reply count only once, even if the same object is
            // delivered again.
            data.ready = false;

            if (data.ints.length == 1 && data.ints[0] == 1)
            {
                ((MyApp) BaseApplication.instance).sysParameter.setSupportFontXX(true);
            }


        }

    }

}
