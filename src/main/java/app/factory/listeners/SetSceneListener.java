/*
 * On click, builds a scene-mode request from the scene screen's number and brightness fields and
 * sends it to the BLE model's macList addresses.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Scene;

import app.ui.base.BaseApplication;
import app.ble.command2.BleRequest;
import app.ble.command2.SceneMode;

public class SetSceneListener implements View.OnClickListener {


    public SetSceneListener(FactoryPattern_Set_Scene view) {
        this.scene = view;
    }

    public final FactoryPattern_Set_Scene scene;

    @Override
    public void onClick(View view) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // Both fields are parsed with no catch, so empty or non-numeric input throws
        // NumberFormatException before anything is sent, and the SceneMode is wrapped in a
        // BleRequest.
        BleRequest request = new BleRequest(new SceneMode(Integer.parseInt(scene.sceneNumInput.getText().toString()),Integer.parseInt(scene.sceneBrightInput.getText().toString()),true));
        model.sendCommandWithCallback(model.macList, request, null, null);

    }
}
