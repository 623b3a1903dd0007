/*
 * Looks up the views of the scene list screen, lets callers choose the RecyclerView's layout
 * manager, and toggles the empty-state layout shown when there are no DIY scenes.
 */
package app.ui.scene;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

public class SceneListLayout {
    public RelativeLayout noDiyLayout;
    public RecyclerView sceneRecyclerView;
    public Button addButton;
    public TextView titleText;
    public Context context;
    public SceneListLayout(Context context, View rootView) {
        this.context = context;
        this.noDiyLayout = rootView.findViewById(R.id.no_diy_layout);
        this.sceneRecyclerView = rootView.findViewById(R.id.rv_scene_list);
        this.addButton = rootView.findViewById(R.id.add_button);
        this.titleText = rootView.findViewById(R.id.text_1);
        // INVISIBLE keeps the empty-state layout's space in the layout, unlike GONE.
        noDiyLayout.setVisibility(View.INVISIBLE);
        ImageView addIcon = rootView.findViewById(R.id.diy_add1);
    }

    public void setNoDiyVisible(boolean visible){
        noDiyLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For Grid, edge is the span count, so edge 3 gives three columns; Linear ignores edge and
     * gives one vertical list. StaggeredGrid has no case and leaves the current layout manager in
     * place. Returns this for chaining.
     */
    public SceneListLayout setLayoutMode(LayoutMode mode, int edge) {
        switch (mode){
            case Grid:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, edge);
                this.sceneRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case Linear:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                this.sceneRecyclerView.setLayoutManager(linearLayoutManager);
                break;
        }
        return this;
    }

    public enum LayoutMode{
        Linear,
        Grid,
        StaggeredGrid
    }
}
