/*
 * Single-method callback, onUserShowFragment, with no arguments and no result.
 */
package app.ui.base;

public interface UserShowFragmentListener {
    void onUserShowFragment();
}
