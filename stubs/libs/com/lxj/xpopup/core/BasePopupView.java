// Stand-in for the unserved XPopup library (com.lxj.xpopup): base of every popup. The popup is a
// full-window view shown in its own Dialog over the current screen; the layout the subclass names
// in getImplLayoutId() is inflated once, on the first show, into a content box that each popup
// type places (centre, bottom, under an anchor view). Taps outside the box and the back key
// dismiss it unless the builder turned that off.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class BasePopupView extends FrameLayout {
    protected static final int SHADOW_COLOR = 0x7f000000;

    public PopupInfo popupInfo = new PopupInfo();
    private final FrameLayout implView;
    private Dialog dialog;
    private boolean created;
    private Runnable dismissTask;

    public BasePopupView(Context context) {
        super(context);
        implView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int max = getMaxHeight();
                if (max > 0) {
                    int size = MeasureSpec.getSize(heightMeasureSpec);
                    if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || size > max) {
                        heightMeasureSpec = MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST);
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Taps inside the content box stay there; taps on the rest of the window dismiss.
        implView.setClickable(true);
        addView(implView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            if (popupInfo != null && popupInfo.dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /** Layout inflated into the content box; 0 when the popup builds its content in code. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Cap on the content height in pixels; 0 for none. */
    protected int getMaxHeight() {
        return 0;
    }

    /** The content box the layout is inflated into. */
    public FrameLayout getPopupImplView() {
        return implView;
    }

    /** Runs once, after the layout is inflated, before the first show. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** Places the content box inside the full-window popup. Centred by default. */
    protected void layoutImplView(LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
    }

    /** What is drawn behind the content box. */
    protected Drawable getShadowBackground() {
        return new ColorDrawable(SHADOW_COLOR);
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), implView, true);
            }
            onCreate();
        }
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCancelable(popupInfo.dismissOnBackPressed);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setSoftInputMode(popupInfo.moveUpToKeyboard
                ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        final Dialog shown = dialog;
        dialog.setOnDismissListener(d -> onDialogDismissed(shown));
        dialog.show();
        applyLayout();
        // Anchored popups need the window's final position, known after the first layout pass.
        post(this::applyLayout);
        if (popupInfo.popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            implView.setScaleX(0.85f);
            implView.setScaleY(0.85f);
            implView.setAlpha(0f);
            implView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250).start();
        }
        if (popupInfo.autoOpenSoftInput) {
            final EditText input = findEditText(implView);
            if (input != null) {
                input.requestFocus();
                post(() -> ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT));
            }
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getWindowToken(), 0);
            dialog.dismiss();
        }
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    /** Runs the task after each dismissal of this popup. */
    public BasePopupView withDismiss(Runnable task) {
        dismissTask = task;
        return this;
    }

    private void onDialogDismissed(Dialog which) {
        if (dialog != which) {
            return;
        }
        dialog = null;
        onDismiss();
        if (popupInfo != null && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        if (dismissTask != null) {
            dismissTask.run();
        }
    }

    private void applyLayout() {
        if (popupInfo == null) {
            return;
        }
        LayoutParams lp = (LayoutParams) implView.getLayoutParams();
        layoutImplView(lp);
        implView.setLayoutParams(lp);
        setBackground(getShadowBackground());
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
