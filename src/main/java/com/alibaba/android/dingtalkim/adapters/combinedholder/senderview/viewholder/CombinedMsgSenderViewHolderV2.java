package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import android.app.Activity;
import android.view.View;

import com.alibaba.wukong.im.Conversation;

import unnamed.CombinedItem;

/**
 * A sender row of the combined-message sender list (item type 1), for the conversation it was
 * created with.
 */
public class CombinedMsgSenderViewHolderV2 extends BaseViewHolder<CombinedItem> {
    public final Activity activity;
    public final Conversation conversation;
    public CombinedItem item;

    public CombinedMsgSenderViewHolderV2(Activity activity, Conversation conversation, View itemView) {
        super(itemView);
        this.activity = activity;
        this.conversation = conversation;
    }

    @Override
    public void bind(CombinedItem item) {
        this.item = item;
    }
}
