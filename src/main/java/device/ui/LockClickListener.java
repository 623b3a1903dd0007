package device.ui;

import android.view.View;

import app.devicepassword.PasswordHistory;
import app.devicepassword.PasswordShowDialog;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class LockClickListener implements View.OnClickListener{

    public final DeviceFragment fragment;

    public LockClickListener(DeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PasswordShowDialog dialog = new PasswordShowDialog(fragment.getContext());
        // Assumes the application object is MyApp.
        MyApp instance = (MyApp) BaseApplication.instance;
        PasswordHistory sdkCache = instance.sdkCache;
        int[] first = sdkCache.getFirst();
        String pass = "";
        // Digits are joined with no separator, e.g. {1,2,3,4} shows "1234". A null first entry
        // shows empty text.
        if(first!=null){
            for(int i=0; i<first.length;i++){
                pass = pass+first[i];
            }
        }
        dialog.contentView.setText(pass);
        dialog.showFullWidth();
    }
}
