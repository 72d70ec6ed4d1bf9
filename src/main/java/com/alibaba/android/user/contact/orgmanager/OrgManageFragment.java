/*
 * Builds the organisation management page as one RecyclerView. The org id, name, department, auth
 * level and role come from the fragment arguments. The current user's record in that org supplies
 * the corp id and the member-invite flag. A fixed sequence of plugins is created from these
 * values. Each plugin is attached to one shared adapter and then adds its rows to the adapter's
 * item list, so rows follow plugin order. onDestroyView detaches every plugin and empties the
 * list, so a recreated view builds a fresh set instead of adding to the old one.
 */
package com.alibaba.android.user.contact.orgmanager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.user.contact.orgmanager.plugin.AdsBannerPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.CertifyPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.CustomizePlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.EcologicalManagePlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.InterconnectPlatformPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.InvitePlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageContactPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageMoreAction;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOrgAppV2Plugin;
import com.alibaba.android.user.contact.orgmanager.plugin.ManageOthersPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgCertifyPlugin;
import com.alibaba.android.user.contact.orgmanager.plugin.v2.OrgDeptRoleSetPlugin;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.settings.dingtalkx.framework.plugin.BasePlugin;
import com.alibaba.android.user.settings.dingtalkx.framework.widget.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The organisation's management page (UrlConstants.ORG_SETTINGS_URL, shown by the plain host
 * page): the org-manage sections (plugins) for the organisation in the arguments that the
 * "my organisations" page sends (display_enterprise_oid, bread_node_name, display_department_oid,
 * key_org_auth_level, key_org_role), in one list.
 */
public class OrgManageFragment extends Fragment {
    /**
     * Filled in onCreateView and emptied in onDestroyView; the two calls must stay paired, or a
     * second view would add the plugins twice.
     */
    public final List<BasePlugin> plugins = new ArrayList<>();
    public RecyclerView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no arguments, the ids, auth level and role read as 0 and the name as null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        long orgId = args.getLong("display_enterprise_oid");
        String orgName = args.getString("bread_node_name");
        long deptId = args.getLong("display_department_oid");
        int authLevel = args.getInt("key_org_auth_level");
        int role = args.getInt("key_org_role");
        // Null when the current profile has no employee record for this org.
        OrgEmployeeExtensionObject me = OrgEmployeeUtils.findOrgEmployee(UserProfileStore.getInstance().getCurrentProfile(), orgId);
        // With no record or no org detail, corpId is null, and the plugins get null.
        String corpId = me == null || me.orgDetail == null ? null : me.orgDetail.corpId;
        // False unless the record and its org detail exist and allow member invites.
        boolean inviteEnabled = me != null && me.orgDetail != null && me.orgDetail.memberInviteEnabled;
        boolean ecological = UserUtils.isEcologicalOrg(orgId);
        // One ManageMoreAction instance, passed only to OrgDeptRoleSetPlugin.
        ManageMoreAction more = new ManageMoreAction(requireActivity(), orgId, orgName, deptId, authLevel, role);
        // The order of these adds sets the order of sections on the page.
        plugins.add(new AdsBannerPlugin(orgId));
        plugins.add(new OrgCertifyPlugin(orgId, corpId, role, ecological));
        plugins.add(new CertifyPlugin(orgId, corpId));
        plugins.add(new OrgDeptRoleSetPlugin(orgName, orgId, corpId, role, ecological, more));
        plugins.add(new ManageContactPlugin(orgId, corpId, role, authLevel, inviteEnabled, ecological, false));
        plugins.add(new InvitePlugin(requireActivity(), orgId, ecological));
        plugins.add(new ManageOrgAppV2Plugin(orgId, corpId, false, role, ecological));
        plugins.add(new CustomizePlugin(orgId, corpId, role, ecological));
        plugins.add(new EcologicalManagePlugin(orgId, orgId, false));
        plugins.add(new InterconnectPlatformPlugin(orgId, corpId));
        plugins.add(new ManageOthersPlugin(orgId, orgName, deptId, authLevel, role));
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter();
        for (BasePlugin plugin : plugins) {
            // Each plugin is attached before it adds its rows, and all rows go into the one shared
            // items list.
            plugin.onAttached(adapter);
            plugin.add2Adapter(adapter.getItems());
        }
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroyView() {
        // Every plugin is detached before the list is cleared, so none stays tied to the adapter.
        for (BasePlugin plugin : plugins) {
            plugin.onDetached();
        }
        plugins.clear();
        super.onDestroyView();
    }
}
