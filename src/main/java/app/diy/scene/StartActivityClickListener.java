/*
 * Opens the given editor intent from the text list activity after resetting shared drawing state.
 */
package app.diy.scene;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.curtain_light.Diy_Text_list;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

public class StartActivityClickListener implements View.OnClickListener
{

    public final Diy_Text_list activity;
    public final Intent intent;

    public StartActivityClickListener(Diy_Text_list activity, Intent intent)
    {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v)
    {
        // The page count is reset to 0 and the tool to the pen before the launch, so the started
        // screen begins from that state.
        LanleRioSender.pageCount = 0;
        DiyGlobalPictureConfig.tool_select = DiyGlobalPictureConfig.tool_pen;
        activity.startActivity(intent);
    }

}
