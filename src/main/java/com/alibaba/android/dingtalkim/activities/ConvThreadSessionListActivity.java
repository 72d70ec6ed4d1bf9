/*
 * Shows the list of conversations filtered against the conversation this screen was opened from,
 * whose id arrives as the "conversation_id" intent extra. initData stores that id in entranceCid
 * and checks the entrance conversation held in memory; when it has no parent, or its parent is a
 * topic conversation, a kickoff dialog is shown. entranceCid is read at call time by the list
 * filter, the presenter built for the list, and the settings and eliminate pages, so they get null
 * if initData has not run. setupTitleAndEntrance sets a fixed title and, once the parent
 * conversation is fetched, a clickable subtitle that opens it.
 */
package com.alibaba.android.dingtalkim.activities;

import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.session.filter.ConvThreadSessionFilter;
import com.alibaba.android.dingtalkim.session.v7.view.NestedFrameLayout;
import com.alibaba.android.dingtalkim.session.v7.view.SLinearLayout;
import com.alibaba.android.dingtalkim.utils.IMDialogUtils;
import com.alibaba.android.dingtalkui.actionbar.DtToolbar;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.category.CategoryObject;

import unnamed.ResourceUtils;
import unnamed.ParentConversationUtils;
import unnamed.CategoryFactory;
import unnamed.ColorRes;
import unnamed.IdRes3;
import unnamed.Logger2;
import unnamed.ConvThreadHelper;
import unnamed.StringRes5;
import unnamed.LayoutRes3;
import unnamed.SessionFragmentFactory;
import unnamed.ListPresenter;
import unnamed.ConversationChecker;
import unnamed.ConvThreadNavigator;
import unnamed.SessionLayoutHelper;
import unnamed.ResourceIcons;
import unnamed.ConvThreadListPresenter;

/**
 *
 * 关注列表
 *
 */
public class ConvThreadSessionListActivity extends BaseSessionListV7Activity {
    /**
     * Menu item ids shared by onCreateOptionsMenu and the switch in onOptionsItemSelected; as
     * final fields with literal values they are constants, which is what lets them serve as case
     * labels.
     */
    public final int settingMenuId = 2;
    public final int eliminateMenuId = 3;
    /**
     * Set from the intent in initData; null when the extra is absent.
     */
    public String entranceCid;

