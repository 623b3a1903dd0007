/*
 * Binds the static list of saved half-DIY file names to rows and handles each row's actions. A tap
 * sends the saved entry to the device, the edit icon loads it into the shared halfDiyGlobalConfig
 * entry and opens the editor, the delete icon removes the file after confirmation, and a long
 * press offers renaming. Names come from HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num and
 * every file operation uses halfDiyGlobalConfig.save_halfDiy_path, so the activity must set both
 * up first. The selected row is kept by position in checked_MoreBottomClass and shown by the row
 * background. Deletes and renames post REFRESH_HalfDIY_LIST so the activity rereads the directory.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.HalfDIY_Preinstall_Diy;
import com.welrelor.sslight.AssemblyUnitDiy.data.AssemblyUnitDiyClass;
import com.welrelor.sslight.AssemblyUnitDiy.data.DiyGlobalPartsConfig;
import com.welrelor.sslight.AssemblyUnitDiy.data.IODeployProperty;
import com.welrelor.sslight.AssemblyUnitDiy.data.RefreshDiyListEvent;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select;
import com.welrelor.sslight.AssemblyUnitDiy.mode.PopupText_Select_Adapter;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.CustomEditDialog_module;

import app.ui.base.BaseApplication;
import app.ui.base.CommonConfirmDialog;

import java.util.ArrayList;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class HalfDIY_Preinstall_Diy_list_Adapter extends RecyclerView.Adapter<HalfDIY_Preinstall_Diy_list_Adapter.ViewHolder> {
    public Context context;
    public ArrayList<String> list_name;
    /**
     * The context is used for dialogs, file access and starting the editor, so it needs to be an
     * activity. The popup menu gets a single entry, the rename label, which is why only menu index
     * 0 is handled.
     */
    public HalfDIY_Preinstall_Diy_list_Adapter(Context context){
        this.list_name = new ArrayList();
        this.checked_MoreBottomClass = -1;
        this.list_name.add(((MyApp) BaseApplication.instance).getResources().getString(R.string.Modifyeffectname));
        this.context = context;
    }

    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted.
     */
    public int checked_MoreBottomClass = -1;

    /**
     * The count comes from the activity's static list, so after that list is refilled or changed,
     * notifyDataSetChanged must be called for the rows to match.
     */
    public int getItemCount() {
        return HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.size();
    }

    @SuppressLint({"RecyclerView"})
    public void onBindViewHolder(ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        String fileName = HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position);
        String displayName;
        // The first 10 characters of a stored name are hidden as a prefix, e.g. 0123456789Lamp
        // shows Lamp; names of 10 characters or fewer are shown whole.
        if (fileName.length() > 10) {
            displayName = fileName.substring(10);
        } else {
            displayName = fileName;
        }
        holder.tv_diy_name.setText(displayName);
        holder.iv_redact.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unlike the add path, which resets the shared entry, editing fills it from the
                // stored file, sets flag to 1 and records the existing file name before the editor
                // opens, so the editor works on that file.
                HalfDIY_Preinstall_Diy_list_Adapter.this.setChecked(position);

                //读取相应的数据
                halfDiyGlobalConfig.HalfDIY_List_Class.copy(DiyGlobalPartsConfig.Read_DIY_File(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(),
                        halfDiyGlobalConfig.save_halfDiy_path,
                        HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position)));
                Log.d("部件DIY", "HalfDIY_List_Class:" + halfDiyGlobalConfig.HalfDIY_List_Class.localityData);
                halfDiyGlobalConfig.HalfDIY_List_Class.flag = 1;
                //跳转界面设置文件名称
                halfDiyGlobalConfig.HalfDIY_List_Class.fileName = HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position);
                HalfDIY_Preinstall_Diy.start(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext());

            }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Nothing is deleted until the dialog's right button is pressed.
                CommonConfirmDialog.CommonConfirmDialogBuilder commonDialogBuilder = new CommonConfirmDialog.CommonConfirmDialogBuilder(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext());
                commonDialogBuilder.content = HalfDIY_Preinstall_Diy_list_Adapter.this.getContext().getResources().getString(R.string.confirm_the_dissolution_group);
                commonDialogBuilder.rightListener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("部件DIY-删除", "iv_delete");
                        DiyGlobalPartsConfig.delete_DIY_File(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(),
                                halfDiyGlobalConfig.save_halfDiy_path,
                                HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position));
                        // The entry is removed locally, then the refresh event makes the activity
                        // reread the directory; action 1 keeps the current highlight.
                        HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.remove(position);

                        LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(1));
                        HalfDIY_Preinstall_Diy_list_Adapter.this.notifyDataSetChanged();
                    }
                };
                commonDialogBuilder.create().show();


            }
        });
        holder.sml_swipe.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A tap highlights the row, reads its file and sends it. The IO configuration is
                // sent only when the file has a non-null, non-empty IO list, and the final rebind
                // moves the highlight to this row.
                HalfDIY_Preinstall_Diy_list_Adapter.this.setChecked(position);

                AssemblyUnitDiyClass assemblyUnitDiyClass = DiyGlobalPartsConfig.Read_DIY_File(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(),
                        halfDiyGlobalConfig.save_halfDiy_path,
                        HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position));
                DiyGlobalPartsConfig.Send_Diy_list_click(assemblyUnitDiyClass);

                ArrayList<IODeployProperty> iODeployPropertyClass = assemblyUnitDiyClass.IODeployProperty_Class;
                if(iODeployPropertyClass!=null&&iODeployPropertyClass.size()>0){
                    DiyGlobalPartsConfig.ToyIOControlConfig(assemblyUnitDiyClass.IODeployProperty_Class);
                }

                HalfDIY_Preinstall_Diy_list_Adapter.this.notifyDataSetChanged();
            }
        });
        holder.sml_swipe.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                HalfDIY_Preinstall_Diy_list_Adapter.this.PopupText_Select_init(v, position);
                // Returning true consumes the long press, so the view's own click
                // handling on release does not run.
                return true;
            }
        });
        // The background is set on every bind because recycled rows would otherwise keep the
        // background of their previous position.
        holder.ll_container.setBackground(getContext().getDrawable(
                this.checked_MoreBottomClass == position ? R.drawable.bg_12_border : R.drawable.bg_12_unselected));
    }

    public HalfDIY_Preinstall_Diy_list_Adapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HalfDIY_Preinstall_Diy_list_Adapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.halfdiy_preinstall_diy_list_adapter_layout, parent, false));
    }

    /**
     * The popup is offset by 100 horizontally and -200 vertically from the pressed row. Index 0,
     * the only entry in list_name, starts a rename that replaces the old file.
     */
    public void PopupText_Select_init(View anchor, final int position) {
        (new PopupText_Select(getContext(), anchor, this.list_name)).SetXYOff(100, -200).SetAdapterListener(new PopupText_Select_Adapter.onClickListener() {
            public void listListener(int menuIndex) {
                Log.d("PopupText_Select", "position:" + menuIndex);
                if (menuIndex == 0)
                    HalfDIY_Preinstall_Diy_list_Adapter.this.rename_copy(position, true);
            }
        }).show();
    }

    public Context getContext() {
        return this.context;
    }


    public void sml_swipe_onClick(int position) {
    }

    /**
     * Only stores the index; callers rebind afterwards for the highlight to show.
     */
    public void setChecked(int position) {
        this.checked_MoreBottomClass = position;
    }

    /**
     * Called by the activity after it refills the file list.
     */
    public void setNotifyDataSetChanged() {
        notifyDataSetChanged();
        
    }

    /**
     * Looks up the row's views once, when a row is inflated, so binding only sets data and
     * listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_delete;
        public ImageView iv_redact;
        public LinearLayout ll_container;
        public LinearLayout sml_swipe;
        public TextView tv_diy_name;
        
        public ViewHolder(View itemView) {
            super(itemView);
            this.tv_diy_name = (TextView) itemView.findViewById(R.id.tv_diy_name);
            this.iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);
            this.iv_redact = (ImageView) itemView.findViewById(R.id.iv_redact);
            this.sml_swipe = (LinearLayout) itemView.findViewById(R.id.sml_swipe);
            this.ll_container = (LinearLayout) itemView.findViewById(R.id.ll_container);
        }
    }

    /**
     * When deleteOld is true, the old file is deleted and the new name keeps the old
     * 10-character prefix. When false, fileName is set to null before saving.
     */
    public void rename_copy(final int position, boolean deleteOld) {
        final CustomEditDialog_module CustomEditDialog_module_this = new CustomEditDialog_module(getContext());
        CustomEditDialog_module_this.title = getContext().getResources().getString(R.string.Modifyeffectname);
        CustomEditDialog_module_this.hint = getContext().getResources().getString(R.string.Entername);
        final boolean delete = deleteOld;
        CustomEditDialog_module_this.listener = new CustomEditDialog_module.EditActionListener() {


            public void postEditCancel() {
            }

            // If DuplicationOfName returns true, a toast is shown and the dialog stays open for
            // another try. Otherwise the stored file at position is loaded into the shared entry
            // and given the new display name.
            public void postEditContent(String newName) {
                if (!DiyGlobalPartsConfig.DuplicationOfName(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(), newName)){
                    halfDiyGlobalConfig.HalfDIY_List_Class.copy(DiyGlobalPartsConfig.Read_DIY_File(
                            HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(),
                            halfDiyGlobalConfig.save_halfDiy_path,
                            HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position)));
                    halfDiyGlobalConfig.HalfDIY_List_Class.diyName = newName;

                    (new Handler()).postDelayed(new Runnable() {
                        public void run() {
                            if (delete) {
                                // 删除原来的文件
                                DiyGlobalPartsConfig.delete_DIY_File(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(),
                                        halfDiyGlobalConfig.save_halfDiy_path,
                                        HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position));

                                // The prefix comes from the name still stored at position. The old
                                // file is deleted first, but the list entry is not, so the name is
                                // still readable. Names shorter than 10 characters have no prefix.
                                String oldName = HalfDIY_Preinstall_DIY_List.HalfDIY_DIY_List_File_Num.get(position);
                                String prefix = oldName.length() >= 10 ? oldName.substring(0, 10) : "";
                                // For example, prefix 0123456789 and new name Desk give the file
                                // name 0123456789Desk.
                                halfDiyGlobalConfig.HalfDIY_List_Class.fileName = new StringBuilder().append(prefix).append(newName).toString();

                                Log.d("DIY改名", "name:" + prefix);
                                Log.d("DIY改名", "HalfDIY_List_Class:" + halfDiyGlobalConfig.HalfDIY_List_Class.toString());
                            } else {
                                // The only call in this file, from the long-press menu, passes
                                // true, so this branch is not reached from here.
                                halfDiyGlobalConfig.HalfDIY_List_Class.fileName = null;
                            }

                            // The saved entry carries the new diyName and the file name chosen
                            // above. The refresh event then makes the activity reread the
                            // directory so the renamed entry appears.
                            DiyGlobalPartsConfig.Save_DIY_File(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(), halfDiyGlobalConfig.HalfDIY_List_Class, halfDiyGlobalConfig.save_halfDiy_path);

                            //刷新列表
                            LiveEventBus.get("REFRESH_HalfDIY_LIST").post(new RefreshDiyListEvent(1));

                            CustomEditDialog_module_this.dismiss();
                        }
                    }, 10L);

                }else {
                    Toast.makeText(HalfDIY_Preinstall_Diy_list_Adapter.this.getContext(), HalfDIY_Preinstall_Diy_list_Adapter.this.getContext().getResources().getString(R.string.DIYnamerepetition), Toast.LENGTH_SHORT).show();
                }
            }
        };
        CustomEditDialog_module_this.showEditDialog();
    }
}
