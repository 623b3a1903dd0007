/*
 * Activity that lists upload records for one type, given in the "type" intent extra. onCreate
 * reads the extra before init, because the list is loaded by that type. init builds the top bar
 * with a BrightnessPanel that has its seek bar hidden, a title, and back actions that close the
 * screen. It then fills the RecyclerView with an UploadRecord_Adapter over the list that
 * Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList returns.
 */
package com.welrelor.sslight.ui.module.Curtain_Public_xx_xx;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import app.ui.scene.BrightnessPanel;

public class CurtainUploadRecord extends AppCompatActivity {
public  String  type="";
    public RecyclerView rv_Upload_list;

    private void rv_Upload_listInit() {
        RecyclerView rv_Upload_list=findViewById(R.id.rv_Upload_list);

        rv_Upload_list.setLayoutManager(new LinearLayoutManager(this));
        // type is null here if the activity was started without the extra, since getStringExtra
        // returns null then.
        CurtainUploadRecordList curtainUploadRecordList=Curtain_Public_xx_xx_Util.Read_CurtainUploadRecordList(type);
        Adapter=new UploadRecord_Adapter(getContext(),curtainUploadRecordList);
        rv_Upload_list.setAdapter(Adapter);
    }

    public UploadRecord_Adapter Adapter;
    public BrightnessPanel layout_top_bar_module_this;

    public  void layout_top_bar_module_this_init(View decorView)
    {
        layout_top_bar_module_this = new BrightnessPanel(
                getContext(), decorView);

        layout_top_bar_module_this.setSeekBarVisible(false);
        layout_top_bar_module_this.titleText.setText("上传记录");
        // One listener serves both the left bar area and the back button.
        View.OnClickListener v=new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        layout_top_bar_module_this.topBarLeft.setOnClickListener(v);
        layout_top_bar_module_this.backButton.setOnClickListener(v);
    }

    /**
     * This overload opens Curtain_Public_xx_List, not this activity, and passes no type.
     */
    public  static void start(Context context) {
        context.startActivity(new Intent(context, Curtain_Public_xx_List.class));
    }
    /**
     * Opens this screen with the given type under the "type" extra that onCreate reads.
     */
    public  static void start(Context context, String type) {
       Intent intent= new Intent(context,CurtainUploadRecord.class);
       intent.putExtra("type",type);
        context.startActivity(intent);
    }

    public Context getContext() {
        return this;
    }

    public  void init()
    {
        layout_top_bar_module_this_init(getWindow().getDecorView());

        rv_Upload_listInit();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_curtain_upload_record);
        if(getIntent()!=null) {
            // Replaces the default empty string, with null when the extra is absent.
            type = getIntent().getStringExtra("type");
        }
        init();
    }
}
