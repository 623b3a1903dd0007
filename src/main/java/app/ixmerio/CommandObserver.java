/*
 * Observes device status for the scene screen: each update is cast to ThreeByteCommand, and its
 * three flags become the scene adapter's switch states and are logged.
 */
package app.ixmerio;

import android.util.Log;

import app.ble.command2.ThreeByteCommand;

public final class CommandObserver implements androidx.lifecycle.Observer {

    public final SceneFragment owner;

    public CommandObserver(SceneFragment sceneFragment) {
        owner = sceneFragment;
    }

    @Override
    public final void onChanged(Object changed) {
        SceneFragment fragment = owner;
        // The cast throws ClassCastException if the observed data ever holds another type.
        ThreeByteCommand cmd = (ThreeByteCommand) changed;
        fragment.sceneAdapter.setSwitchStates(cmd.first, cmd.second, cmd.third); //第一个是阳光能 第二是USB 第三是 coerce_Starting_UP 通电启动
        Log.d("太阳能", "cmd.getCoerce_Starting_Up():" + cmd.third);
        Log.d("太阳能", "cmd.getSolarEnergy_light():" + cmd.first);
        Log.d("太阳能", "cmd.getUSB_CutIn():" + cmd.second);
    }
}
