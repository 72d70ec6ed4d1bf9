/*
 * Hosts a group-conversation picker: onCreate copies the launching intent's extras, plus the flags
 * of one chosen mode, into a GroupConversationFragment and shows it through a FragmentSwitcher. An
 * optional search mode in the toolbar swaps that fragment for a search fragment, which is created
 * on the first non-empty query. Typed queries are debounced through a Handler and a shared
 * Runnable. The search fragment reads and changes the selection only through a
 * ChooseControlAdapter that delegates to the group fragment, so both views share one selection.
 * The searching flag drives both updateSearchUi and onCreateOptionsMenu, so each change to it is
 * followed by a menu rebuild.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.search.base.BaseSearchLogConsts;
import com.alibaba.android.dingtalk.search.base.SearchCategoryType;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.ChooseControlAdapter;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.android.dingtalkim.fragments.GroupConversationFragment;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.BooleanSwitchReader;
import unnamed.ChatConfig;
import unnamed.ChatFeatureFlags;
import unnamed.ColorRes;
import unnamed.ConversationIdUtils;
import unnamed.DrawableRes6;
import unnamed.FragmentSwitcher;
import unnamed.IdRes3;
import unnamed.ImLogger;
import unnamed.IntentExtras;
import unnamed.LayoutRes3;
import unnamed.MainThreads;
import unnamed.ModuleManager;
import unnamed.SpmTracker;
import unnamed.StringRes5;

public class GroupConversationActivity extends IMBaseActivity implements View.OnClickListener {
    /**
     * Keys that FragmentSwitcher uses to tell the two fragments apart; showSearch switches between
     * them by these tags.
     */
    public static final String GROUP_FRAGMENT_TAG = GroupConversationFragment.class.getSimpleName();
    public static final String SEARCH_FRAGMENT_TAG = AbsSearchFragment.class.getSimpleName();

    /**
     * Read from the intent in onCreate. When true, the normal menu shows only a search icon (item
     * 3), which opens a separate search activity, instead of the guide and create items.
     */
    public boolean showSearchActionBar = false;
    public boolean multipleSend = false;//是否多选
    /**
     * Inflated again by createMenuButton each time the create item is added to a rebuilt menu.
     */
    public View createButtonView;
    public FragmentSwitcher fragmentSwitcher;
    public GroupConversationFragment groupFragment;
    /**
     * Stays null until the first non-empty query, then is reused for every later query.
     */
    public AbsSearchFragment searchFragment;

    public SearchView searchView;
    public View searchEntryView;
    /**
     * True while the toolbar search is active; onCreateOptionsMenu, onBackPressed and the home
     * button all branch on it.
     */
    public boolean searching;
    /**
     * Tied to the looper of the thread that constructs the activity; used only to post and cancel
     * searchRunnable.
     */
    public final Handler handler = new Handler();
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // Cancelling the pending run first means only the latest text is searched. Typing "a"
            // then "b" quickly posts for "a", removes that post, and posts again, so one search
            // runs 500 ms after the last keystroke.
            handler.removeCallbacks(searchRunnable);
            // A cleared field is handled at once, so the group list returns without the 500 ms
            // delay.
            if (TextUtils.isEmpty(newText)) {
                handler.post(searchRunnable);
            } else {
                handler.postDelayed(searchRunnable, 500);
            }
            return false;
        }
    };

    /**
     * Reads the query when it runs, not when it was posted, so a delayed run always sees the
     * current text.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (searchView != null && searchView.getQuery() != null) {
                // Trimmed, so input made only of spaces counts as empty and showSearch goes back
                // to the group list.
                String key = searchView.getQuery().toString().trim();
                showSearch(key);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_group_conversation);

        showSearchActionBar = getIntent().getBooleanExtra("intent_key_group_selection_show_search_action_bar", false);
        multipleSend = getIntent().getBooleanExtra("intent_key_message_multiple_send", false);//是否多选
        // Every intent extra becomes a fragment argument; the mode flags below are then written on
        // top of this copy.
        Bundle args = new Bundle();
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            args.putAll(extras);
        }
        // Both run after setContentView, because initView and initSearchEntry look up views in
        // that layout.
        initTitle();

        initView();

        fragmentSwitcher = new FragmentSwitcher(this, IdRes3.ll_fragment_container);

        //名片转发
        if (getIntent().getBooleanExtra("name_card_forward", false)) {
            args.putBoolean("name_card_forward", true);
        }
        // The modes form a chain, and only the first true flag has its companion extras copied:
        // msg_forward wins over from_share, and so on. name_card_forward, set above, is checked on
        // its own and can combine with any of them.
        if (getIntent().getBooleanExtra("msg_forward", false)) {//消息转发
            args.putBoolean("msg_forward", true);
            args.putString("message_id", getIntent().getStringExtra("message_id"));
        } else if (getIntent().getBooleanExtra("from_share", false)) {//分享接入
            args.putBoolean("from_share", true);
        } else if (getIntent().getBooleanExtra("choose_enterprise_group_conversation", false)) {//选择企业群
            args.putBoolean("choose_enterprise_group_conversation", true);
            args.putSerializable("choose_people_from_contact_logic", getIntent().getSerializableExtra("choose_people_from_contact_logic"));
        } else if (getIntent().getBooleanExtra("intent_key_group_selection_do_logic", false)) {//选人分发能力
            args.putBoolean("intent_key_group_selection_do_logic", true);
            args.putSerializable("choose_people_from_contact_logic", getIntent().getSerializableExtra("choose_people_from_contact_logic"));
        } else if (getIntent().getBooleanExtra("key_direct_open_conversation", false)) {
            args.putBoolean("key_direct_open_conversation", true);
            args.putString("key_direct_uri", getIntent().getStringExtra("key_direct_uri"));
            args.putSerializable("intent_direct_open_conversation_logic", getIntent().getSerializableExtra("intent_direct_open_conversation_logic"));
        }

        groupFragment = new GroupConversationFragment();
        groupFragment.setArguments(args);
        // The first switchTo shows the group list. showSearch later switches back to this same
        // instance whenever the query is empty.
        fragmentSwitcher.switchTo(GROUP_FRAGMENT_TAG, groupFragment);
        EventButler eventButler = (EventButler) Doraemon.getArtifact("EVENTBUTLER");
        // Any local broadcast with this action closes the picker, whichever screen sent it.
        eventButler.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_group_search_result_selected".equals(intent.getAction())) {
                    finish();
                }
            }
        }, GroupConversationActivity.this, new IntentFilter("action_group_search_result_selected"));
    }

    /**
     * Title order: the "title" extra if non-empty, else the nick of the user whose id is parsed
     * from "entranceCid", else a fixed string resource.
     */
    public final void initTitle() {
        if (getIntent() != null) {
            String tt = getIntent().getStringExtra("title");
            if (!TextUtils.isEmpty(tt)) {
                mActionBar.setTitle(tt);
            } else {
                long cid = ConversationIdUtils.parseCid(getIntent().getStringExtra("entranceCid"));
                // With a valid id the title is loaded asynchronously and is set only if a
                // non-empty nick arrives. Until then the action bar keeps its current title.
                if (ConversationIdUtils.isValidCid(cid)) {
                    ApiEventListener<UserProfileObject> listener = new ApiEventListener<UserProfileObject>() {
                        @Override
                        public void onDataReceived(UserProfileObject userProfileObject) {
                            if (userProfileObject != null && mActionBar != null && !TextUtils.isEmpty(userProfileObject.nick)) {
                                mActionBar.setTitle(userProfileObject.nick);
                            }
                        }

                        @Override
                        public void onException(String errorCode, String reason) {
                            // On failure only a log entry is written and the title stays as it
                            // was.
                            ImLogger.logError("im", GROUP_FRAGMENT_TAG, StringUtils.concat("initTitle --> getUserProfile error=", errorCode, ",reason=", reason));
                        }

                        @Override
                        public void onProgress(Object data, int progress) {
                        }
                    };
                    ContactInterface.getInstance().getUserProfile(cid, SpmTracker.track(listener, ApiEventListener.class, this));
                } else {
                    mActionBar.setTitle(StringRes5.my_group_conversation);
                }
            }
        }
    }

    /**
     * The order matters: the flag is set before the UI update and the menu rebuild, because
     * onCreateOptionsMenu reads searching to decide whether to add the SearchView item.
     */
    public final void enterSearchMode() {
        searching = true;
        updateSearchUi();
        supportInvalidateOptionsMenu();
    }

    public final void initSearchEntry() {
        // The entry view stays hidden unless the intent enables search mode; tapping it calls
        // enterSearchMode.
        final boolean searchEnabled = IntentExtras.getBoolean(getIntent(), "search_mode_enabled", false);
        searchEntryView = findViewById(IdRes3.view_search);
        if (searchEnabled) {
            searchEntryView.setVisibility(View.VISIBLE);
            searchEntryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSearchMode();
                }
            });
        } else {
            searchEntryView.setVisibility(View.GONE);
        }
    }

    /**
     * Brings the views in line with the searching flag; callers rebuild the menu separately
     * afterwards.
     */
    public final void updateSearchUi() {
        if (mToolbar != null) {
            if(mToolbar.getTitleTextViewInner()!=null) {
                // INVISIBLE rather than GONE keeps the title's space in the toolbar while the
                // search box is shown.
                mToolbar.getTitleTextViewInner().setVisibility(searching ? View.INVISIBLE : View.VISIBLE);
            }
        }
        if (searchEntryView != null) {
            searchEntryView.setVisibility(searching ? View.GONE : View.VISIBLE);
        }
        if (searching) {
            // A null key switches back to the group list, so each search session starts from it.
            showSearch(null);
            // Delayed because enterSearchMode rebuilds the menu only after this method returns, so
            // on first entry searchView may still be null here. The alive check skips the focus
            // call if the activity finished in the meantime.
            MainThreads.get().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!ActivityUtils.isActivityAlive(com.alibaba.android.dingtalkim.activities.GroupConversationActivity.this)) {
                        return;
                    }
                    if (searchView != null) {
                        searchView.requestFocus(View.FOCUS_DOWN, null);
                    }
                }
            }, 500);
        } else if (searchView != null) {
            // Leaving search clears the text without submitting it.
            searchView.setQuery("", false);
        }
    }

    /**
     * A null or empty key shows the group list. Any other key shows the search fragment and runs
     * the search in it.
     */
    public final void showSearch(String key) {
        // Guards debounced runs of searchRunnable that fire after the activity is finishing or
        // destroyed.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        if (TextUtils.isEmpty(key)) {
            fragmentSwitcher.switchTo(GROUP_FRAGMENT_TAG, groupFragment);
        } else {
            if (searchFragment == null) {
                searchFragment = SearchInterface.getInstance().createSearchFragment();
                final Bundle args = new Bundle();
                args.putBoolean("intent_key_show_fragment_title", false);

                // Choice mode 0 is passed to the search fragment in every case, whatever the
                // intent asks for.
                int choiceMode = 0;
                args.putInt("choose_mode", choiceMode);
                // A missing or non-positive count_limit falls back to 9: a value of 0 becomes 9,
                // while 5 stays 5.
                int maxCount = IntentExtras.getInt(getIntent(), "count_limit", 9);
                args.putInt("count_limit", maxCount > 0 ? maxCount : 9);
                args.putInt("count_limit_tips", StringRes5.dt_im_trans_to_multiple_recipients_exceed_tips);
                args.putInt("intent_key_search_entry", BaseSearchLogConsts.SearchEntryCode.CONTACT_PICKER_SEARCH.getValue());
                searchFragment.setArguments(args);

                // Through this adapter the search fragment reads and edits the group fragment's
                // selection, so picks made in search also show in the list.
                searchFragment.setChooseControlAdapter(new ChooseControlAdapter() {
                    private static final long serialVersionUID = 3120344375027034835L;

                    @Override
                    public ArrayList<MessageRecipientDataObject> getChooseResult() {
                        return groupFragment.getChosenRecipients();
                    }

                    @Override
                    public boolean isDisable(Object result) {
                        // A result is first mapped to the group fragment's own instance of that
                        // conversation, so the check uses the list's state rather than the search
                        // copy.
                        if (result instanceof DingtalkConversation) {
                            DingtalkConversation conversation = resolveConversation((DingtalkConversation) result);
                            return groupFragment.isChoiceDisabled(conversation);
                        }
                        return false;
                    }

                    @Override
                    public boolean isHasSelected(Object obj) {
                        if (obj instanceof DingtalkConversation) {
                            DingtalkConversation conversation = resolveConversation((DingtalkConversation) obj);
                            // A conversation counts as selected when it is already chosen or only
                            // pending.
                            return groupFragment.isChoiceSelected(conversation) || groupFragment.isPendingSelected(conversation);
                        }
                        return false;
                    }

                    @Override
                    public boolean addChooseObject(Object obj) {
                        if (obj instanceof DingtalkConversation) {
                            // Unlike the checks above, the object is passed on without
                            // resolveConversation. Both add and remove return false in every case.
                            groupFragment.addChoice((DingtalkConversation) obj);
                        }
                        return false;
                    }

                    @Override
                    public boolean removeChooseObject(Object obj) {
                        if (obj instanceof DingtalkConversation) {
                            groupFragment.removeChoice((DingtalkConversation) obj);
                        }
                        return false;
                    }
                });
            }
            // The same search fragment is shown for every non-empty key; only the query changes.
            fragmentSwitcher.switchTo(SEARCH_FRAGMENT_TAG, searchFragment);
            searchFragment.search(key);
        }
    }

    public final void initView() {
        initSearchEntry();
        // The create row appears only when the intent asks for it; the tips line is hidden when
        // the tips extra is empty.
        final boolean showCreate = IntentExtras.getBoolean(getIntent(), "intent_key_show_item_create", false);
        final View createBtn = findViewById(IdRes3.layout_create_new);
        createBtn.setOnClickListener(this);
        createBtn.setVisibility(showCreate ? View.VISIBLE : View.GONE);

        final String listTips = IntentExtras.getString(getIntent(), "intent_key_list_tips");
        final TextView listTipsTv = (TextView) findViewById(IdRes3.tv_list_tips);
        listTipsTv.setText(listTips);
        listTipsTv.setVisibility(TextUtils.isEmpty(listTips) ? View.GONE : View.VISIBLE);

        // In immersive mode the toolbar and status bar get the same color and the toolbar divider
        // is removed.
        if (ChatFeatureFlags.isImmersiveEnabled()) {
            if (mToolbar != null) {
                mToolbar.setBackgroundColor(getResources().getColor(ColorRes.ui_common_fg_color));
            }
            setImmersiveStatusBarBackgroundColor(getResources().getColor(ColorRes.ui_common_fg_color));
            hideToolbarDivide();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == IdRes3.layout_create_new) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_header_existed_group", false);
            // The intent's extras are copied after the flag is set, so an intent extra with the
            // same name overrides the false value.
            Bundle args = IntentExtras.toBundle(getIntent());
            if (args != null) {
                bundle.putAll(args);
            }
            IMInterface.getInstance().openChatWithExtras(this, "contact_group_create", bundle);
            // The picker closes once the group-creation flow has been opened.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (searching) {
            // Id 1 is also used by the create item. Only one of the two is added per build,
            // because they sit in different branches.
            final MenuItem item = menu.add(0, 1, 1, "");
            // The SearchView is built once and kept, so later menu rebuilds reuse it with its
            // listener.
            if (searchView == null) {
                searchView = ActivityUtils.createSearchView(this, StringRes5.search);
                searchView.setOnQueryTextListener(queryListener);
            }
            item.setActionView(searchView);
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            item.expandActionView();
            ActivityUtils.showKeyboard(this, searchView);
        } else {
            // When not searching, a kept SearchView is taken down and its text cleared.
            if (searchView != null) {
                ActivityUtils.teardownSearchView(this, searchView);
                searchView.setQuery("", false);
            }
            // choose_mode is read with a default of -1, so only an explicit 0 in the intent hides
            // the extra items.
            if (this.multipleSend || getIntent().getIntExtra("choose_mode", -1) == 0) {//多选发送和选人都不用显示
                return super.onCreateOptionsMenu(menu);
            }

            //搜索
            if (showSearchActionBar) {
                MenuItem item = menu.add(0, 3, 0, "");
                item.setIcon(DrawableRes6.ic_actbar_search);
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                // The guide icon needs all three: the global config switch, the intent extra
                // (default true) and the resource switch (default true).
                final boolean showMenuGuide = ChatConfig.isMenuGuideEnabled() && IntentExtras.getBoolean(getIntent(), "intent_key_show_menu_guide", true) && BooleanSwitchReader.read(StringRes5.is_show_group_conversaiton_guide, true);
                if (showMenuGuide) {
                    MenuItem item = menu.add(0, 2, 0, "");
                    item.setIcon(DrawableRes6.ic_actbar_guide);
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }

                // The create item is shown unless the intent turns it off or the screen is in
                // share, message forward or name card forward mode.
                final boolean showMenuCreate = IntentExtras.getBoolean(getIntent(), "intent_key_show_menu_create", true) &&
                        !getIntent().getBooleanExtra("from_share", false) &&
                        !getIntent().getBooleanExtra("msg_forward", false) &&
                        !getIntent().getBooleanExtra("name_card_forward", false);
                if (showMenuCreate) {
                    // A new button view is inflated on every menu build that shows the create
                    // item.
                    createMenuButton();
                    MenuItem item = menu.add(0, 1, 0, StringRes5.home_menu_create_conversation);
                    item.setActionView(createButtonView);
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids match those set in onCreateOptionsMenu: 2 is the guide icon, 3 is the search icon,
        // and 1 carries its own action view.
        int id = item.getItemId();
        if (id == 2) {
            // The guide opens a fixed web page in the web view of the light-app runtime module.
            LightAppRuntimeReverseInterface runtime = ModuleManager.instance().getModule(LightAppRuntimeReverseInterface.class);
            Bundle args = new Bundle();
            args.putString("url", "https://tms.market.example/markets/app/miniappgroups?lwfrom=20150826151120810&type=groups");
            runtime.navToCommonWebView(this, args);
            return false;
        } else if (id == 3) {
            // Opens a separate search activity limited to the group category with choose mode 1,
            // passing the intent's selection logic through.
            Bundle args = new Bundle();
            args.putInt("choose_mode", 1);
            args.putInt("intent_key_search_category_type", SearchCategoryType.Group.getValue());
            args.putSerializable("choose_people_from_contact_logic", getIntent().getSerializableExtra("choose_people_from_contact_logic"));
            args.putInt("intent_key_search_entry", BaseSearchLogConsts.SearchEntryCode.CONTACT_PICKER_SEARCH.getValue());
            SearchInterface.getInstance().startSearchActivity(this, args);
            return false;
        } else if (id == android.R.id.home) {
            // While searching, home leaves search mode instead of going up; otherwise the base
            // class handles it.
            if (searching) {
                exitSearchMode();
                return false;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back behaves like home: it first leaves search mode, and only a second press closes the
        // screen.
        if (searching) {
            exitSearchMode();
        } else {
            super.onBackPressed();
        }
    }

    public final void exitSearchMode() {
        // The flag is cleared first so updateSearchUi takes the exit branch, and the pending
        // debounced search is removed so it cannot reopen the search fragment.
        searching = false;
        handler.removeCallbacks(searchRunnable);
        if (searchView != null) {
            // Setting empty text triggers onQueryTextChange, which posts searchRunnable without
            // delay; that run shows the group list.
            searchView.setQuery("", true);
        }
        updateSearchUi();
        supportInvalidateOptionsMenu();
    }

    // Prefers the fragment's own instance of the conversation, falling back to the given one
    public final DingtalkConversation resolveConversation(DingtalkConversation dingtalkConversation) {
        // Matching is by conversation id, so a search result and a list entry for the same chat
        // resolve to the fragment's one object.
        final String cid = ConversationUtils.getConversationId(dingtalkConversation);
        DingtalkConversation result = groupFragment.findConversationByCid(cid);
        if (result != null) {
            return result;
        }
        return dingtalkConversation;
    }

    /**
     * Builds the action view for the create item. Its button opens the group-creation page and
     * closes the picker.
     */
    public final void createMenuButton() {
        createButtonView = LayoutInflater.from(this).inflate(LayoutRes3.actbar_button, null);
        Button left = (Button) createButtonView.findViewById(IdRes3.btn_ok);
        left.setText(getString(StringRes5.conversation_create_guide));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the path through onClick, no intent extras are passed to the creation
                // page here.
                IMInterface.getInstance().openConversationPage(GroupConversationActivity.this, "contact_group_create");
                finish();
            }
        });
    }
}
