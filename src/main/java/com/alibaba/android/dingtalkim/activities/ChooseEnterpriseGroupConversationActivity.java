/*
 * Lets the user pick a group conversation within one organization and reports the pick through the
 * local broadcast "choose_enterprise_group_conversation_back", with the chat id, title and open
 * conversation id. GroupConversationFragment lists the groups. A picked conversation arrives at
 * resultReceiver as the local broadcast "choose_enterprise_group_conversation", and
 * handleConversation then resolves its chat id. It takes the id from the conversation's local
 * extras, or else fetches it by RPC for orgId and caches it there. Back, home and collapsing the
 * search view all broadcast empty strings, which tells the listener the pick was cancelled.
 * onCreate must run readOrgId before it builds the fragment arguments, and the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.fragments.GroupConversationFragment;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

import java.io.Serializable;
import java.util.Map;

import unnamed.ImServiceHolder;
import unnamed.IdRes3;
import unnamed.IntentExtras;
import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.StringUtils;
import unnamed.StringRes5;
import unnamed.LayoutRes3;

/**
 * 仅仅是选择群组聊天，不做进一步跳转动作
 */
public class ChooseEnterpriseGroupConversationActivity extends IMBaseActivity implements View.OnClickListener {

    /**
     * On a fresh start this is created in onCreate; after recreation it is the instance the
     * fragment manager restored. The search listener filters through it.
     */
    public GroupConversationFragment groupFragment;
    public final int chooseMode = 1;
    /**
     * Read from the intent extra "org_id" and 0 when absent; it is passed to the fragment, to the
     * chat id RPC and to the create-group chooser.
     */
    public long orgId;

    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Only this action is handled; the extra "conversation" may hold either conversation
            // type accepted by handleConversation.
            if ("choose_enterprise_group_conversation".equals(intent.getAction())) {
                Serializable conversation = intent.getSerializableExtra("conversation");
                handleConversation(conversation);
            }
        }
    };

    /**
     * Accepts a DingtalkConversation or a Conversation; null, any other type, or a
     * DingtalkConversation without a conversation map returns silently, so nothing is broadcast
     * and the activity stays open.
     */
    public final void handleConversation(Object either)
    {
        if (either == null) {
            return;
        }

        String chatId, conversationId, openConversationId, conversationTitle;
        Map<String, String> localExtra = null;
        Map extension = null;
        // For the DingtalkConversation type the cid comes from mConversationMap, and the extension
        // falls back to the wrapped Conversation when mExtension is null.
        if (either instanceof DingtalkConversation) {
            DingtalkConversation conversation = (DingtalkConversation) either;
            localExtra = conversation.mLocalExtra;
            Map<String, String> conversationMap = conversation.mConversationMap;
            if (conversationMap == null) {
                return;
            }
            conversationId = conversationMap.get("cid");
            conversationTitle = StringUtils.safeString(conversation.title);
            extension = conversation.mExtension;
            if (extension == null && conversation.mConversation != null) {
                extension = conversation.mConversation.extension();
            }
        } else if (either instanceof Conversation) {
            Conversation conversation = (Conversation) either;
            localExtra = conversation.localExtras();
            conversationId = conversation.conversationId();
            conversationTitle = conversation.title();
            extension = conversation.extension();
        } else {
            return;
        }

        // A missing local extras map leaves chatId null, which sends the pick down the RPC path
        // below.
        if (localExtra != null) {
            chatId = localExtra.get("chat_id");
        } else {
            chatId = null;
        }

        // The value is "" only when there is no extension map; an extension without
        // "openConversationId" yields null instead.
        if (extension != null) {
            openConversationId = (String) extension.get("openConversationId");
        } else {
            openConversationId = "";
        }

        // A null or empty chat id means none is cached locally, so the id is fetched by cid and
        // orgId; the final copies let the anonymous listener use the values after this method
        // returns.
        if (TextUtils.isEmpty(chatId)) {
            final String finalOpenConversationId = openConversationId;
            final String finalConversationTitle = conversationTitle;
            final String finalConversationId = conversationId;
            // The listener is wrapped by the EVENTBUTLER artifact's newCallback together with this
            // activity before it is handed to the RPC.
            final ApiEventListener listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<String>() {
                @Override
                public void onException(String code, String reason) {
                    // On failure the error is reported but nothing is broadcast and the activity
                    // does not finish, so the user can pick again.
                    ActivityUtils.handleApiError(code, reason);
                }

                @Override
                public void onDataReceived(String conversationId) {
                    // If the activity was destroyed before the reply, the result is dropped:
                    // nothing is broadcast and no chat id is cached.
                    if (!isDestroyed()) {
                        sendResultBroadcast(conversationId, finalConversationTitle, finalOpenConversationId);
                        // The fetched chat id is stored in the conversation's local extras under
                        // "chat_id", so a later pick of the same group takes the cached branch
                        // with no RPC.
                        if (either instanceof Conversation) {
                            ((Conversation) either).updateLocalExtras("chat_id", conversationId);
                        } else if (either instanceof DingtalkConversation && ((DingtalkConversation) either).mConversation != null) {
                            ((DingtalkConversation) either).mConversation.updateLocalExtras("chat_id", conversationId);
                        } else {
                            // When a DingtalkConversation carries no wrapped Conversation, the
                            // Conversation is looked up by cid just to cache the id; lookup
                            // failures are ignored.
                            IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
                                @Override
                                public void onSuccess(Conversation conversation) {
                                    if (conversation == null) {
                                        return;
                                    }
                                    conversation.updateLocalExtras("chat_id", conversationId);
                                }

                                @Override
                                public void onException(String code, String reason) {
                                }

                                @Override
                                public void onProgress(Conversation object, int progress) {
                                }
                            }, finalConversationId);
                        }
                        // finish() is called right after the broadcast and does not wait for the
                        // cache lookup above to complete.
                        finish();
                    }
                }

                @Override
                public void onProgress(Object data, int progress) {

                }
            }, ApiEventListener.class, this);
            ImServiceHolder.getInstance().getConversationRpc().getChatIdByCid(this.orgId, conversationId, listener);
        } else {
            // Cached chat id: the result is broadcast and the activity finishes with no network
            // call.
            sendResultBroadcast(chatId, conversationTitle, openConversationId);
            finish();
        }
    }

    /**
     * The first argument is sent under "conversation_id". handleConversation passes the chat id
     * there, and the cancel paths pass empty strings for all three extras.
     */
    public final void sendResultBroadcast(final String conversationId, final String title, final String openConversationId) {
        Intent resultIntent = new Intent("choose_enterprise_group_conversation_back");
        resultIntent.putExtra("conversation_id", conversationId);
        resultIntent.putExtra("conversation_title", title);
        resultIntent.putExtra("open_conversation_id", openConversationId);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(resultIntent);
    }

    public final void initViews() {
        setContentView(LayoutRes3.activity_choose_group_conversation);

        // The extra defaults to true, so the create-group row is clickable unless the caller
        // passes false, in which case it is hidden.
        if (getIntent() != null && getIntent().getBooleanExtra("intent_key_allow_create_group", true)) {
            ((RelativeLayout) findViewById(IdRes3.rl_create_new)).setOnClickListener(this);
        } else {
            ((RelativeLayout) findViewById(IdRes3.rl_create_new)).setVisibility(View.GONE);
        }

        // The title is blanked because the search view, expanded in the action bar, takes its
        // place.
        mActionBar.setTitle("");
    }

    @Override
    public void onBackPressed() {
        // Empty strings mark a cancel, so a listener waiting for the result always gets a reply.
        sendResultBroadcast("", "", "");
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Opens the people chooser to create a group of at least 2 members in orgId; this activity
        // does not handle that chooser's result.
        if (v.getId() == IdRes3.rl_create_new) {
            Bundle args = new Bundle();
            args.putInt("choose_mode", 0);
            args.putString("title", getString(StringRes5.act_create_conversation));
            args.putInt("choose_people_action", 1);
            args.putInt("count_limit_tips", StringRes5.create_conversation_choose_limit);
            args.putLong("choose_enterprise_oid", orgId);
            args.putInt("count_least", 2);
            args.putBoolean("choose_enterprise_group_conversation", true);
            ContactInterface.getInterfaceImpl().startChoosePeople(this, args);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // initViews must come first because it sets the layout that holds ll_fragment_container,
        // and readOrgId must come before orgId is copied into the fragment arguments.
        initViews();
        readOrgId(getIntent());

        final Bundle fragmentArgs = new Bundle();
        fragmentArgs.putLong("user_id", AppContextHolder.getInstance().getUserContext().getCurrentUid());
        fragmentArgs.putLong("org_id", orgId);
        fragmentArgs.putBoolean("choose_enterprise_group_conversation", true);
        fragmentArgs.putBoolean("intent_key_only_show_my_group", getIntent().getBooleanExtra("intent_key_only_show_my_group", true));

        // Only after recreation is the existing fragment looked up; a null result from either
        // branch creates a new one with the current arguments.
        groupFragment = savedInstanceState != null ? (GroupConversationFragment) getSupportFragmentManager().findFragmentById(IdRes3.ll_fragment_container) : null;
        if (groupFragment == null) {
            groupFragment = new GroupConversationFragment();
            groupFragment.setArguments(fragmentArgs);

            // commitAllowingStateLoss lets the add go through even if state was already saved, at
            // the cost of losing the transaction if that happens.
            getSupportFragmentManager().beginTransaction().add(IdRes3.ll_fragment_container, groupFragment).commitAllowingStateLoss();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("choose_enterprise_group_conversation");
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 holds the search view, which is expanded at once. Collapsing it is therefore
        // the user leaving the screen, and the collapse handler treats that as a cancel.
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, "");
        SearchView searchView = ActivityUtils.createSearchView(this, StringRes5.search_group);
        searchView.clearFocus();
        menuItem.setActionView(searchView);
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menuItem.expandActionView();
        MenuItemCompat.setOnActionExpandListener(menuItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return false;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                sendResultBroadcast("", "", "");
                finish();
                return true;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change is passed to the fragment, and its return value tells the
                // search view whether the change was handled.
                return groupFragment.filterConversations(newText);
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        if (resultReceiver != null) {
            // Pairs with the registration in onCreate so the receiver does not outlive the
            // activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only orgId is refreshed: the fragment keeps the org_id it was created with, while later
        // RPC and create-group calls use the new value.
        readOrgId(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home sends the cancel broadcast and then lets super handle navigation; other items go
        // straight to super.
        if (item.getItemId() == android.R.id.home) {
            sendResultBroadcast("", "", "");
        }
        return super.onOptionsItemSelected(item);
    }

    public final void readOrgId(Intent intent) {
        orgId = IntentExtras.getLong(intent, "org_id", 0L);
    }
}
