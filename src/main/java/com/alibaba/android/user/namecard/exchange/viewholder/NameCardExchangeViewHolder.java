/*
 * Binds one card-user entry in a list row to an avatar view and a name view. bindData skips
 * entries that lack data or a user; otherwise it looks both views up on every call and fills them
 * from the entry's CardUserObject.
 */
package com.alibaba.android.user.namecard.exchange.viewholder;

import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.user.namecard.base.BaseViewHolder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.CardUserItem;
import unnamed.IdRes2;

public class NameCardExchangeViewHolder extends BaseViewHolder<CardUserItem> {
    private static transient ISurgeon $surgeonFlag;
    public AvatarImageView avatarView;
    public TextView nameView;

    public NameCardExchangeViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(CardUserItem data) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-846614547")) {
            iSurgeon.surgeon$dispatch("-846614547", new Object[]{this, data});
            return;
        }
        // Returning early leaves the row's views as they were last bound, so a recycled row with a
        // null entry keeps its previous avatar and name.
        if (data == null || data.user == null) {
            return;
        }
        CardUserObject obj = data.user;
        avatarView = (AvatarImageView) findView( IdRes2.iv_avatar);
        avatarView.setAvatar(null, obj.avatarMediaId);
        nameView = (TextView) findView(IdRes2.tv_name);
        setText(nameView, obj.name);
    }
}
