/*
 * Click handler: switches the owner panel's tab with selectTab(false), then re-applies the
 * unchanged selectedColor through setColor once the tab has changed.
 */
package app.colorpicker.panel;

import android.view.View;

public class DisableClickListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public DisableClickListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onClick( View v ) {
        owner.selectTab( false );
        owner.setColor( owner.selectedColor );
    }
}
