/*
 * Finds the list RecyclerView in a view, gives it a vertical LinearLayoutManager, and attaches a
 * ListAdapter built over this binder's items list.
 */
package app.device.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

public class ListViewBinder {
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    public ArrayList<ListItem> items = new ArrayList<>();
    public boolean loaded = false;

    /**
     * Call once the view is inflated. Because the adapter shares items, later additions show only
     * after the adapter is notified of them.
     */
    public void setup(Context context, View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_set_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        ListAdapter adapter = new ListAdapter(context, items);
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }
}
