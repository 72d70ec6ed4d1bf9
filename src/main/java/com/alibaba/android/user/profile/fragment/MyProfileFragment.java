/*
 * Builds the signed-in user's profile page. onViewCreated wires the entry rows, puts a
 * MultiOrgFragment child into the organisation container, and binds the profile cached in
 * UserProfileStore; when the cache is empty, it asks ContactInterface for the profile. bind fills
 * the nick, masked mobile, account id and status card, but fills the organisation tabs only once
 * the child has its tab view; onStart fills them again from the store. A local broadcast receiver,
 * registered in onCreate and removed in onDestroy, redraws the status card on
 * action_settings_card_update.
 */
package com.alibaba.android.user.profile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusGuideObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.android.user.personstatus.PersonStatusSettingActivity;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalkbase.FragmentHostActivity;
import com.alibaba.android.user.contact.activities.MyQrcodeActivity;
import com.alibaba.android.user.contact.fragments.ConcernListFragment;
import com.alibaba.android.user.profile.v2.DingTalkIdSettingActivity;
import com.alibaba.android.user.profile.v2.MultiOrgFragment;
import com.alibaba.android.user.profile.v2.MyOrgsActivity;
import com.alibaba.android.user.profile.v2.UserInfoItemObject;
import com.alibaba.android.user.settings.fragment.BlacklistFragment;
import android.text.TextUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.PersonStatusHelper;

import unnamed.R;

/** The signed-in user's own profile: nick and (masked) mobile number. */
public class MyProfileFragment extends DingtalkBaseFragment {
    /** Whether the page was opened to offer the animated-avatar entry. */
    protected boolean showGifAvatarEntryDialog;

    public void setShowGifAvatarEntryDialog(boolean show) {
        this.showGifAvatarEntryDialog = show;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_profile;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the profile's entries
        view.findViewById(R.id.tv_my_profile_qrcode).setOnClickListener(v -> startActivity(new Intent(v.getContext(), MyQrcodeActivity.class)));
        view.findViewById(R.id.tv_my_profile_orgs).setOnClickListener(v -> startActivity(new Intent(v.getContext(), MyOrgsActivity.class)));
        view.findViewById(R.id.tv_my_profile_blacklist).setOnClickListener(v -> FragmentHostActivity.open(v.getContext(), BlacklistFragment.class, null));
        view.findViewById(R.id.tv_my_profile_concerns).setOnClickListener(v -> FragmentHostActivity.open(v.getContext(), ConcernListFragment.class, null));
        // the info of each organisation, one tab each
        orgInfo = new MultiOrgFragment();
        // commitNow runs the transaction at once, so orgInfo is added before bind runs instead of
        // later on the main loop. Allowing state loss avoids an exception if the state has already
        // been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_my_profile_org_info, orgInfo).commitNowAllowingStateLoss();
        UserProfileExtensionObject me = UserProfileStore.getInstance().getCurrentUser();
        // Binding with a null profile still fills the mobile number, the status card and an
        // id-less account label, so the page shows something while the fetch runs.
        bind(view, me);
        if (me == null) {
            // not known on this device yet: the contacts module fetches (and keeps) it
            ContactInterface.getInstance().getUserProfileExtension(UserContext.getInstance().getCurrentUid(), 0L,
                    new ApiEventListener<UserProfileExtensionObject>() {
                        @Override
                        public void onDataReceived(UserProfileExtensionObject profile) {
                            // The reply can arrive after the fragment's view is gone; the profile
                            // is bound only while a view still exists.
                            if (getView() != null) {
                                bind(view, profile);
                            }
                        }

                        @Override
                        public void onException(String code, String reason) {
                        }
                    });
        }
    }

    /**
     * Created in onViewCreated. bind and onStart both use it, so they rely on onViewCreated having
     * run first; the lifecycle calls onStart after it.
     */
    public MultiOrgFragment orgInfo;

