/*
 * Fragment base that inflates getLayoutId and, once the view is created, wires the top bar and
 * calls the subclass's onInitView. The hooks run in this order: onCreateViewModel before
 * inflation, onInitViewModel with the inflated root, then configTitle and onInitView, and
 * lazyloadData on the first resume. Title and rename behaviour mirror BaseActivity. ViewModels
 * built here are scoped to the host activity.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ble.client.CurrentGroup;
import app.ble.command2.DeviceNameResolver;
import app.device.setting.TitleBarActivity;
import timber.log.Timber;

public abstract class BaseFragment extends Fragment {
    /**
     * Set once the layout is inflated and never reset.
     */
    public boolean isPrepared;
    /**
     * Guards lazyloadData so it runs once per fragment instance, even if the view is recreated
     * later.
     */
    public boolean isDataInitiated;

    private ViewGroup back;
    public TextView title;
    public ViewGroup right;
    /**
     * Root of the inflated layout, searched by findViewById.
     */
    private View rootView;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Runs before inflation, so ViewModels exist before any view binding.
        onCreateViewModel();
        rootView = inflater.inflate(getLayoutId(), container, false);
        isPrepared = true;
        onInitViewModel(rootView);
        Timber.d("onCreateView %s", getClass().getSimpleName());
        return rootView;
    }
    public Context getCtx() {
        return getContext();
    }
    public void onDestroyViewEnd() {

    }
    /**
     * The flag is true only when the host is a TitleBarActivity that reports that mode, and false
     * for any other host.
     */
    public void onViewCreatedEnd(View view, Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        boolean isTitleBarRightSettingMode = true;
        if(!(activity instanceof TitleBarActivity)){
            isTitleBarRightSettingMode=false;
        }else{
            isTitleBarRightSettingMode = ((TitleBarActivity)activity).isTitleBarRightSettingMode();
        }
        configTitle(view, isTitleBarRightSettingMode);
        onInitView(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onDestroyViewEnd();
        Timber.d("onDestroyView %s", getClass().getSimpleName());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreatedEnd(view, savedInstanceState);
        Timber.d("onViewCreated %s", getClass().getSimpleName());
    }
    public void onInitViewModel(View rootView) {
    }
    public void onCreateViewModel() {
    }
    public void configTitle(View view, boolean isTitleBarRightSettingMode) {
        back = view.findViewById(R.id.ll_top_bar_left);
        title = view.findViewById(R.id.tv_top_bar_text);
        right = view.findViewById(R.id.ll_top_bar_right);
        changeTitle();
        // The back container and its first child each get their own listener, so both react to
        // taps.
        if (back != null) {
            back.setOnClickListener(new FragmentChildBackClickListener(this));
            View childAt = back.getChildAt(0);
            if (childAt != null) {
                childAt.setOnClickListener(new FragmentChildBackClickListener(this));
            }
        }
        if (right != null) {
            // One listener, shared by the title, the right area and its first child, opens the
            // group-name or device-rename dialog.
            FragmentTitleRightClickListener fragmentTitleRightClickListener = new FragmentTitleRightClickListener(this);
            if (title != null) {
                title.setOnClickListener(fragmentTitleRightClickListener);
            }
            right.setOnClickListener(fragmentTitleRightClickListener);
            View childAt = right.getChildAt(0);
            if (childAt != null) {
                childAt.setOnClickListener(fragmentTitleRightClickListener);
            }
        }
    }

    // 设置标题栏名称
    public void changeTitle() {
        // Reads from getView, so it does nothing before the view exists. Callers can run it again
        // to refresh the title.
        View view = getView();
        if (view != null) {
            TextView title = view.findViewById(R.id.tv_top_bar_text);
            if (title != null) {
                String titleName = getTitleName();
                if (titleName != null) {
                    title.setText(titleName);
                }
            }
        }
    }

    /**
     * Uses the group name if one is set, and otherwise the name looked up for the BLE model's
     * address.
     */
    public String getTitleName() {
        if (!TextUtils.isEmpty(CurrentGroup.name)) {
            return CurrentGroup.name;
        } else {
            String address = ((MyApp) BaseApplication.instance).getBleModel().getAddress();
            return DeviceNameResolver.getInstance().lookupDeviceName(address);
        }
    }

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    public <T extends View> T findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }
    public <T extends ViewModel> T buildViewModel(Class<T> modelClass) {
        // Scoped to the host activity, so fragments of one activity share the instance. Throws
        // IllegalStateException when the fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }
    public ViewGroup getBarRight() {
        return right;
    }
    public abstract void onInitView(View view, Bundle savedInstanceState);
    public abstract int getLayoutId();
    public void lazyloadData() {
    }
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after inflation loads the data, and later resumes skip it.
        if (isPrepared && !isDataInitiated) {
            lazyloadData();
            isDataInitiated = true;
        }
    }
}
