/*
 * Stand-in for the XPopup library (not served): a popup that inflates its getImplLayoutId() layout
 * and shows it over the activity's decor view, closes on back / outside touch as its PopupInfo
 * says, and calls onCreate / doAfterShow / onDismiss / doAfterDismiss.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

public class BasePopupView extends FrameLayout {

    private static final int ANIMATION_MS = 200;
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo;
    /** The inflated getImplLayoutId() layout. */
    protected View implView;
    private boolean created;
    private boolean showing;
    private boolean dismissing;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
        setFocusableInTouchMode(true);
    }

    /** Layout shown inside the popup. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Width of the popup content in px; 0 lets the popup type choose. */
    protected int getPopupWidth() {
        return 0;
    }

    /** Height of the popup content in px; 0 means wrap the content. */
    protected int getPopupHeight() {
        return 0;
    }

    /** Where the content sits on the screen. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** Called once, after the layout is inflated and attached, before the first show completes. */
    protected void onCreate() {
        if (popupInfo != null && popupInfo.isMoveUpToKeyboard) {
            setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    int ime = insets.getInsets(WindowInsets.Type.ime()).bottom;
                    int bars = insets.getInsets(WindowInsets.Type.systemBars()).bottom;
                    boolean lift = popupInfo == null || popupInfo.isMoveUpToKeyboard;
                    setPadding(0, 0, 0, lift ? Math.max(ime, bars) : bars);
                    return insets;
                }
            });
        }
    }

    /** Called when the show animation has finished. */
    protected void doAfterShow() {
        if (popupInfo != null && Boolean.TRUE.equals(popupInfo.autoOpenSoftInput)) {
            EditText editText = findFirstEditText(implView);
            if (editText != null) {
                editText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /** Called when the popup has been closed and removed from the screen. */
    protected void onDismiss() {
        dismissing = false;
    }

    /** Called after the close animation: removes the popup from the decor view, then onDismiss(). */
    protected void doAfterDismiss() {
        View focused = findFocus();
        if (focused != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            focused.clearFocus();
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        onDismiss();
    }

    public boolean isShow() {
        return showing;
    }

    /**
     * The root of the popup's own window: the library shows each popup in a window of its own, so the
     * popup's views are looked up here without meeting the activity's views of the same ids.
     */
    public View getWindowDecorView() {
        return this;
    }

    public BasePopupView show() {
        if (showing) {
            return this;
        }
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (getParent() == null) {
            decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                implView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
                int width = getPopupWidth() > 0 ? getPopupWidth() : getDefaultWidth();
                int height = getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
                addView(implView, new FrameLayout.LayoutParams(width, height, getContentGravity()));
            }
            onCreate();
        }
        showing = true;
        dismissing = false;
        setVisibility(VISIBLE);
        setBackgroundColor(Boolean.FALSE.equals(popupInfo.hasShadowBg) ? Color.TRANSPARENT : SHADOW_COLOR);
        requestFocus();
        setAlpha(0f);
        animateShow();
        animate().alpha(1f).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                doAfterShow();
            }
        }).start();
        return this;
    }

    public void dismiss() {
        if (!showing || dismissing) {
            return;
        }
        dismissing = true;
        showing = false;
        animateDismiss();
        animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                doAfterDismiss();
            }
        }).start();
    }

    /** Moves the content in; the plain popup only fades (see show()). */
    protected void animateShow() {
        if (implView != null) {
            implView.setScaleX(0.9f);
            implView.setScaleY(0.9f);
            implView.animate().scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
        }
    }

    protected void animateDismiss() {
        if (implView != null) {
            implView.animate().scaleX(0.9f).scaleY(0.9f).setDuration(ANIMATION_MS).start();
        }
    }

    /** Shows the popup when it is hidden, hides it when it is shown. */
    public void toggle() {
        if (isShow()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && Boolean.TRUE.equals(popupInfo.isDismissOnBackPressed)) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && showing && !isInsideContent(event)
                && Boolean.TRUE.equals(popupInfo.isDismissOnTouchOutside)) {
            dismiss();
        }
        // The popup is modal: touches never reach the screen below it.
        return true;
    }

    protected boolean isInsideContent(MotionEvent event) {
        if (implView == null) {
            return false;
        }
        Rect rect = new Rect();
        implView.getHitRect(rect);
        return rect.contains((int) event.getX(), (int) event.getY());
    }

    protected Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static EditText findFirstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findFirstEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
