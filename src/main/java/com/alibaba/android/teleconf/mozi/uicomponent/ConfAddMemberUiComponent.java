package com.alibaba.android.teleconf.mozi.uicomponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;

import java.util.List;

import unnamed.InviteFlowHelper;
import unnamed.R;

/**
 * The create page's row for adding members to the conference: a tap opens the member picker, and
 * those picked join the create request's callees (called when the conference starts); the row counts them.
 */
public class ConfAddMemberUiComponent extends ConfUiComponent {
    private TextView view;

    public ConfAddMemberUiComponent(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context, ViewGroup container) {
        view = new TextView(context);
        view.setTextColor(context.getResources().getColor(R.color.ui_common_white1_color));
        view.setText(R.string.dt_conf_create_add_member);
        view.setOnClickListener(v -> InviteFlowHelper.pickMembers(getActivity(), null, 99, result -> {
            // nothing to add to before the page has its session (and request)
            if (getSessionHandler() == null || getSessionHandler().getCreateRequest() == null || result.users == null) {
                return;
            }
            List<String> callees = getSessionHandler().getCreateRequest().calleeList;
            for (UserIdentityObject user : result.users) {
                if (!callees.contains(String.valueOf(user.uid))) {
                    callees.add(String.valueOf(user.uid));
                }
            }
            count(callees);
        }));
        return view;
    }

    /** Once the page has its request, counts the callees it was opened with. */
    @Override
    public void onAttach() {
        if (getSessionHandler() != null && getSessionHandler().getCreateRequest() != null) {
            count(getSessionHandler().getCreateRequest().calleeList);
        }
    }

    /** The row counts the callees; with none it keeps the plain label. */
    private void count(List<String> callees) {
        if (!callees.isEmpty()) {
            view.setText(view.getContext().getString(R.string.dt_conf_create_add_member_count, callees.size()));
        }
    }
}
