/*
 * Shows a folder's permission members in a ListView backed by PermissionMemberAdapter and acts as
 * the view the presenter drives. The presenter can be set before or after the view exists:
 * onCreateView hands the current one to the new adapter, and setPresenter passes a later one on.
 * Once the view is made, the presenter is asked for the ACL members and the link-share ACL. Its
 * callbacks then update flags or the adapter.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspace.model.CSpaceLinkShareAclResultObject;

import java.util.List;

import unnamed.AclMember;

/**
 * Lists who has a role on the folder; the presenter fills it.
 */
public class PermissionSettingFragment extends Fragment implements PermissionSettingContract.PermissionSettingView {

    public PermissionSettingContract.PermissionSettingPresenter presenter;
    public PermissionMemberAdapter adapter;
    public boolean orgMemberChecked;
    public boolean safeModeShown;
    /**
     * -1 means no request is in progress; showProcessing stores the request code and
     * dismissProcessing resets it.
     */
    public int processingReqCode = -1;

    public static PermissionSettingFragment newInstance(PermissionSettingArgs args) {
        PermissionSettingFragment fragment = new PermissionSettingFragment();
        Bundle bundle = new Bundle();
        // Stored under the same key that SpaceMembersFragment uses for its intent extra.
        bundle.putSerializable("intent_key_args", args);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        adapter = new PermissionMemberAdapter(getContext());
        adapter.setPresenter(presenter);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no presenter yet, nothing is loaded here, and a presenter set later does not
        // trigger these loads by itself.
        if (presenter != null) {
            presenter.loadAclMembers();
            presenter.getLinkShareAcl();
        }
    }

    /** The host passes no inflater: "Add" is added by hand. */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.add(Menu.NONE, R.id.space_members_add, 0, R.string.dt_space_members_add).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    /** "Add" opens the member picker (several may be picked). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.space_members_add) {
            return false;
        }
        // The request code travels as a string and is parsed back; for example, a hashCode of -5
        // becomes "-5" and then -5 again. The presenter must be set before this menu item is used.
        presenter.toChooseMembers(Integer.parseInt(getChooseMemberRequestCode()), 0);
        return true;
    }

    @Override
    public void setPresenter(PermissionSettingContract.PermissionSettingPresenter presenter) {
        this.presenter = presenter;
        if (adapter != null) {
            adapter.setPresenter(presenter);
        }
    }

    @Override
    public void updateOrgMemberView(boolean check) {
        orgMemberChecked = check;
    }

    @Override
    public void updateSafeModeView(boolean show, boolean check) {
        safeModeShown = show;
        // These update callbacks use adapter, so they need onCreateView to have run first.
        adapter.setSafeMode(check);
    }

    @Override
    public void updateLinkView(CSpaceLinkShareAclResultObject linkShareAcl) {
        // Link sharing counts as on only when there is an ACL result and it has a role.
        adapter.setLinkShare(linkShareAcl != null && linkShareAcl.role != null);
    }

    @Override
    public void updatePermissionSettingMode(int mode) {
        adapter.setPermissionMode(mode);
    }

    @Override
    public void showAclMembers(List<AclMember> aclDatas) {
        adapter.setList(aclDatas);
    }

    @Override
    public void notifyUpdate() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showProcessing(int reqCode) {
        processingReqCode = reqCode;
    }

    @Override
    public void dismissProcessing() {
        processingReqCode = -1;
    }

    @Override
    public String getChooseMemberRequestCode() {
        // The fragment's hashCode as decimal text, so the same instance always gives the same
        // code.
        return String.valueOf(hashCode());
    }
}
