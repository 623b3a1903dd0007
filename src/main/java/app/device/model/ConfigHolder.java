/*
 * Holds one DIY card item, and the constructor stores only the diy argument.
 */
package app.device.model;

import app.diy.adapter.DiyCardAdapter;

public class ConfigHolder {
    public DiyCardAdapter.DiyItem diy;

    public ConfigHolder(int type, DiyCardAdapter.DiyItem diy) {
        this.diy = diy;
    }
}
