/*
 * Binds the action-sheet item builders to rows that all use the same layout. Each row shows the
 * content text in the item's style colour, and an optional footnote and right icon that are hidden
 * when empty. Clickable rows forward their current adapter position to itemClickListener. The
 * listener is read at tap time, so it can be assigned after the adapter is built.
 */
package com.alibaba.android.dingtalkui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.rvcommon.CommonAdapter;
import com.alibaba.android.rimet.R;

import java.util.List;

/**
 * Rows of a bottom action sheet. A tap on a clickable row goes to the item click listener with
 * the row's position.
 */
public class DtBottomSheetDialogAdapter extends CommonAdapter<DtActionSheetItemBuilder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * May be set any time before a tap; when it is null, taps on clickable rows do nothing.
     */
    public OnItemClickListener itemClickListener;

    public DtBottomSheetDialogAdapter(List<DtActionSheetItemBuilder> items) {
        super(items);
    }

    @Override
    public int getLayoutId(int viewType) {
        // Every view type inflates the same row layout.
        return R.layout.dt_action_sheet_item;
    }

    @Override
    public ViewHolder<DtActionSheetItemBuilder> createViewHolder(View item, int viewType) {
        return new ViewHolder<DtActionSheetItemBuilder>(item) {
            @Override
            public void bind(DtActionSheetItemBuilder builder, int position) {
                TextView content = itemView.findViewById(R.id.action_sheet_content);
                TextView footnote = itemView.findViewById(R.id.action_sheet_footnote);
                TextView rightIcon = itemView.findViewById(R.id.if_icon_right);
                content.setText(builder.contentText);
                content.setTextColor(ContextCompat.getColor(itemView.getContext(), builder.style.getContentTextColorRes()));
                // alignStart puts the text at the start; otherwise it is centred horizontally.
                content.setGravity(builder.alignStart ? Gravity.START : Gravity.CENTER_HORIZONTAL);
                footnote.setText(builder.footnoteText);
                // TextUtils.isEmpty is true for null as well as "", so a missing footnote
                // collapses its line.
                footnote.setVisibility(TextUtils.isEmpty(builder.footnoteText) ? View.GONE : View.VISIBLE);
                rightIcon.setText(builder.rightIconText);
                rightIcon.setTextColor(ContextCompat.getColor(itemView.getContext(), builder.style.getIconFontColorRes()));
                rightIcon.setVisibility(TextUtils.isEmpty(builder.rightIconText) ? View.GONE : View.VISIBLE);
                // Non-clickable rows get a null listener, so a recycled view does not keep the
                // listener of a clickable item it showed before.
                itemView.setOnClickListener(builder.clickable ? v -> {
                    if (itemClickListener != null) {
                        // The position is taken at tap time, not at bind time, so it follows
                        // moves. It is RecyclerView.NO_POSITION (-1) if the row is no longer in
                        // the adapter.
                        itemClickListener.onItemClick(getAdapterPosition());
                    }
                } : null);
            }
        };
    }
}
