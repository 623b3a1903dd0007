/*
 * Holds a class reference and a list view binder; neither constructor sets view, so it stays null.
 */
package app.device.ui;

public class ItemHolder {
    public Class type;
    public ListViewBinder view;

    public ItemHolder(Class type) {
        this.type = type;
    }

    public ItemHolder() {
    }
}
