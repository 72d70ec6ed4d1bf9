/*
 * Shows a conversation list limited to one recruitment role, student or HR, with the role and an
 * optional title read from the launching intent. onCreate makes a session fragment, gives it a
 * role-specific empty view and conversation filter, and attaches it. When the conversation-loading
 * switch is on, the filter matches on an entrance id and the role's conversation is then fetched
 * to refresh its config. When the switch is off, the filter uses the role helper checks instead. A
 * settings menu item opens the V7 recruitment list for the same role and title, and every method
 * first yields to the hot-patch hook.
 */
package com.alibaba.android.dingtalkim.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.android.dingtalkim.session.filter.BaseConversationFilter;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import unnamed.CallbackProxy;
import unnamed.ConversationConfigHelper;
import unnamed.DrawableRes6;
import unnamed.IdRes3;
import unnamed.IntentExtras;
import unnamed.LayoutRes3;
import unnamed.RecruitmentConversationHelper;
import unnamed.RestoreStateHelper;
import unnamed.SessionFragmentFactory;
import unnamed.SessionListAdapter;
import unnamed.StringRes5;

public class RecruitmentSessionListActivity extends IMBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    public String bizTitle;
    /**
     * Stays -1 when there is no intent; when the intent lacks the extra, the -1 default passed to
     * IntentExtras.getInt is used.
     */
    public int recruitmentRole = -1;
    public SessionFragment sessionFragment;
    public final int listMode = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        // Hot-patch hook: a registered patch replaces this method's body
        if (InstrumentAPI.support(surgeon, "1795216465")) {
            surgeon.surgeon$dispatch("1795216465", new Object[]{this, savedInstanceState});
            return;
        }
        // The list's filter is set below and not saved, so a rebuilt screen makes its list afresh.
        RestoreStateHelper.restore(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.layout_category_session_list);
        if (getIntent() != null) {
            this.bizTitle = getIntent().getStringExtra("intent_key_biz_title");
            this.recruitmentRole = IntentExtras.getInt(getIntent(), "intent_key_recruitment_role", -1);
        }
        // The title is set only when an action bar exists and the extra is non-empty; otherwise
        // the bar keeps its default title.
        if (!(this.mActionBar == null || TextUtils.isEmpty(this.bizTitle))) {
            this.mActionBar.setTitle(this.bizTitle);
        }
        // The fragment must exist before either filter method runs, because both write into it.
        this.sessionFragment = SessionFragmentFactory.create(true);
        // loadConversationDetail reads the same switch, so the filter style and the config fetch
        // always agree.
        if (IMEngine.getSwitchProxy().loadConversationsUseV3()) {
            applyEntranceFilter();
        } else {
            applyRoleFilterLegacy();
        }
        // commitAllowingStateLoss avoids an exception if the activity state was already saved, at
        // the cost that the transaction may not be restored.
        getSupportFragmentManager().beginTransaction().add(IdRes3.root_view, this.sessionFragment).commitAllowingStateLoss();
        loadConversationDetail();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "394553138")) {
            return ((Boolean) surgeon.surgeon$dispatch("394553138", new Object[]{this, menu})).booleanValue();
        } else if (isHrRole() || isStudentRole()) {
            MenuItem actSettings = menu.add(1, 2, 0, StringRes5.title_activity_settings);
            actSettings.setIcon(DrawableRes6.actbar_icon_emotion_settings);
            actSettings.setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "257360874")) {
            return ((Boolean) surgeon.surgeon$dispatch("257360874", new Object[]{this, item})).booleanValue();
        } else if (item.getItemId() != 2) {
            return super.onOptionsItemSelected(item);
        } else {
            // Passes the same role and title on, then returns true to mark the item as handled.
            RecruitmentSessionListV7Activity.start(this, this.recruitmentRole, this.bizTitle);
            return true;
        }
    }

    public final void applyEntranceFilter() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1256683426")) {
            surgeon.surgeon$dispatch("1256683426", new Object[]{this});
            return;
        }
        // Stays 0 when the role is neither student nor HR, which leads to finish() below.
        long entranceId = 0;
        // Each recruitment role has its own conversation entrance
        if (isStudentRole()) {
            this.sessionFragment.setEmptyView(LayoutRes3.fragment_recruitment_student_empty, null);
            entranceId = 463775003;
        } else if (isHrRole()) {
            this.sessionFragment.setEmptyView(LayoutRes3.fragment_recruitment_hr_empty, null);
            entranceId = 463775002;
        }
        // finish() only asks the activity to close; onCreate still goes on to attach the fragment
        // and call loadConversationDetail.
        if (entranceId <= 0) {
            finish();
            return;
        }
        // A final copy is needed so the anonymous filter can capture the id.
        final long finalEntranceId = entranceId;
        this.sessionFragment.setEntranceId(entranceId);
        this.sessionFragment.setConversationFilter(new BaseConversationFilter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public boolean isFilter(Conversation conversation, SessionListAdapter sessionListAdapter) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1498135455")) {
                    return ((Boolean) surgeon.surgeon$dispatch("1498135455", new Object[]{this, conversation, sessionListAdapter})).booleanValue();
                }
                // Returns true for a null conversation and for any whose entrance id differs; for
                // a student role (entranceId 463775003), a conversation with entrance id 463775002
                // gets true.
                return conversation == null || conversation.getEntranceId() != finalEntranceId;
            }
        });
    }

    public final void applyRoleFilterLegacy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1473853465")) {
            surgeon.surgeon$dispatch("1473853465", new Object[]{this});
            return;
        }
        // Unlike the entrance path, an unknown role here sets no empty view or flag and does not
        // finish the activity.
        if (isStudentRole()) {
            this.sessionFragment.setEmptyView(LayoutRes3.fragment_recruitment_student_empty, null);
            this.sessionFragment.setShowStudentRecruitment(true);
        } else if (isHrRole()) {
            this.sessionFragment.setEmptyView(LayoutRes3.fragment_recruitment_hr_empty, null);
            this.sessionFragment.setShowHrRecruitment(true);
        }
        this.sessionFragment.setConversationFilter(new BaseConversationFilter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public boolean isFilter(Conversation conversation, SessionListAdapter sessionListAdapter) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-483026624")) {
                    return ((Boolean) surgeon.surgeon$dispatch("-483026624", new Object[]{this, conversation, sessionListAdapter})).booleanValue();
                } else if (RecruitmentSessionListActivity.this.isStudentRole()) {
                    return !RecruitmentConversationHelper.isStudentConversation(conversation);
                } else {
                    if (RecruitmentSessionListActivity.this.isHrRole()) {
                        return !RecruitmentConversationHelper.isHrConversation(conversation);
                    }
                    // With no known role, the filter returns true for every conversation.
                    return true;
                }
            }
        });
    }

    public final void loadConversationDetail() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1159556885")) {
            surgeon.surgeon$dispatch("1159556885", new Object[]{this});
        } else if (IMEngine.getSwitchProxy().loadConversationsUseV3()) {
            // targetCid stays null for an unknown role, and TextUtils.isEmpty treats null and ""
            // alike, so no fetch is made.
            String targetCid = null;
            if (isStudentRole()) {
                targetCid = RecruitmentConversationHelper.getStudentConversationId();
            } else if (isHrRole()) {
                targetCid = RecruitmentConversationHelper.getHrConversationId();
            }
            if (!TextUtils.isEmpty(targetCid)) {
                // Only the success result is used; progress and exceptions do nothing beyond the
                // hook check.
                IMEngine.getIMService(ConversationService.class).getConversation(CallbackProxy.wrap(new Callback<Conversation>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onSuccess(Conversation conversation) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1203832885")) {
                            surgeon.surgeon$dispatch("-1203832885", new Object[]{this, conversation});
                        } else if (conversation != null && ConversationConfigHelper.shouldCheckConfig(conversation)) {
                            conversation.checkUpdateConfigInfo();
                        }
                    }

                    @Override
                    public void onProgress(Conversation conversation, int progress) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1235395412")) {
                            surgeon.surgeon$dispatch("-1235395412", new Object[]{this, conversation, Integer.valueOf(progress)});
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1136043647")) {
                            surgeon.surgeon$dispatch("1136043647", new Object[]{this, code, reason});
                        }
                    }
                }, Callback.class, this), targetCid);
            }
        }
    }

    /**
     * Delegates to the V7 activity's static check so both screens map role values the same way.
     */
    public final boolean isStudentRole() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1817704319")) {
            return ((Boolean) surgeon.surgeon$dispatch("1817704319", new Object[]{this})).booleanValue();
        }
        return RecruitmentSessionListV7Activity.isStudentRole(this.recruitmentRole);
    }

    /**
     * Same delegation as isStudentRole, for the HR role.
     */
    public final boolean isHrRole() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-467477138")) {
            return ((Boolean) surgeon.surgeon$dispatch("-467477138", new Object[]{this})).booleanValue();
        }
        return RecruitmentSessionListV7Activity.isHrRole(this.recruitmentRole);
    }
}
