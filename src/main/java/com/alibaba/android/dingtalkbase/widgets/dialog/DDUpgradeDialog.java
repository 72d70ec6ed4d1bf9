/*
 * Builds its own vertical layout in code. Callers set the guide items and the two buttons' text
 * and listeners first. Each show then rebuilds the layout from the current items: an image, title
 * and content per item, with the "more" and confirm buttons last.
 */
package com.alibaba.android.dingtalkbase.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide shown when a feature is new: for each item a picture ("resource"), a "title" and a
 * "content", then a "more" and a confirm button.
 */
public class DDUpgradeDialog extends Dialog {
    /**
     * The caller's items are copied in, so later changes to the caller's list do not reach the
     * dialog.
     */
    private final List<Bundle> guideItems = new ArrayList<>();
    private final LinearLayout root;
    private final Button moreButton;
    private final Button confirmButton;

    public DDUpgradeDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        moreButton = new Button(context);
        confirmButton = new Button(context);
        setContentView(root);
    }

    public void setGuideItems(List<Bundle> items) {
        guideItems.clear();
        if (items != null) {
            guideItems.addAll(items);
        }
    }

    public void setMoreText(CharSequence text) {
        moreButton.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        confirmButton.setText(text);
    }

    public void setOnMoreClickListener(View.OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public Button getConfirmButton() {
        return confirmButton;
    }

    @Override
    public void show() {
        // Clearing first keeps a repeated show from stacking the items. It also avoids adding the
        // buttons a second time, which would throw, because a view can have only one parent.
        root.removeAllViews();
        for (Bundle item : guideItems) {
            ImageView image = new ImageView(getContext());
            // getInt gives 0 when the item has no "resource" key.
            image.setImageResource(item.getInt("resource"));
            root.addView(image);
            TextView title = new TextView(getContext());
            title.setText(item.getString("title"));
            root.addView(title);
            TextView content = new TextView(getContext());
            content.setText(item.getString("content"));
            root.addView(content);
        }
        // The buttons go in after every item so they always sit at the bottom.
        root.addView(moreButton);
        root.addView(confirmButton);
        super.show();
    }
}
