/*
 * Click handler: switches the owner panel's tab with selectTab(true), then re-applies the
 * unchanged selectedColor through setColor once the tab has changed.
 */
package app.colorpicker.panel;

import android.view.View;

public class EnableClickListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public EnableClickListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onClick( View v ) {
        owner.selectTab( true );
        owner.setColor( owner.selectedColor );
    }
}
