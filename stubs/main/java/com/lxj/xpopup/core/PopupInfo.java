/*
 * Stand-in for the XPopup library (not served): the per-show settings of a popup, with only the
 * settings that the app's popups set before show().
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Back key closes the popup. */
    public Boolean isDismissOnBackPressed = Boolean.TRUE;
    /** A touch outside the popup content closes the popup. */
    public Boolean isDismissOnTouchOutside = Boolean.TRUE;
    /** Dims the screen behind the popup. */
    public Boolean hasShadowBg = Boolean.TRUE;
    /** A bottom popup can be dragged down to close it. */
    public Boolean enableDrag = Boolean.TRUE;
    /** The popup content is lifted above the soft keyboard while it is open. */
    public boolean isMoveUpToKeyboard = true;
    /** After show, the first text field of the popup gets focus and the soft keyboard opens. */
    public Boolean autoOpenSoftInput = Boolean.FALSE;
}
