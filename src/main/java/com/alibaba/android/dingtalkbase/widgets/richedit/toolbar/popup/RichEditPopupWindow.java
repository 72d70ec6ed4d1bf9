package com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A popup of the rich-edit toolbar: its content comes from onCreateContentView when it is first
 * shown. Height mode 1 wraps the content; other modes fill the height.
 */
public abstract class RichEditPopupWindow extends PopupWindow {
    protected final Context mContext;
    private int popupStyle;
    private int heightMode;

    public RichEditPopupWindow(Context context) {
        super(context);
        mContext = context;
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setPopupStyle(int style) {
        popupStyle = style;
    }

    public int getPopupStyle() {
        return popupStyle;
    }

    public void setHeightMode(int mode) {
        heightMode = mode;
    }

    public abstract View onCreateContentView(ViewGroup parent);

    /** Shows the popup under anchor. */
    public void showPopup(View anchor) {
        if (getContentView() == null) {
            FrameLayout container = new FrameLayout(mContext);
            container.addView(onCreateContentView(container));
            setContentView(container);
        }
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(heightMode == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT);
        showAsDropDown(anchor);
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }
}
