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
        UserProfileExtensionObject me = UserProfileStore.getInstance().getCurrentUser();
        bind(view, me);
        if (me == null) {
            // not known on this device yet: the contacts module fetches (and keeps) it
            ContactInterface.getInstance().getUserProfileExtension(UserContext.getInstance().getCurrentUid(), 0L,
                    new ApiEventListener<UserProfileExtensionObject>() {
                        @Override
                        public void onDataReceived(UserProfileExtensionObject profile) {
                            bind(view, profile);
                        }

                        @Override
                        public void onException(String code, String reason) {
                        }
                    });
        }
    }

    private void bind(View view, UserProfileExtensionObject me) {
        ((TextView) view.findViewById(R.id.tv_my_profile_nick)).setText(me == null ? null : me.nick);
        ((TextView) view.findViewById(R.id.tv_my_profile_mobile)).setText(UserUtils.getDesensitizedMobile());
        bindStatus(view);
    }

    /** The personal-status card: the current status, or the guide to set one; a tap opens the status setting. */
    private void bindStatus(View view) {
        TextView statusView = view.findViewById(R.id.tv_my_profile_status);
        PersonStatusGuideObject guide = PersonStatusHelper.getPersonStatusGuide();
        statusView.setText(guide.mStatus == null ? null : guide.mStatus.icon + " " + guide.mStatus.status);
        statusView.setCompoundDrawablesWithIntrinsicBounds(guide.mGuideEnable ? guide.mGuideIcon : 0, 0, 0, 0);
        statusView.setOnClickListener(v -> startActivity(new Intent(v.getContext(), PersonStatusSettingActivity.class)));
    }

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
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(cardUpdateReceiver);
        super.onDestroy();
    }
}
