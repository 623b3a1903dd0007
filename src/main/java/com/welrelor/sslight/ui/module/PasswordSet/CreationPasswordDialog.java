/*
 * Shows a bottom popup with three text buttons from its layout: the yes button hands the dialog to
 * OpenSyncPasswordListener, the no button to OpenCreationPasswordListener and the close button to
 * DismissDialogListener, so each listener can act on or dismiss this dialog.
 */
package com.welrelor.sslight.ui.module.PasswordSet;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welrelor.hellofairy.R;
import com.lxj.xpopup.core.BottomPopupView;

import app.devicepassword.DismissDialogListener;
import app.devicepassword.OpenCreationPasswordListener;
import app.devicepassword.OpenSyncPasswordListener;

public class CreationPasswordDialog extends BottomPopupView {

    public interface PasswordSetListener {
    }

    public View decorView;
    public TextView yesText;
    public TextView noText;
    public TextView closeText;
    public PasswordSetListener listener;

    public CreationPasswordDialog(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.creationpassworddialog_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Lookups run after super.onCreate, which comes first in this method, and search the whole
        // popup window through its decor view.
        decorView = getWindowDecorView();
        yesText = decorView.findViewById(R.id.yesT);
        noText = decorView.findViewById(R.id.noT);
        closeText = decorView.findViewById(R.id.closeT);
        yesText.setOnClickListener(new OpenSyncPasswordListener(this));
        noText.setOnClickListener(new OpenCreationPasswordListener(this));
        closeText.setOnClickListener(new DismissDialogListener(this));
    }
}
