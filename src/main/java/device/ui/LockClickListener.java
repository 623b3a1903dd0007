/*
 * Shows the first stored device password or, when none is stored, opens the password-creation
 * sheet instead. It reads the app's password cache directly, and DeviceFragment attaches it only
 * when that cache exists.
 */
package device.ui;

import android.view.View;

import app.devicepassword.ContextHolder;
import app.devicepassword.PasswordDialogContext;
import app.devicepassword.PasswordHistory;
import app.devicepassword.PasswordShowDialog;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordDialog;

public class LockClickListener implements View.OnClickListener{

    public final DeviceFragment fragment;

    public LockClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The display dialog is built before the check but shown only when a password exists.
        PasswordShowDialog dialog = new PasswordShowDialog(fragment.getContext());
        MyApp instance = (MyApp) BaseApplication.instance;
        PasswordHistory sdkCache = instance.sdkCache;
        int[] first = sdkCache.getFirst();
        String pass = "";
        // Digits are joined with no separator, e.g. {1,2,3,4} shows "1234". A null first entry
        // (no password stored) opens the sheet to sync or create one instead.
        if(first!=null){
            for(int i=0; i<first.length;i++){
                pass = pass+first[i];
            }
        }else{
            CreationPasswordDialog sheet = new CreationPasswordDialog(fragment.getContext());
            // The sheet's listener is given both the sheet and a holder carrying the fragment's
            // context, so it can reach them after the sheet is shown.
            PasswordDialogContext listener = new PasswordDialogContext();
            listener.dialog = sheet;
            listener.contextHolder = new ContextHolder();
            listener.contextHolder.context = fragment.getContext();
            sheet.listener = listener;
            sheet.show();
            return;
        }
        dialog.contentView.setText(pass);
        dialog.showFullWidth();
    }
}
