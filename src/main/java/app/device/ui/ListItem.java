/*
 * One row's label and click callback; with a null listener, clicks on the row are ignored.
 */
package app.device.ui;

public class ListItem {
    public String label;
    public ListAdapter.OnItemClickListener listener;

    public ListItem(String label, ListAdapter.OnItemClickListener listener) {
        this.label = label;
        this.listener = listener;
    }
}