    @Override
    public void setupTitleAndEntrance() {
        // Without an action bar neither the title nor the subtitle is set.
        if (mActionBar == null) {
            return;
        }
        mActionBar.setTitle(StringRes5.dt_im_conv_thread_following_threads);
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        // Only the in-memory cache is consulted, so an entrance conversation that is not cached
        // leaves the screen with just the title.
        Conversation entranceConversation = service.getConversationFromMemory(entranceCid);
        if (entranceConversation == null) {
            // 数据异常,说明进入该页面的会话cid对应的数据没有获取到
            Logger2.e("ConvThreadSessionListTAG", "entranceConversation is null");
            return;
        }
        // The subtitle names the parent conversation, not the entrance one, and is bound only
        // after the asynchronous fetch below.
        String pCid = ParentConversationUtils.getParentCid(entranceConversation);

        ConversationService imService = IMEngine.getIMService(ConversationService.class);
        if (imService == null) {
            return;
        }

        // On failure or a null result the error is only logged and no subtitle is shown.
        imService.getConversation(new Callback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                bindSubtitle(conversation);
            }

            @Override
            public void onException(String code, String reason) {
                Logger2.e("ConvThreadSessionListTAG", "getConversation onException code = " + code + " reason = " + reason);
            }

            @Override
            public void onProgress(Conversation conversation, int progress) {

            }
        }, pCid);

    }

    /**
     * Decides whether the user should be shown the kickoff dialog for the entrance conversation.
     */
    public final void loadEntranceConversation(String entranceCid) {
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        if (service == null) {
            return;
        }
        Conversation entranceConversation = service.getConversationFromMemory(entranceCid);
        if (entranceConversation == null) {
            // 数据异常,说明进入该页面的会话cid对应的数据没有获取到
            Logger2.e("ConvThreadSessionListTAG", "entranceConversation is null");
            return;
        }
        String pCid = ParentConversationUtils.getParentCid(entranceConversation);
        // TextUtils.isEmpty covers both null and "", so either case shows the dialog at once
        // without any fetch.
        if (TextUtils.isEmpty(pCid)) {
            // 没有父会话
            showKickoffDialog(entranceConversation);
        } else {
            // With a parent, the dialog appears only if the fetched parent is a topic
            // conversation; any other parent leaves the screen as is.
            service.getConversation(new Callback<Conversation>() {
                @Override
                public void onSuccess(Conversation conversation) {
                    if (ConversationChecker.instance.isTopicConversation(conversation)) {
                        showKickoffDialog(entranceConversation);
                    }
                }

                @Override
                public void onProgress(Conversation conversation, int progress) {

                }

                @Override
                public void onException(String code, String reason) {
                    Logger2.e("ConvThreadSessionListTAG", "getConversation onException code = " + code + " reason = " + reason);
                }
            }, pCid);

        }
    }
    /**
     * The subtitle reads as "<from label> <parent display title> >", the trailing ">" hinting that
     * it can be tapped.
     */
    public final void bindSubtitle(@NonNull final Conversation conversation) {
        String title = ResourceUtils.getString(StringRes5.dt_ding_attachment_item_from) + " " +ConversationUtils.getDisplayTitle(conversation) + " >";
        mActionBar.setSubtitle(title);
        View toolBar = this.findViewById(unnamed.IdRes3.ui_common_base_ui_activity_toolbar);
        // If the toolbar view is missing or not a DtToolbar, the subtitle is still shown but
        // cannot be tapped.
        if (!(toolBar instanceof DtToolbar)) {
            return;
        }
        DtToolbar toolbar = (DtToolbar) toolBar;
        // 点击副标题后，跳到该会话
        View subView = toolbar.getSubtitleTextViewInner();
        if (subView != null) {
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the parent conversation whose title the subtitle shows.
                    ConvThreadHelper.openConversation(ConvThreadSessionListActivity.this, conversation.conversationId());
                }
            });
        }
    }
    public final void showKickoffDialog(final Conversation conv) {
        IMDialogUtils.showKickoffDialog(this, conv, ResourceUtils.getString(this, StringRes5.conversation_kickoff), true, true);
    }

    @Override
    public void initData() {
        // The id read here drives the kickoff check, the filter, the presenter and both menu
        // pages.
        entranceCid = getIntent().getStringExtra("conversation_id");
        Logger2.e("ConvThreadSessionListTAG", "initData entranceCid = " + entranceCid);
        loadEntranceConversation(entranceCid);
    }

    @Override
    public void initView() {
        NestedFrameLayout fLayout = (NestedFrameLayout)findViewById(unnamed.IdRes3.nested_frame_ly_id);
        SLinearLayout sLayout = (SLinearLayout)findViewById(unnamed.IdRes3.header_panel_id);

        View rootView = findViewById(getContainerId());
        new SessionLayoutHelper(fLayout,rootView, sLayout);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Both items use the same title resource; the eliminate item has order 0 and settings has
        // order 1, and both are always shown as toolbar icons.
        MenuItem item = menu.add(1, eliminateMenuId, 0, unnamed.StringRes5.title_activity_settings);
        item.setIcon(ResourceIcons.getTintedIcon(
                unnamed.StringRes5.icon_im_eliminate_outlined, unnamed.ColorRes.ui_common_theme_icon_bg_v2, false));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        item = menu.add(1, settingMenuId, 1, unnamed.StringRes5.title_activity_settings);
        item.setIcon(ResourceIcons.getTintedIcon(
                unnamed.StringRes5.icon_setting, unnamed.ColorRes.ui_common_theme_icon_bg_v2, false));
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case settingMenuId:
                openSessionSettings();
                return true;
            case eliminateMenuId:
                openEliminateSetting();
                return true;
            default:
                // Unknown ids fall through to the base class so its own items keep working.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public ListPresenter createSessionFragment(CategoryObject category, IMInterface.ConversationFilter filter) {
        // The factory can return other presenter types; only a ConvThreadListPresenter is handed
        // the entrance id.
        ListPresenter fragment = SessionFragmentFactory.create(category, filter);
        if (fragment instanceof ConvThreadListPresenter) {
            ConvThreadListPresenter f = (ConvThreadListPresenter) fragment;
            f.setEntranceCid(entranceCid);
        }
        return fragment;

    }
    public final void openSessionSettings() {
        new ConvThreadNavigator().openSettingsPage(this, "", entranceCid,true);
    }
    public final void openEliminateSetting() {
        new ConvThreadNavigator().openEliminatePage(this,"ConvThreadSessionListTAG", entranceCid,true);
    }

    @Override
    public int getLayoutId() {
        return unnamed.LayoutRes3.v7_common_secondary_session_list_ly;
    }

    @Override
    public CategoryObject getCategoryObject() {
        return CategoryFactory.createById(1005l);
    }

    @Override
    public IMInterface.ConversationFilter getConversationFilter(){
        // Built fresh on each call from the current entranceCid, so it reflects the value at the
        // time it is requested.
        return new ConvThreadSessionFilter(entranceCid);
    }

    @Override
    public int getContainerId() {
        return unnamed.IdRes3.v7_secondary_session_list_container_id;
    }

}
