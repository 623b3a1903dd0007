/*
 * Sets up the text screen for a dot-matrix display whose size comes from the connected device's
 * broadcast data. onCreate builds one DisplayConfig for text programs and hands it, with the
 * main-thread handler and a new ProgramData, to a ProgramUploader wired to this activity. A
 * DotMatrixText model of the same size is attached to the surface view as the preview. Each
 * listener receives the activity itself and works through its public fields, and setSpeed keeps
 * the config and the speed label in step.
 */
package com.welrelor.sslight.model.ixveMex.ui.scene.Text;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.model.drawingBoard.drawingShowDrive_SurfaceView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.base.BaseApplication;
import app.ixvemex.ble.ProgramUploader;
import matrix.protocol.command.DisplayConfig;
import matrix.protocol.command.ProgramData;
import app.ixvemex.protocol.ProgramType;
import dotmatrix.text.ApplyTextClickListener;
import dotmatrix.text.CloseClickListener;
import dotmatrix.text.DotMatrixText;
import dotmatrix.text.ProgressSeekListener;
import dotmatrix.text.SendEffectClickListener;
import dotmatrix.text.ShowEffectDialogListener;

public class ixveMex_Text_MainActivity extends AppCompatActivity {

    /**
     * Defaults only: onCreate replaces both with the device's reported size before anything is
     * built from them.
     */
    public int width = 96;
    public int height = 16;
    public EditText editText;
    public ImageView img_tick;
    public ImageView img_play;
    public LinearLayout ll_mode;
    public TextView tv_mode;
    public ImageView img_back;
    public static final int DEFAULT_MODE = 0;  // 默认模式
    public DisplayConfig displayConfig;
    public ProgramUploader controller;
    public Handler handler;
    public DotMatrixText textShowModel;
    public drawingShowDrive_SurfaceView textShowView;
    public SeekBar seekBar_text_speed;
    public TextView textSpeed;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matrix_screen_text_main);
        // Width and height must be read first, because the DisplayConfig and the DotMatrixText
        // below are both sized from them.
        width = ((MyApp) BaseApplication.instance).sessionProvider.device.getIxveMex_BleBroadcastData().width;
        height = ((MyApp) BaseApplication.instance).sessionProvider.device.getIxveMex_BleBroadcastData().height;
        handler = new Handler(Looper.getMainLooper());
        displayConfig =new DisplayConfig(width,height,ProgramType.Text);
        controller = new ProgramUploader();
        // The uploader's fields are filled directly, and it holds the same DisplayConfig object as
        // this activity, so later speed or mode changes on displayConfig are the ones it sees.
        controller.context = this;
        controller.handler = handler;
        controller.owner = this;
        controller.builder = new ProgramData();
        controller.config = displayConfig;
        textShowView = findViewById(R.id.diy_text);
        textShowModel = new DotMatrixText(width,height);
        // The model renders once before the view receives it.
        textShowModel.renderText();
        textShowView.setDrawingShow_class(textShowModel);
        editText  = findViewById(R.id.edit);
        img_tick =findViewById(R.id.IV_tick);
        img_tick.setOnClickListener(new ApplyTextClickListener(this));
        img_play =findViewById(R.id.iv_play);
        img_play.setOnClickListener(new SendEffectClickListener(this));
        ll_mode =findViewById(R.id.ll_mode);
        tv_mode =findViewById(R.id.tv_mode);
        // The mode label starts from the config's static mode name.
        String str_mode =displayConfig.staticMode.getName();
        tv_mode.setText(str_mode);
        ll_mode.setOnClickListener(new ShowEffectDialogListener(this));
        img_back =findViewById(R.id.iv_back);
        img_back.setOnClickListener(new CloseClickListener(this));
        //速度
        seekBar_text_speed = findViewById(R.id.seek_speed);
        textSpeed = findViewById(R.id.text_speed);
        // The seek bar and label start from the config's speed so the screen matches what the
        // config holds, e.g. a speed of 50 shows position 50 and "50%".
        int fontSpeed  = displayConfig.speed;
        seekBar_text_speed.setProgress(fontSpeed);
        textSpeed.setText(fontSpeed+"%");
        seekBar_text_speed.setOnSeekBarChangeListener(new ProgressSeekListener(this));
    }
    /**
     * Writes the speed into the shared config, then reads the label back from it, e.g. 75 gives
     * "75%".
     */
    public void setSpeed(int fontSpeed) {
        displayConfig.speed =fontSpeed;
        textSpeed.setText(displayConfig.speed+"%");
    }

}
