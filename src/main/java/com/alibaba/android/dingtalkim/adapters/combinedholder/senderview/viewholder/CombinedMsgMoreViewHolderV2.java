/*
 * Holds the footer "more" entry of a combined card. The constructor sets a fixed label joined from
 * a text resource and an icon resource, so nothing changes per item. The adapter attaches the
 * click action through setMoreClickListener each time the holder is bound.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import android.view.View;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.utils.StringUtils;

import unnamed.MoreItem;
import unnamed.ResourceUtils;

/**
 * Description : 合并卡片底部 ViewHolder
 */

public class CombinedMsgMoreViewHolderV2 extends BaseViewHolder<MoreItem> {

    public IconFontTextView moreView;

    public CombinedMsgMoreViewHolderV2(IconFontTextView itemView) {
        super(itemView);

        // text
        String showText = ResourceUtils.getString(unnamed.StringRes5.at_more);
        // icon
        String iconText = ResourceUtils.getString(unnamed.StringRes5.icon_right);
        // merge text
        String moreText = StringUtils.concat(showText, iconText);

        this.moreView = itemView;
        moreView.setText(moreText);
        moreView.setLongClickable(true);
    }

    /**
     * The footer carries no per-item data, so binding leaves the view as the constructor set it.
     */
    @Override
    public void bind(MoreItem item) {

    }

    public void setMoreClickListener(View.OnClickListener listener) {
        this.moreView.setOnClickListener(listener);
    }

}
