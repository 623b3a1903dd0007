/*
 * Callback given to the scene display view for each created fragment view; its body declares no
 * methods.
 */
package scene.view;

public class SceneFragmentListener implements com.welrelor.sslight.ui.curtain_light.Scene_Classification.diy_sub_box_show_Scene.SceneCallback {
    public SceneFragmentListener(SceneFragment fragment) {
    }
}
