/*
 * Holds a scene id, which starts at 1, and a list of effect states. toString prints the scene id
 * together with the list's own toString.
 */
package app.mural.diy;

import java.util.ArrayList;

public class MuralPropertyList {
    public int sceneId = 1;
    public ArrayList<MuralEffectState> effects = new ArrayList<>();

    @Override
    public String toString() {
        return "Mural_Property_list{" +
                "main_scene_id=" + sceneId +
                ", Mural_data=" + effects.toString() +
                '}';
    }
}
