/*
 * Callback pair: a starting colour, then colour and progress per change.
 */
package app.ui.control;

/**
 * 更改内容 回调
 */
public interface SelectionCallback {

    void onInit( int color );

    void onSelectionChanged( int color , int progress );
}
