/*
 * Dialog showing the OS release, phone brand and model, app version, and a two-column grid of
 * scan-history strings, with close and copy actions. The constructor inflates the layout and fills
 * the text views from Build and MuralUtils. It then gives infoList to a TextListAdapter as its
 * items, so the grid and CopyInfoClickListener read the same list. Callers display the dialog with
 * showFullWidth.
 */
package app.device.relation;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrelor.hellofairy.R;

import java.util.ArrayList;

import app.mural.MuralUtils;

public class DeviceInfoDialog extends AlertDialog {

    public TextView appVersionView;
    public TextView phoneModelView;
    public TextView phoneBrandView;
    public TextView sysVersionView;
    public TextView appVersionPView;
    public TextView phoneModelPView;
    public TextView phoneBrandPView;
    public TextView sysVersionPView;
    public TextView listTitlePView;
    public TextView titleView;
    public RecyclerView recyclerView;
    public TextListAdapter adapter;
    public TextView closeView;
    public TextView copyView;
    /**
     * Read by CopyInfoClickListener: 1 copies the four text views shown, and any other value
     * rebuilds the text from Build. Nothing here changes it from 0.
     */
    public int mode = 0;
    public ArrayList<String> infoList;

    public DeviceInfoDialog(Context context) {
        super(context);
        View myView = getLayoutInflater().inflate(R.layout.device_info_dialog_layout, null);
        this.setView(myView);
        appVersionView = myView.findViewById(R.id.app_version);
        phoneModelView = myView.findViewById(R.id.phone_model);
        phoneBrandView = myView.findViewById(R.id.phone_brand);
        sysVersionView = myView.findViewById(R.id.sys_versions);
        appVersionPView = myView.findViewById(R.id.app_version_p);
        phoneModelPView = myView.findViewById(R.id.phone_model_p);
        phoneBrandPView = myView.findViewById(R.id.phone_brand_p);
        sysVersionPView = myView.findViewById(R.id.sys_versions_p);
        listTitlePView = myView.findViewById(R.id.rv_text_list_p);
        titleView = myView.findViewById(R.id.titleBar);
        LinearLayout versionLayout = myView.findViewById(R.id.app_version_l);
        recyclerView = myView.findViewById(R.id.rv_text_list);
        closeView = myView.findViewById(R.id.close);
        copyView = myView.findViewById(R.id.copy);

        sysVersionView.setText("Android" + Build.VERSION.RELEASE);
        phoneBrandView.setText(Build.BRAND);
        phoneModelView.setText(Build.MODEL);
        appVersionView.setText(MuralUtils.getVersionName(getContext()));

        // The history is loaded before its strings are read, so the list shows the stored scan
        // history.
        MuralUtils.loadScanHistory();
        infoList = MuralUtils.getScanHistoryStrings();
        adapter = new TextListAdapter(getContext());
        adapter.items = infoList;
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        closeView.setOnClickListener(new DismissClickListener(this));
        copyView.setOnClickListener(new CopyInfoClickListener(this));
    }


    public DeviceInfoDialog showFullWidth() {
        // The window settings below are made after show, so they apply to the displayed window.
        // The empty BitmapDrawable replaces the default background.
        show();
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 85% of the display width, so a 1080 px display gives 918 px; the height
        // wraps the content.
        lp.width = (int) (d.getWidth() * 0.85);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        return this;
    }

}
