/*
 * Lists saved DIY effects from the shared static list MainActivity_DIY_List_File_Num, which this
 * adapter both reads and changes. Each row shows the stored file name without its 10-character
 * prefix. A tap reads the effect file and sends it with its IO settings. The edit icon loads the
 * effect into the shared Parts_List.Parts_List_Class and opens an editor. The delete icon
 * confirms, then removes the file and the list entry. A long press opens a menu for copy, rename,
 * upload and copy upload code. Copy, rename and delete post a refresh event on
 * "REFRESH_Assembly_LIST" instead of notifying this adapter directly.
 */
package com.welrelor.sslight.AssemblyUnitDiy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select_Adapter;
import com.welrelor.sslight.AssemblyUnitDiy.ui.DiyPartsShowActivity;
import com.welrelor.sslight.AssemblyUnitDiy.ui.Parts_List;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;

import app.core.GifUtils;
import app.ui.base.CommonConfirmDialog;
import app.mural.MuralUtils;
import app.mural.diy.MuralPropertyList;
import app.diy.scene.LanleRioSender;
import app.util.LogUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;

import static com.welrelor.sslight.AssemblyUnitDiy.MainActivity_DIY_List.MainActivity_DIY_List_File_Num;

public class MainActivity_Diy_list_Adapter extends RecyclerView.Adapter<MainActivity_Diy_list_Adapter.ViewHolder> {
    public Context context;
    /**
     * Adapter position of the highlighted row, with -1 meaning none; setChecked writes it and
     * onBindViewHolder reads it to pick the border background.
     */
    public int checked_MoreBottomClass = -1;


    /**
     * Popup menu labels; their order must match the switch cases 0 to 3 in PopupText_Select_init,
     * so reordering the adds changes which action each label runs.
     */
    public ArrayList<String> list_name = new ArrayList<>();

    public MainActivity_Diy_list_Adapter(Context context) {
        this.context = context;
        list_name.add(context.getResources().getString(R.string.Copycreateneweffect));
        list_name.add(context.getResources().getString(R.string.Modifyeffectname));
        list_name.add(context.getResources().getString(R.string.Uploadeffect));
        list_name.add(context.getResources().getString(R.string.Copyeffectcode));

    }

    /**
     * position is the adapter row that was long-pressed; menuIndex is the index of the popup entry
     * picked.
     */
    public void PopupText_Select_init(View v, final int position) {
        // Anchors the popup to the long-pressed view, shifted by (100, -200). The position used by
        // every case is the one captured when the row was bound, not looked up again.
        new PopupText_Select(getContext(), v, list_name).SetXYOff(100, -200)
                .SetAdapterListener(new PopupText_Select_Adapter.onClickListener() {
                    @Override
                    public void listListener(int menuIndex) {
                        LogUtils.logInt("position:", menuIndex, "PopupText_Select");
                        switch (menuIndex) {
                            // Copy keeps the old file (delete false); rename in case 1 runs the
                            // same dialog but deletes the old file before saving.
                            case 0: {
                                rename_copy(position, false);

                                break;
                            }
                            case 1: {
                                rename_copy(position, true);

                                break;
                            }
                            case 2: {
                                Log.d("testSave", "点击");

                                // Uploads the effect by its stored file name at this position.
                                DiyGlobalPartsConfig.AMAZONUpload_DIY(getContext(), MainActivity_DIY_List_File_Num.get(position));
                                break;
                            }
                            case 3: {
                                Log.d("testSave", "点击3");
                                copyUploadDIYNumber(position);

                                break;
                            }


                        }

                    }
                }).show();
    }

