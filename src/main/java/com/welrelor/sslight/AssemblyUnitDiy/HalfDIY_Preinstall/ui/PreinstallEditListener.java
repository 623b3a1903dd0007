/*
 * Receives text entered in a CustomEditDialog for one Base_HalfDIY_Preinstall fragment, which it
 * keeps in a final field set once by the constructor.
 */
package com.welrelor.sslight.AssemblyUnitDiy.HalfDIY_Preinstall.ui;

import android.text.TextUtils;

import com.welrelor.sslight.ui.dialog.CustomEditDialog;

/**
 * 设置名称的接口实例
 */
public class PreinstallEditListener implements CustomEditDialog.EditContentListener {
    public final Base_HalfDIY_Preinstall preinstall;

    public PreinstallEditListener(Base_HalfDIY_Preinstall preinstall) {
        this.preinstall = preinstall;
    }

    @Override
    public void postEditContent(String content) {
        TextUtils.isEmpty(content);
    }
}
