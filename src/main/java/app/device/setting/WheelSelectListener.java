/*
 * Keeps the countdown dialog's minute wheel consistent with the hour wheel. Selecting hour
 * position 24 swaps in the zero-only minute list, and any other position restores the full list.
 */
package app.device.setting;

import com.itheima.wheelpicker.WheelPicker;

import java.util.List;

/**
 * 选中24小时时分钟只能选0
 */

public class WheelSelectListener implements WheelPicker.OnWheelChangeListener {

    public final List zeroMinutes;
    public final WheelPicker picker;
    public final List minutes;

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        // The position equals the hour because the hour list starts at 0. Position 24 therefore
        // means 24 hours, which allows only 24:00.
        if (position == 24) {
            picker.setData(zeroMinutes);
        } else {
            picker.setData(minutes);
        }
    }

    public WheelSelectListener(SettingFragment fragment, WheelPicker picker, List zeroMinutes, List minutes) {
        this.zeroMinutes = zeroMinutes;
        this.picker = picker;
        this.minutes = minutes;
    }
}
