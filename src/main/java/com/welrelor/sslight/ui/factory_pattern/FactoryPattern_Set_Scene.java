/*
 * Factory screen for scenes: onCreate inflates the layout and stores the send button and the scene
 * number and brightness inputs in public fields. It then passes this activity to SetSceneListener,
 * which becomes the send button's click handler.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.welrelor.hellofairy.R;

import androidx.appcompat.app.AppCompatActivity;

import app.factory.listeners.SetSceneListener;

public class FactoryPattern_Set_Scene extends AppCompatActivity {

    public Button sendButton;
    public EditText sceneNumInput;
    public EditText sceneBrightInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_pattern__set__scene);
        sendButton = findViewById(R.id.send_cmd);
        sceneNumInput = findViewById(R.id.scene_num);
        sceneBrightInput = findViewById(R.id.scene_bright);
        sendButton.setOnClickListener(new SetSceneListener(this));
    }
}
