/*
 * Renders a mixed list of selection entries (departments, users, group conversations and divider
 * rows), each backed by a SelectModel, and lets the user drop removable entries. getItemViewType
 * classifies each model, and getView uses that type to choose a divider, a user/group row or a
 * department row. Both row layouts cache their child views in a ViewHolder stored as the view's
 * tag. Tapping the remove icon on an enabled row deletes the model from the adapter's items,
 * passes it to the registered RemoveClickListener if one is set, and redraws the list.
 */
package com.alibaba.android.user.contact.organization.select;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.user.contact.organization.selectedkit.RemoveClickListener;

import unnamed.IdRes2;
import unnamed.BaseListAdapter;
import unnamed.LayoutRes2;

public class SelectAdapter extends BaseListAdapter<SelectModel> {

    public SelectAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getViewTypeCount() {
        // Four view types, one per Type constant; this must stay equal to the enum size because
        // getItemViewType returns Type ordinals 0..3.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        Type type = Type.DIVIDER;
        // Checks run in order, so a model with isDivider set is a divider whatever else it holds,
        // and a model carrying both a department and a group counts as DEPT.
        SelectModel groupObject = items.get(position);
        if(groupObject.isDivider) {
            type = Type.DIVIDER;
        } else if (groupObject.orgDeptObject != null) {
            type = Type.DEPT;
        } else if (groupObject.groupObject != null) {
            type = Type.GROUP;
        } else {
            type = Type.USER;
        }
        // For example, a model holding only groupObject yields GROUP.ordinal(), which is 2.
        return type.ordinal();
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Divider rows are inflated fresh on every call and ignore convertView, so they never
        // carry a ViewHolder.
        if (Type.DIVIDER.ordinal() == type) {
            View view = LayoutInflater.from(context).inflate(LayoutRes2.item_divider,
                    parent, false);
            return view;
        } else {
            // The last row has no successor, so DEPT is assumed; a department in the last position
            // therefore hides its divider.
            int nextItemType = Type.DEPT.ordinal();
            if(position < getCount() - 1)
                nextItemType = getItemViewType(position + 1);
            final SelectModel groupObject = items.get(position);
            ViewHolder holder = null;
            // Users and groups share one layout, and a recycled convertView comes from a row of
            // the same view type, so its tag holds a matching holder.
            if (Type.USER.ordinal() == type || type == Type.GROUP.ordinal()) {
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_select_result,
                            null);

                    holder.avatarView = (AvatarImageView) convertView
                            .findViewById(IdRes2.tv_avatar);
                    holder.nickView = (TextView) convertView.findViewById(IdRes2.tv_nick);
                    holder.removeIcon = (TextView) convertView.findViewById(IdRes2.icon_remove);
                    holder.dividerLine = convertView.findViewById(IdRes2.divider_line);
                    holder.maskView = convertView.findViewById(IdRes2.v_mask);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // A null model or a recycled view without a holder tag returns the row unbound and
                // skips the remove-icon setup below.
                if ((groupObject == null) || (holder == null)) {
                    return convertView;
                }
                if(Type.USER.ordinal() == type) {
                    holder.avatarView.setAvatar(
                            groupObject.userObject.nick, groupObject.userObject.mediaId, null);
                    holder.nickView.setText(groupObject.userObject.displayName);
                } else {
                    if(groupObject.groupObject != null) {
                        DingtalkConversation groupModel = groupObject.groupObject;
                        // The avatar is set only when the wrapped conversation exists; the title
                        // is set either way.
                        if(groupModel.mConversation != null) {
                            holder.avatarView.setAvatar(groupModel.title, groupModel.mConversation.groupIcon(), null);
                        }
                        holder.nickView.setText(groupObject.groupObject.title);
                    }
                }
            } else if (type == Type.DEPT.ordinal()) {
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(context).inflate(LayoutRes2.item_select_dept_result,
                            null);

                    holder.deptDivider = convertView.findViewById(IdRes2.divider_dept_employee);
                    holder.nickView = (TextView) convertView.findViewById(IdRes2.tv_nick);
                    holder.removeIcon = (TextView) convertView.findViewById(IdRes2.icon_remove);
                    holder.dividerLine = convertView.findViewById(IdRes2.divider_line);
                    holder.maskView = convertView.findViewById(IdRes2.v_mask);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                if ((groupObject == null) || (holder == null)) {
                    return convertView;
                }

                // For example, deptName "Sales" with memberCount 12 shows "Sales (12)".
                holder.nickView.setText(String.format("%1$s (%2$d)", groupObject.orgDeptObject.deptName, groupObject.orgDeptObject.memberCount));
                // The department divider appears only under a department whose next row has a
                // different type, which marks the end of a run of departments.
                if(nextItemType != type) {
                    holder.deptDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.deptDivider.setVisibility(View.GONE);
                }
            }

            if (holder != null) {
                // isClick marks removable entries: those rows have no mask and an enabled remove
                // icon. Other rows are masked, and their icon is hidden and disabled.
                if (groupObject.isClick) {
                    holder.maskView.setVisibility(View.GONE);
                    holder.removeIcon.setVisibility(View.VISIBLE);
                    holder.removeIcon.setEnabled(true);
                } else {
                    holder.maskView.setVisibility(View.VISIBLE);
                    holder.removeIcon.setVisibility(View.INVISIBLE);
                    holder.removeIcon.setEnabled(false);
                }

                // The listener is attached again on every bind, so it captures this row's current
                // position and model. The bounds check drops clicks whose captured position no
                // longer fits the shrunken list.
                holder.removeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if((position >= 0) && (position < items.size())) {
                            items.remove(position);
                            if(removeClickListener != null) {
                                removeClickListener.remove(groupObject);
                            }
                            // Redrawing is required because each removal shifts later items down,
                            // and the positions held by other rows' listeners go stale until they
                            // are rebound.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Cached child views of one row. avatarView is filled only for user and group rows, and
     * deptDivider only for department rows.
     */
    public class ViewHolder {
        public AvatarImageView avatarView;

        public TextView nickView;

        public TextView removeIcon;

        public View dividerLine;

        public View maskView;

        public View deptDivider;
    }

    /**
     * Ordinals double as the view type ids returned to the list, so the constant count has to
     * match getViewTypeCount.
     */
    public enum Type{
        DEPT,USER,GROUP,DIVIDER;
    }

    /**
     * Optional; while it is null, a removal changes only this adapter's list.
     */
    public RemoveClickListener removeClickListener;

    public void setRemoveClickListener(RemoveClickListener removeClickListener) {
        this.removeClickListener = removeClickListener;
    }
}
