/*
 * Reacts to a change of one grid cell. It colors the cell with the pen color, or black when
 * erasing, copies the whole grid into the DIY model and sends a single-cell color command to every
 * device in the BLE model's MAC list.
 */
package app.diy.listener;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy.Diy1Activity;
import com.welrelor.sslight.widget.DiyGridLayout;

import app.ble.command2.DiyColorCmd;
import app.ui.base.BaseApplication;

public final class Diy1GridColorListener implements DiyGridLayout.OnItemChangeListener {
    public final Diy1Activity activity;

    public Diy1GridColorListener(Diy1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChanged(View view, DiyGridLayout.DiyItem diyItem) {
        int index;
        int color;
        Diy1Activity diy1Activity = this.activity;
        // Grid indices start at 0 but the command takes positions from 1, so the first cell is
        // sent as 1.
        index = diyItem.getIndex() + 1;

        // The eraser paints black
        color = diy1Activity.penMode ? diy1Activity.selectedColor : -16777216;

        // A cell that already has the target color is skipped, so no model update or command is
        // sent for it.
        if (diyItem.getColor() != color) {
            diyItem.setColor(color);
            diy1Activity.diyModel.setColors(diy1Activity.gridLayout.getColorList());

            int appState = MyApp.DEFAULT_INT;
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            // The same index is passed twice, so the command covers only this one cell, with the
            // model's pattern number.
            DiyColorCmd sSLightCmd = new DiyColorCmd(true, diy1Activity.diyModel.getNumber(), index, index, color);
            bleModel.sendCommandWithCallback(bleModel.macList, sSLightCmd, null, null);
        }
    }
}