    private void bind(View view, UserProfileExtensionObject me) {
        ((TextView) view.findViewById(R.id.tv_my_profile_nick)).setText(me == null ? null : me.nick);
        ((TextView) view.findViewById(R.id.tv_my_profile_mobile)).setText(UserUtils.getDesensitizedMobile());
        bindStatus(view);
        TextView accountId = view.findViewById(R.id.tv_my_profile_account_id);
        // The label is the account string filled with the app name. ": " and the account id are
        // added only when there is a profile with an id; otherwise the label stands alone.
        accountId.setText(getString(R.string.dingtalk_account_label, getString(R.string.app_name))
                + (me == null || me.dingTalkId == null ? "" : ": " + me.dingTalkId));
        // an account id is chosen once
        accountId.setOnClickListener(me == null || !me.mAllowChangeDingTalkId ? null
                : v -> startActivity(new Intent(v.getContext(), DingTalkIdSettingActivity.class)));
        // The child's tab view exists only after its own view is created; until then, onStart
        // fills the tabs.
        if (orgInfo.tabView != null) {
            bindOrgInfo(me);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // the org section's tabs exist once the child page has its view
        bindOrgInfo(UserProfileStore.getInstance().getCurrentUser());
    }

    /**
     * Builds one tab per organisation, in profile order, with a matching page of rows and an
     * index-to-orgId map. Example: orgs A then B give tabs [A, B] and the map {0: A's id, 1: B's
     * id}. Each page has a name row, plus an email row only when the email is non-empty. With no
     * profile or no organisations, all lists are empty and no page is opened.
     */
    private void bindOrgInfo(UserProfileExtensionObject me) {
        List<String> tabs = new ArrayList<>();
        List<List<UserInfoItemObject>> pages = new ArrayList<>();
        Map<Integer, Long> orgIds = new HashMap<>();
        for (OrgEmployeeExtensionObject org : me == null || me.orgEmployees == null
                ? new ArrayList<OrgEmployeeExtensionObject>() : me.orgEmployees) {
            List<UserInfoItemObject> rows = new ArrayList<>();
            rows.add(row(getString(R.string.user_profile_name), org.orgUserName));
            if (!TextUtils.isEmpty(org.orgEmail)) {
                rows.add(row(getString(R.string.user_profile_email), org.orgEmail));
            }
            // tabs.size() before the add is the index this tab is about to get, which keeps the
            // map in step with tabs.
            orgIds.put(tabs.size(), org.orgId);
            // The name in orgDetail wins when orgDetail is present; otherwise the employee
            // record's orgName is used.
            tabs.add(org.orgDetail == null ? org.orgName : org.orgDetail.orgName);
            pages.add(rows);
        }
        orgInfo.setOrgMap(orgIds);
        orgInfo.loadData(tabs, pages);
        if (!pages.isEmpty()) {
            // Shows the first organisation's rows at once, at index 0.
            orgInfo.loadPage(pages.get(0), 0);
        }
    }

    private static UserInfoItemObject row(String tip, String content) {
        UserInfoItemObject row = new UserInfoItemObject(UserInfoItemObject.UserInfoItemType.MyOrgInfo);
        row.mTip = tip;
        row.mContent = content;
        return row;
    }

    /** The personal-status card: the current status, or the guide to set one; a tap opens the status setting. */
    private void bindStatus(View view) {
        TextView statusView = view.findViewById(R.id.tv_my_profile_status);
        PersonStatusGuideObject guide = PersonStatusHelper.getPersonStatusGuide();
        // No status gives no text. A status with empty text shows only its icon; otherwise the
        // icon and the text are joined by a space.
        statusView.setText(guide.mStatus == null ? null : TextUtils.isEmpty(guide.mStatus.status) ? guide.mStatus.icon
                : guide.mStatus.icon + " " + guide.mStatus.status);
        // The guide icon shows on the left only while the guide is enabled; passing 0 clears any
        // icon.
        statusView.setCompoundDrawablesWithIntrinsicBounds(guide.mGuideEnable ? guide.mGuideIcon : 0, 0, 0, 0);
        statusView.setOnClickListener(v -> startActivity(new Intent(v.getContext(), PersonStatusSettingActivity.class)));
    }

    /**
     * Lives for the whole fragment, not just its view, so it checks getView() before redrawing the
     * card.
     */
    private final BroadcastReceiver cardUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (getView() != null) {
                bindStatus(getView());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(cardUpdateReceiver,
                new IntentFilter("action_settings_card_update"));
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate. requireContext still works here because the
        // fragment is detached only after onDestroy.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cardUpdateReceiver);
        super.onDestroy();
    }
}
