/*
 * Carries one Android Context that the dialog click listeners use to start activities.
 */
package app.devicepassword;

import android.content.Context;

public class ContextHolder {
    public Context context;
}
