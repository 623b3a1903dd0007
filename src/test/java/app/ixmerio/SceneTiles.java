package app.ixmerio;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.AppStart;
import scene.adapter.SceneAdapter;

/** The scene page's tiles: a tile is an image without text, so a test taps it by the scene id it stands for. */
public final class SceneTiles {
    private SceneTiles() {
    }

    /** Taps "Scene" in the bottom bar, then the tile of this scene id (scrolled into view first). */
    public static void tap(AppStart start, int sceneId) {
        start.tap("Scene");
        RecyclerView list = null;
        for (View root : start.windows()) {
            list = find(root);
            if (list != null) break;
        }
        if (list == null) throw new AssertionError("no scene list on " + start.describe());
        SceneAdapter adapter = (SceneAdapter) list.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.items.size(); i++) {
            if (adapter.items.get(i).sceneInfo.getSceneId() == sceneId) position = i;
        }
        if (position < 0) {
            StringBuilder ids = new StringBuilder();
            for (SceneAdapter.SceneItem item : adapter.items) ids.append(item.sceneInfo.getSceneId()).append(' ');
            throw new AssertionError("no tile for scene " + sceneId + " among " + ids);
        }
        list.scrollToPosition(position);
        start.settle(100);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        AppStart.click(holder.itemView);
        start.settle();
    }

    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView && v.getId() == R.id.rv_scene_list && v.isShown()) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = find(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
