/*
 * View-backed target that exposes its View and receives the selected colour.
 */
package app.colorpicker.panel;

import android.view.View;

public interface SelectColorTarget {

    View getViewImpl();

    void setSelectColor( int color );
}
