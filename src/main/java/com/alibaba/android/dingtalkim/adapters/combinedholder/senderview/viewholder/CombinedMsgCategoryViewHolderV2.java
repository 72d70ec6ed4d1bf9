/*
 * Shows a combined card's category title in one long-clickable TextView that is the holder's whole
 * item view. bind writes the item's text, or passes null when the item is null.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import android.widget.TextView;

import unnamed.CategoryItem;
import unnamed.TextViewUtils;

/**
 * Description : 合并卡片标题 ViewHolder
 */

public class CombinedMsgCategoryViewHolderV2 extends BaseViewHolder<CategoryItem> {

    public TextView textView;

    public CombinedMsgCategoryViewHolderV2(TextView itemView) {
        super(itemView);
        this.textView = itemView;
        textView.setLongClickable(true);
    }

    @Override
    public void bind(CategoryItem item) {
        CharSequence showText = null;
        if (item != null) {
            showText = item.getText();
        }
        TextViewUtils.setText(textView, showText);

    }

}