    /**
     * Reads the effect file again and copies its UploadDIYNumber to the clipboard.
     * TextUtils.isEmpty treats null and "" the same, so both show the not-uploaded toast.
     */
    public void copyUploadDIYNumber(int position) {
        AssemblyUnitDiyClass copyCopyCopyCopy = DiyGlobalPartsConfig.Read_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position));
        if (TextUtils.isEmpty(copyCopyCopyCopy.UploadDIYNumber)) {
            Toast.makeText(getContext(), "Not uploaded yet", Toast.LENGTH_SHORT).show();
        } else {
            GifUtils.copyToClipboard(getContext(), copyCopyCopyCopy.UploadDIYNumber);
            Toast.makeText(getContext(), "Copied  to clipboard", Toast.LENGTH_SHORT).show();

        }


    }

    /**
     * Loads the chosen effect into the shared Parts_List_Class, then asks for a new name. It saves
     * only when DuplicationOfName returns false. Whether it keeps the old file depends on delete.
     */
    public void rename_copy(int position, boolean delete) {
        //   读取已保存的DIY列表里的指定效果
        Parts_List.Parts_List_Class.copy(DiyGlobalPartsConfig.Read_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position)));

        Parts_List.Parts_List_Class.flag = 1;

        CustomEditDialog_module CustomEditDialog_module_this = new CustomEditDialog_module(getContext());
        CustomEditDialog_module_this.title = getContext().getResources().getString(R.string.Modifyeffectname);
        CustomEditDialog_module_this.hint = getContext().getResources().getString(R.string.Entername);

        CustomEditDialog_module_this.listener = new CustomEditDialog_module.EditActionListener() {

            @Override
            public void postEditContent(String content) {

                boolean save_succeed = DiyGlobalPartsConfig.DuplicationOfName(getContext(), content);

                LogUtils.logBool("save_succeed:", save_succeed, "部件DIY-保存");
                if (!save_succeed) {


                    Parts_List.Parts_List_Class.diyName = content;

                    // Runs the save 10 ms later through a Handler bound to the current thread's
                    // Looper. The list entry at position is read when the Runnable runs, not when
                    // the name was entered.
                    new Handler().postDelayed(

                            new Runnable() {
                                public void run() {
                                    if (delete) {
                                        //  删除旧效果
                                        DiyGlobalPartsConfig.delete_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position));
                                        // Passes the first 10 characters of the old file name, the
                                        // same prefix that onBindViewHolder strips for display, so
                                        // the renamed effect is saved under the old entry's
                                        // prefix. Names shorter than 10 characters have no prefix.
                                        String oldName = MainActivity_DIY_List_File_Num.get(position);
                                        // Example: "0123456789Lamp" gives the prefix "0123456789",
                                        // while "Lamp" gives "".
                                        String name = oldName.length() >= 10 ? oldName.substring(0, 10) : "";
                                        LogUtils.logString("name:", name, "DIY排序");
                                        //  保存新效果
                                        DiyGlobalPartsConfig.Save_DIY_File(getContext(), name, Parts_List.Parts_List_Class);
                                    } else {
                                        //  保存新效果
                                        Parts_List.Parts_List_Class.fileName = null;
                                        // On the copy path fileName is cleared before saving,
                                        // whereas the edit path in onBindViewHolder sets it to the
                                        // existing entry's name.
                                        DiyGlobalPartsConfig.Save_DIY_File(getContext(), Parts_List.Parts_List_Class);

                                    }
                                    //  刷新DIY列表
                                    LiveEventBus.get("REFRESH_Assembly_LIST").post(new RefreshDiyListEvent(1));

                                    //  退出
                                    CustomEditDialog_module_this.dismiss();
                                }
                            }

                            , 10);


                } else {
                    // When the name is taken, only a toast is shown; this branch does not dismiss
                    // the dialog, so the user can enter another name.
                    Toast.makeText(MainActivity_Diy_list_Adapter.this.getContext(), MainActivity_Diy_list_Adapter.this.getContext().getResources().getString(R.string.DIYnamerepetition), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void postEditCancel() {
            }
        };

        // All saving happens later in the listener callbacks above; showing the dialog returns at
        // once.
        CustomEditDialog_module_this.showEditDialog();


    }

    @Override
    public int getItemCount() {
        // Row count follows the shared static list, so anything that adds to or removes from it
        // changes what this adapter reports.
        return MainActivity_DIY_List_File_Num.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 创建一个View
        View view = LogUtils.inflate(parent, R.layout.assemblyunitdiy_adapter_layout, parent, false);
        // 创建一个ViewHolder
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Example: "0123456789Lamp" is shown as "Lamp"; names of 10 characters or fewer are shown
        // whole.
        String fileNum = MainActivity_DIY_List_File_Num.get(position);
        //  去掉前10位前缀的文件名
        String showString = fileNum;
        if (showString.length() > 10) {
            showString = fileNum.substring(10);
        }
        holder.tv_diy_name.setText(showString);

        // Marks this row, loads the effect into Parts_List_Class and records its file name. The
        // edit path opens DiyPartsShowActivity with mode 2 when skipSetLED_SelectLed_PList accepts
        // the selected index. Before that it copies the first localityData entry into the global
        // property config and resets PartsId and DIY_Type to 0, so that entry must exist.
        // Otherwise it opens Parts_List. No notify is sent here, so the highlight updates on the
        // next bind.
        holder.iv_redact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setChecked(position);

                Parts_List.Parts_List_Class.copy(DiyGlobalPartsConfig.Read_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position)));

                Parts_List.Parts_List_Class.flag = 1;
                Parts_List.Parts_List_Class.fileName = MainActivity_DIY_List_File_Num.get(position);

                if (DiyGlobalPartsConfig.skipSetLED_SelectLed_PList(LanleRioSender.selectedIndex)) {
                    DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config.copy(Parts_List.Parts_List_Class.localityData.get(0));
                    AssemblyUnitDiyProperty property = DiyGlobalPartsConfig.AssemblyUnitDiyProperty_Config;
                    property.PartsId = 0;
                    property.DIY_Type = 0;
                    DiyPartsShowActivity.start(getContext(), 2);
                } else {
                    Parts_List.start(MainActivity_Diy_list_Adapter.this.getContext());
                }

            }
        });

        // Deletion runs only from the dialog's right button. It deletes the file and removes the
        // list entry at the position captured when the row was bound.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(getContext());
                builder.content = getContext().getResources().getString(R.string.confirm_the_dissolution_group);
                builder.rightListener = new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Log.d("部件DIY-删除", "iv_delete");

                        DiyGlobalPartsConfig.delete_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position));
                        MainActivity_DIY_List_File_Num.remove(position);

                        //  刷新DIY列表
                        LiveEventBus.get("REFRESH_Assembly_LIST").post(new RefreshDiyListEvent(1));

                    }
                };
                builder.create().show();

            }
        });

        // A row tap highlights the row, reads the effect file, sends it, applies any IO settings
        // and then rebinds all rows.
        holder.sml_swipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setChecked(position);

                AssemblyUnitDiyClass audc = DiyGlobalPartsConfig.Read_DIY_File(getContext(), MainActivity_DIY_List_File_Num.get(position));

                //   按LED数量显示等待框
                int delyteTime = (audc.Led_num / 100) * 1000;
                // Integer division sets the wait from the LED count. For example, 250 LEDs give 2
                // * 1000 = 2000 ms, and fewer than 100 LEDs give 0, so no wait dialog is shown.
                if (delyteTime > 0)
                    DiyGlobalPartsConfig.Show_Await_Dialog(getContext(), delyteTime);
                DiyGlobalPartsConfig.Send_Diy_list_click(audc);

                ArrayList<IODeployProperty> IODeployProperty_Class = audc.IODeployProperty_Class;
                // IO settings are applied only when the list exists and has at least one entry.
                if (null != IODeployProperty_Class) {
                    if (IODeployProperty_Class.size() > 0) {
                        DiyGlobalPartsConfig.ToyIOControlConfig(audc.IODeployProperty_Class);
                    }
                }

                // Rebinds every row so the border moves from the previously checked row to this
                // one.
                notifyDataSetChanged();
            }
        });
        holder.sml_swipe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PopupText_Select_init(v, position);

                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });


        // Both branches set the background because holders are reused, so a recycled row never
        // keeps another row's border.
        if (checked_MoreBottomClass == position) {
            holder.ll_container.setBackground(getContext().getDrawable(R.drawable.bg_12_border));
        } else {
            holder.ll_container.setBackground(getContext().getDrawable(R.drawable.bg_12_unselected));

        }

    }

    public Context getContext() {
        return context;
    }

    public void setChecked(int postion) {
        this.checked_MoreBottomClass = postion;
    }

    /**
     * Lets callers outside the adapter force a full rebind.
     */
    public void setNotifyDataSetChanged() {
        this.notifyDataSetChanged();
    }

    /**
     * Caches the row's views once per inflated layout, so binding only sets text, listeners and
     * background.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_diy_name;
        public ImageView iv_redact, iv_delete, iv_onOff;
        public LinearLayout ll_container;
        public LinearLayout sml_swipe;

        public ViewHolder(View itemView) {

            super(itemView);
            tv_diy_name = (TextView) itemView.findViewById(R.id.tv_diy_name);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            iv_redact = (ImageView) itemView.findViewById(R.id.iv_redact);
            sml_swipe = (LinearLayout) itemView.findViewById(R.id.sml_swipe);
            ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);

            iv_onOff = (ImageView) itemView.findViewById(R.id.iv_onOff);
            // The on/off icon is hidden for every row.
            iv_onOff.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the mural property at position, sets progress from its sceneId, then sends each
     * effect's fountain parameters in list order.
     */
    public void sml_swipe_onClick(int position) {


        MuralPropertyList muralPropertyList = MuralUtils.loadMuralProperty(position);
        //   修改进度
        MuralUtils.setProgress(muralPropertyList.sceneId);
        for (int i = 0; i < muralPropertyList.effects.size(); i++) {
            MuralUtils.sendFountainParam(muralPropertyList.effects.get(i));
        }
        Log.d("喷泉灯", muralPropertyList.toString());

    }


}
