/*
 * A screen that only supplies its layout through getLayoutId and does nothing in onInitView.
 */
package com.welrelor.sslight.ui.scene;

import com.welrelor.hellofairy.R;

import app.ui.base.BaseActivity;

public class Diy_List_VM extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.diy_list_vm_layout;
    }

    @Override
    public void onInitView() {

    }
}
