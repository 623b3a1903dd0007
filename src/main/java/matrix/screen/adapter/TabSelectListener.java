/*
 * Turns a tapped bottom-navigation item id into its page index through tabIds, records that index
 * in the adapter's selectedIndex and forwards the item to the optional wrapped listener.
 */
package matrix.screen.adapter;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class TabSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final FragmentClassAdapter adapter;
    public final int[] tabIds;
    public final BottomNavigationView.OnNavigationItemSelectedListener listener;
    public TabSelectListener(FragmentClassAdapter adapter, int[] tabIds, BottomNavigationView.OnNavigationItemSelectedListener listener) {
        this.adapter = adapter;
        this.tabIds = tabIds;
        this.listener = listener;
    }

    @Override
    public final boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        // 记录选中的 tab 下标，并转发给外部监听器
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == itemId) {
                adapter.selectedIndex = i;
                if (listener != null) {
                    listener.onNavigationItemSelected(item);
                }
            }
        }
        // Returns true whatever matched, so the item is shown as selected; the wrapped listener's
        // return value is ignored.
        return true;
    }

}
