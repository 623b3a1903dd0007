package app.ui.diy;

import android.view.View;

import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.Base_HalfDIY_Preinstall;
import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui.PreinstallEditListener;
import com.welrelor.sslight.ui.dialog.CustomEditDialog;

import com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.data.halfDiyGlobalConfig;

import java.util.Objects;

/**
 * Opens a text dialog prefilled with the stored DIY name. The dialog result is handled by
 * PreinstallEditListener, bound to this listener's host.
 */
public final class DiyNameClickListener implements View.OnClickListener {
    public final Base_HalfDIY_Preinstall host;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Base_HalfDIY_Preinstall host = this.host;
        // A null host fails here, before any dialog is created.
        Objects.requireNonNull(host);
        // Shows the dialog for renaming the DIY entry
        CustomEditDialog customEditDialog = new CustomEditDialog(host.getCtx());
        customEditDialog.title = "修改DIY名称";
        // The prefill is the current DIY name.
        customEditDialog.content = halfDiyGlobalConfig.HalfDIY_List_Class.diyName;
        customEditDialog.listener = new PreinstallEditListener(host);
        customEditDialog.showDialog();
    }

    public DiyNameClickListener(Base_HalfDIY_Preinstall host) {
        this.host = host;
    }
}
