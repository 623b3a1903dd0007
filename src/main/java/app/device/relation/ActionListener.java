/*
 * Contract for a single no-argument callback that reports that an action happened.
 */
package app.device.relation;

public interface ActionListener {
    void onAction();
}
