/*
 * Base for the app's screens. onCreate sets the layout from getLayoutId, wires the shared top bar,
 * locks portrait orientation and then calls the subclass's onInitView. The title comes from the
 * current group name or, failing that, the name looked up for the connected device. Tapping the
 * title or the right bar area opens a dialog to rename either one, and the left area closes the
 * activity. Subclasses can also get ViewModels scoped to this activity.
 */
package app.ui.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ble.client.CurrentGroup;
import app.ble.command2.DeviceNameResolver;

public abstract class BaseActivity extends ObserverActivity {
    /**
     * Log tag for each class, taken from the runtime subclass name.
     */
    public String TAG = this.getClass().getSimpleName();

    /**
     * Filled by configTitle. Both fields stay null when the layout lacks those views.
     */
    public TextView barTitle;
    public ViewGroup right;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateEnd(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        this.onInitView();
    }

    /**
     * Overridable hook. setContentView must run before configTitle, because configTitle finds the
     * bar views in the inflated layout.
     */
    public void onCreateEnd(Bundle savedInstanceState) {
        this.onSetContentView();
        this.configTitle();
    }

    public BaseActivity getThisAct() {
        return this;
    }

    public Context getCtx() {
        return this;
    }

    public abstract void onInitView();

    public Integer getTitleBarBgColor() {
        return null;
    }

    /**
     * With no group name, falls back to the name looked up for the BLE model's address.
     * configTitle skips a null result.
     */
    public String getTitleName() {
        if (!TextUtils.isEmpty(CurrentGroup.name)) {
            return CurrentGroup.name;
        } else {
            String address = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            return DeviceNameResolver.getInstance().lookupDeviceName(address);
        }
    }

    @Override
    public boolean isEnableWorkBleLibPermissionBtActivity() {
        return false;
    }

    public void configTitle() {
        final View topBar = this.findViewById(R.id.top_bar);
        this.barTitle = (TextView)this.findViewById(R.id.tv_top_bar_text);
        final ViewGroup left = (ViewGroup)this.findViewById(R.id.ll_top_bar_left);
        this.right = (ViewGroup)this.findViewById(R.id.ll_top_bar_right);
        if (this.barTitle != null) {
            final String titleName = this.getTitleName();
            if (titleName != null) {
                this.barTitle.setText(titleName);
            }
        }

        if (left != null) {
            // The left container and its first child both finish the activity, so a tap on the
            // icon or around it works.
            left.setOnClickListener(new LeftBarClickListener(this));
            final View leftChild = left.getChildAt(0);
            if (leftChild != null) {
                leftChild.setOnClickListener(new ChildBackClickListener(this));
            }
        }

        if (this.right != null) {
            // One listener serves the title, the right area and the right area's first child.
            TitleRightClickListener rightClickListener = new TitleRightClickListener(this);
            if (this.barTitle != null) {
                this.barTitle.setOnClickListener(rightClickListener);
            }

            this.right.setOnClickListener(rightClickListener);
            View rightChild = this.right.getChildAt(0);
            if (rightChild != null) {
                rightChild.setOnClickListener(rightClickListener);
            }
        }

        if (topBar != null) {
            // A null color keeps the layout's own background.
            final Integer titleBarBgColor = this.getTitleBarBgColor();
            if (titleBarBgColor != null) {
                topBar.setBackgroundColor(titleBarBgColor);
            }
        }
    }
    /**
     * Returns the instance already held in the owner's store for this class, or creates one, so
     * repeated calls share it.
     */
    public <T extends ViewModel> T buildViewModel(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

    public void onSetContentView() {
        this.setContentView(this.getLayoutId());
    }

    public <T extends ViewModel> T buildViewModel(Class<T> modelClass) {
        return this.buildViewModel(this, modelClass);
    }

    public abstract int getLayoutId();
}
