/*
 * Feeds a combined-message card's RecyclerView from a list of CombinedItem entries, to which
 * setItems appends one MoreItem footer in every case except a null list without forceUpdate.
 * getItemViewType reads each item's type, and onCreateViewHolder builds a sender, category or
 * footer holder from it. onBindViewHolder binds the holder and gives the footer the shared
 * moreClickListener, which tracks the click and forwards it to the OnItemClickListener if one is
 * set. setConversation should be called before sender holders are built, as each receives the
 * current conversation at creation.
 */
package com.alibaba.android.dingtalkim.adapters.combinedholder.senderview.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkbase.widgets.LaiwangSpanFixTextView;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityUtils;
import unnamed.ActivityUtils;
import unnamed.ChatConfig;
import unnamed.CombinedItem;
import unnamed.ConstantIds;
import unnamed.DrawableRes6;
import unnamed.LayoutRes3;
import unnamed.MoreItem;
import unnamed.ViewUtils;

/**
 * Description : 合并消息发送者列表 Adapter
 */

public class CombinedMsgSenderAdapter extends RecyclerView.Adapter<BaseViewHolder<? extends CombinedItem>> {
    public final Activity activity;
    public List<CombinedItem> items = new ArrayList<>();

    public Conversation conversation;

    public CombinedMsgSenderAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /**
     * @param items 数据源
     * @param forceUpdate 为 true 时先移除全部再插入，否则整体刷新
     */
    public void setItems(@Nullable List<? extends CombinedItem> items, boolean forceUpdate) {

        // 如果强制刷新，通知 RecyclerView 刷新 UI
        if (forceUpdate) {
            // 先把所有数据清空 && 清空所有界面
            int itemCount = this.items.size();
            // The old size is read before clearing so the removal notice covers every old row;
            // e.g. 5 old items give notifyItemRangeRemoved(0, 5).
            this.items.clear();
            notifyItemRangeRemoved(0, itemCount);

            // 插入数据 && 插入界面
            List<CombinedItem> newItemList = new ArrayList<>();
            if (items != null) {
                newItemList.addAll(items);
            }
            // 传入的数据，在最末尾，加上一个“查看更多”
            newItemList.add(new MoreItem());

            this.items.addAll(newItemList);
            // Counted after the footer is added, so 3 new items report an insert of 4 rows
            // starting at 0.
            int newItemCount = this.items.size();
            notifyItemRangeInserted(0,newItemCount);
        } else {
            // 替换新数据
            if (items != null) {
                List<CombinedItem> newItemList = new ArrayList<>(items);
                newItemList.add(new MoreItem());
                // A fresh list replaces the field, so later changes to the caller's list do not
                // reach the adapter.
                this.items = new ArrayList<>(newItemList);
            } else {
                // Unlike the forced path, a null list here leaves the adapter empty with no footer
                // row.
                this.items.clear();
            }

            // 通知 RecyclerView 刷新 UI
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // View type and binding both index items directly, so position must be below getItemCount.
        CombinedItem item = items.get(position);
        if (holder != null) {
            holder.bind(item);

            // 为 MoreViewHolder 设置 onClick 事件（类型 2 为“查看更多”）
            if (holder.getItemViewType() == 2 && holder instanceof CombinedMsgMoreViewHolderV2) {
                CombinedMsgMoreViewHolderV2 moreHolder = (CombinedMsgMoreViewHolderV2) holder;
                moreHolder.setMoreClickListener(moreClickListener);
            }
        }
    }

    @Override
    public BaseViewHolder<? extends CombinedItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        // 1：发送者，3：分类标题，其余：查看更多
        if (viewType == 1) {
            // Sender rows use the v3 layout when ChatConfig reports v3 enabled, otherwise the v2
            // layout.
            int layoutId = ChatConfig.isV3Enabled() ? LayoutRes3.item_combined_sender_info_v3: LayoutRes3.item_combined_sender_info_v2;
            View view = LayoutInflater.from(this.activity).inflate(layoutId, parent, false);
            return new CombinedMsgSenderViewHolderV2(activity, conversation, view);
        } else if (viewType == 3) {
            LaiwangSpanFixTextView textView = new LaiwangSpanFixTextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setPadding(ConstantIds.HORIZONTAL_PADDING, 0, ConstantIds.HORIZONTAL_PADDING, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Title rows are wrap-content wide, a fixed 26dp tall, single-line and ellipsized at
            // the end.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ActivityUtils.dp(null, 26));
            textView.setLayoutParams(layoutParams);
            return new CombinedMsgCategoryViewHolderV2(textView);
        } else {
            // Any view type other than 1 or 3 lands here, so unknown types also become footer
            // holders.
            IconFontTextView textView = new IconFontTextView(parent.getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            ViewCompat.setBackground(textView, ResourcesCompat.getDrawable(activity.getResources(), DrawableRes6.bg_combine_msg_more, null));
            // The footer is a fixed 50dp by 20dp pill with horizontal and vertical margins from
            // ConstantIds.
            ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ActivityUtils.dp(null, 50), ActivityUtils.dp(null, 20));
            layoutParams.setMargins(ConstantIds.HORIZONTAL_PADDING, ConstantIds.VERTICAL_MARGIN, ConstantIds.HORIZONTAL_PADDING, ConstantIds.VERTICAL_MARGIN);
            textView.setLayoutParams(layoutParams);
            AccessibilityUtils.setup(textView);
            return new CombinedMsgMoreViewHolderV2(textView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        CombinedItem item = items.get(position);
        // A null entry counts as type 2, which onCreateViewHolder turns into a footer holder.
        return item != null ? item.getItemType() : 2;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onMoreItemClick();
    }

    /**
     * One listener instance is shared by all footer holders, and it reads itemClickListener at
     * click time, so a listener set later still takes effect.
     */
    public View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            ViewUtils.trackClick(view);

            if (itemClickListener != null) {
                itemClickListener.onMoreItemClick();
            }
        }
    };
}
