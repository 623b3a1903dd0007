/*
 * Builds and saves a set of parts kept in the static `Parts_List_Class`, which `Parts_Adapter`
 * reads and edits directly. `PartsIdCount` serves as the pool of free part ids. With `init_flag`
 * it is refilled from 0 up to `Parts_All_Num`, adding takes the first free id, and deleting in the
 * adapter puts an id back. Saving depends on `Parts_List_Class.flag`: 0 asks for a name that must
 * not already exist before `Save_DIY_File`, while 1 writes at once. The list and its empty-state
 * hint refresh on every `onResume` and on each `REFRESH_Parts_LIST` event.
 */
package com.welrelor.sslight.AssemblyUnitDiy.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.configIO.configIOList;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.app.ProductInfoProvider;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;

import app.ui.base.BaseApplication;
import app.ble.command2.TwoValueCmd;
import app.ble.command2.SixValueCmd;
import app.ui.scene.SceneListLayout;
import app.ui.scene.BrightnessPanel;
import app.diy.scene.LanleRioSender;
import com.jeremyliao.liveeventbus.LiveEventBus;

import static com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyUtil.Parts_All_Num;
import static com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config;
import static com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig.DuplicationOfName;

public class Parts_List extends AppCompatActivity {

    public BrightnessPanel layout_top_bar_module_this;
    public SceneListLayout diy_layout_scene_module_this;

    public ImageButton add_button_1;
    public LinearLayout add_button_1ll;
    public LinearLayout configIOll;

    public TextView configIOTV;

    /**
     * Replaced in `onCreate` by `Led_num` of the shared class.
     */
    public int LED_ALL_Num = 99; //灯的总数量

    /**
     * Static, so its contents outlive this activity instance and are shared with the adapter
     * through a static import.
     */
    public static AssemblyUnitDiyClass Parts_List_Class = new AssemblyUnitDiyClass();

    public boolean init_flag = false;

    /**
     * Created during field initialisation with this activity as its context, which the adapter
     * uses for resources and dialogs.
     */
    public Parts_Adapter Adapter = new Parts_Adapter(Parts_List.this);

