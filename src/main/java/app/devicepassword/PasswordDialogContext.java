/*
 * Dialog listener that carries the dialog and a ContextHolder for the click handlers that open
 * screens.
 */
package app.devicepassword;

import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordDialog;

public class PasswordDialogContext implements CreationPasswordDialog.PasswordSetListener {
    public CreationPasswordDialog dialog;

    public ContextHolder contextHolder;

}
