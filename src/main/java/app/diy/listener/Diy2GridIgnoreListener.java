/*
 * A shared, stateless grid listener whose callback changes neither the grid nor the model, so cell
 * changes on this screen send nothing.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.sslight.ui.diy.Diy2Activity;
import com.welrelor.sslight.widget.DiyGridLayout;

public final class Diy2GridIgnoreListener implements DiyGridLayout.OnItemChangeListener {
    public static final Diy2GridIgnoreListener INSTANCE = new Diy2GridIgnoreListener();

    @Override
    public final void onItemChanged(View view, DiyGridLayout.DiyItem diyItem) {
        int defaultIndex = Diy2Activity.defaultIndex;
    }
}