    public TextView hint_Text;
    public TextView CreatePartsTV;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parts_list);

        if (getIntent() != null) {
            // A missing extra defaults to false, so the id pool is left as it was.
            init_flag = getIntent().getBooleanExtra("init_flag",false);
        }

        // `Data_Init` must run before `UIInit`, because `UIInit` hides the add button based on the
        // pool size that `Data_Init` may have just refilled.
        Data_Init();
        UIInit();

        LED_ALL_Num = Parts_List_Class.Led_num;

    }

    public void UIInit() {
        View rootView = getWindow().getDecorView();

        //标题栏
        BrightnessPanel topBar = new BrightnessPanel(this, rootView);
        topBar.setSeekBarVisible(false);
        String partsTitle = getContext().getResources().getString(R.string.Area);
        topBar.titleText.setText(partsTitle);
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitSave();
            }
        };
        topBar.backButton.setOnClickListener(backListener);
        topBar.titleText.setOnClickListener(backListener);
        layout_top_bar_module_this = topBar;

        View.OnClickListener addListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("部件DIY", "Parts_List_Class.PartsIdCount.size():" + Parts_List_Class.PartsIdCount.size());

                // An empty pool means every id is in use, so a toast is shown instead of opening
                // the editor.
                int size = Parts_List_Class.PartsIdCount.size();
                if (size > 0) {

                    // Opens the editor for the lowest pooled id as a new part.
                    SelectiveAreaLampNumber.start(getContext(),Parts_List_Class.PartsIdCount.get(0),AssemblyUnitDiyProperty.DIY_Type_new);

                    // Sends a byte-0 zone command to that id. It then sends a `SixValueCmd` with
                    // the id and the values 0, 100, 100, 0, 0, both to every address in `macList`.
                    TwoValueCmd zoneCommand = new TwoValueCmd(Parts_List_Class.PartsIdCount.get(0), (byte) 0);
                    MyApp ble = ((MyApp) BaseApplication.instance);
                    BleModel bleModel = ble.getBleModel();
                    bleModel.sendCommandWithCallback(bleModel.macList, zoneCommand, null, null);

                    SixValueCmd paramCommand = new SixValueCmd(Parts_List_Class.PartsIdCount.get(0),(byte) 0, 100, 100, 0, 0);
                    bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                    bleModel.sendCommandWithCallback(bleModel.macList, paramCommand, null, null);

                }else {
                    Toast.makeText(Parts_List.this, "DIY upper limit", Toast.LENGTH_SHORT).show();
                }
            }
        };

        add_button_1 = (ImageButton) findViewById(R.id.add_button_1);
        add_button_1.setOnClickListener(addListener);

        // With no free ids the add button starts hidden. The delete listener set below shows it
        // again once an id is returned.
        if (Parts_List_Class.PartsIdCount.size() < 1) {
            add_button_1.setVisibility(View.GONE);
        }

        add_button_1ll = (LinearLayout) findViewById(R.id.add_button_1ll);
        configIOll = (LinearLayout) findViewById(R.id.configIOll);
        CreatePartsTV = (TextView) findViewById(R.id.CreatePartsTV);
        configIOTV = (TextView) findViewById(R.id.configIOTV);

        // The create area shown depends on the product at `LanleRioSender.selectedIndex`.
        // Developer DIY shows the add row, and toy IO shows the config IO row. For any other
        // product, neither is made visible here.
        if (ProductInfoProvider.is_Developer_DIY(LanleRioSender.selectedIndex)) {
            add_button_1ll.setVisibility(View.VISIBLE);
        }else if (ProductInfoProvider.is_Developer_DIY_toyIO(LanleRioSender.selectedIndex)) {
            configIOll.setVisibility(View.VISIBLE);
        }

        CreatePartsTV.setOnClickListener(addListener);
        configIOTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configIOList.start(getContext());
            }
        });

        ImageView cb_power_switch = (ImageView) findViewById(R.id.cb_power_switch);

        // `powerOnOff` starts false for each activity instance, so the global switch icon starts
        // off whatever the parts' states are.
        if (powerOnOff) {
            cb_power_switch.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_on));
        }else {
            cb_power_switch.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_off));
        }

        cb_power_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (powerOnOff) {
                    powerOnOff = false;
                    // Sends global zone on/off with byte 0 or 1, swaps the icon, then rebinds
                    // every row.
                    DiyGlobalPartsConfig.ZoneOnOff_Global((byte) 0);
                    cb_power_switch.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_off));
                }else {
                    powerOnOff  = true;
                    DiyGlobalPartsConfig.ZoneOnOff_Global((byte) 1);
                    cb_power_switch.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_power_on));
                }

                Adapter.setNotifyDataSetChanged();
            }
        });

        TextView tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no parts, confirm just closes without writing anything.
                if (Parts_List_Class.localityData.size() > 0 ){
                    saveFile();
                }else {
                    finish();
                }
            }
        });

        SceneListLayout mainScene = new SceneListLayout(this, rootView);
        mainScene.sceneRecyclerView.setAdapter(Adapter);
        mainScene.setLayoutMode(SceneListLayout.LayoutMode.Linear, 0);

        mainScene.addButton.setOnClickListener(addListener);
        diy_layout_scene_module_this = mainScene;

        Adapter.setOnClickListener_this(new Parts_Adapter.onClickListener() {
            @Override
            public void iv_deleteListener() {
                int size = Parts_List_Class.PartsIdCount.size();
                // Re-evaluated after each confirmed delete, when the pool has just grown by one
                // id.
                add_button_1.setVisibility(size < 1 ? View.GONE : View.VISIBLE);
            }
        });

        hint_Text = (TextView) findViewById(R.id.hint_Text);

        // Bound to this activity's lifecycle. `Parts_Adapter.Delete_Function` posts this event.
        LiveEventBus.get("REFRESH_Parts_LIST", RefreshDiyListEvent.class).observe(this, new Observer<RefreshDiyListEvent>() {
            @Override
            public void onChanged(RefreshDiyListEvent refreshDiyListEvent) {
                Refresh_DIY_List();
            }
        });

    }

    public void saveFile() {

        Log.d("部件DIY-保存", "init_flag:" + init_flag);

        // Flag 0 asks for a name through a dialog. Any other flag saves under the existing name
        // and closes.
        if (Parts_List_Class.flag == 0) {
            //保存名称

            CustomEditDialog_module editDialog = new CustomEditDialog_module(getContext());

            String diyTitle = getContext().getResources().getString(R.string.Modifyeffectname);
            editDialog.title = diyTitle;
            String diyHint = getContext().getResources().getString(R.string.Entername);
            editDialog.hint = diyHint;

            editDialog.listener = new CustomEditDialog_module.EditActionListener() {
                @Override
                public void postEditContent(String content) {

                    // A false result is treated as a free name: it is stored and saved, and the
                    // activity finishes. A true result shows the repetition toast and stays open,
                    // and cancel does nothing.
                    boolean save_succeed = DuplicationOfName(getContext(), content);
                    Log.d("部件DIY-保存", "save_succeed:" + save_succeed);

                    if (!save_succeed) {
                        Parts_List_Class.diyName = content;
                        DiyGlobalPartsConfig.Save_DIY_File(getContext(),Parts_List_Class);
                        finish();
                    }else {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.DIYnamerepetition), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void postEditCancel() {

                }
            };
            editDialog.showEditDialog();

        }else {
            DiyGlobalPartsConfig.Save_DIY_File(getContext(),Parts_List_Class);
            finish();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context,Parts_List.class));
    }

    /**
     * This variant passes `init_flag`. The one above omits it, so `onCreate` reads false.
     */
    public static void start(Context context,boolean init_flag) {
        Intent intent = new Intent(context,Parts_List.class);
        intent.putExtra("init_flag",init_flag);
        context.startActivity(intent);
    }

    public void Data_Init() {
        if (init_flag) {
            // The pool is cleared, then refilled with every id in order. For example, a
            // `Parts_All_Num` of 4 gives [0, 1, 2, 3].
            Parts_List_Class.PartsIdCount.clear();
            for (int i = 0; i < Parts_All_Num; i++) {
                Parts_List_Class.PartsIdCount.add(i);
            }

            Log.d("部件DIY-部件错乱问题", "AssemblyUnitDiyUtil.Parts_All_Num:" + AssemblyUnitDiyUtil.Parts_All_Num);

            Log.d("部件DIY-部件错乱问题", Parts_List_Class.PartsIdCount.toString());
        }
    }

    @Override
    public void onResume() {
        // Runs on every return from the edit or rename screens so their changes show. It then
        // resets the shared config that those screens were given before they opened.
        Refresh_DIY_List();
        AssemblyUnitDiyProperty_Config.reset_data();
        super.onResume();
    }

    public void Refresh_DIY_List() {
        hint_Text_show();

        Adapter.setNotifyDataSetChanged();
    }

    public void exitSave() {
        // Flag 1 saves and finishes. Flag 0 with parts opens the name dialog and returns, since
        // that dialog finishes on success. Flag 0 with no parts finishes without saving. Any other
        // flag returns and the activity stays open.
        if(Parts_List_Class.flag == 1) {
            DiyGlobalPartsConfig.Save_DIY_File(getContext(),Parts_List_Class);
            Log.d("部件DIY-返回处理","exitSave");
        }else if (Parts_List_Class.flag == 0) {
            if (Parts_List_Class.localityData.size() > 0) {
                saveFile();
                return;
            }
        }else {
            return;
        }
        finish();
    }

    public Context getContext() {
        return this;
    }

    public void hint_Text_show() {
        int size = Parts_List_Class.localityData.size();
        // The hint shows only while the part list is empty.
        hint_Text.setVisibility(size > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Tracks the global power switch for this screen only; it is not read from or written to
     * `Parts_List_Class`.
     */
    public boolean powerOnOff = false;

}
