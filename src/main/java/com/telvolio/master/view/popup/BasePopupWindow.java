package com.telvolio.master.view.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups. The subclass supplies its content in createView; the constructor
 * inflates it into mView and sets it as the popup's content. Size, background, animation and the
 * dismiss listener are set by each subclass.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected Context context;
    protected View mView;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        mView = createView(LayoutInflater.from(context));
        setContentView(mView);
        // Focusable so text fields in a popup get the keyboard and back closes it; a touch
        // outside closes it too.
        setFocusable(true);
        setOutsideTouchable(true);
    }

    protected abstract View createView(LayoutInflater inflater);

    public void dismissPop() {
        if (isShowing()) {
            dismiss();
        }
    }
}
