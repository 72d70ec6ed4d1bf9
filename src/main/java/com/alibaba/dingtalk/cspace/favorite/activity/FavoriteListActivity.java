/*
 * Shows the favorites list in a hosted fragment and hands back what the user picks, either custom
 * messages or a space object. onCreate reads the intent extras, can add a search bar and a
 * one-time tooltip, installs FavoriteListFragment and registers two local broadcast receivers,
 * which onDestroy unregisters. A delete broadcast removes an item from the fragment. A send
 * broadcast ends the activity through finishWithCustomMessages or finishWithSpace, and both pass
 * the payload to deliverResult. Menu items 1 and 2 open search or the user's own chat.
 */
package com.alibaba.dingtalk.cspace.favorite.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.tooltip.DtToolTipPopup;
import com.alibaba.dingtalk.cspace.favorite.fragment.FavoriteListFragment;
import com.alibaba.dingtalk.cspacebase.model.FavoriteSendInjector;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;
import unnamed.ConversationNavigator;
import unnamed.ActivityUtils;
import unnamed.LogUtils;
import unnamed.AppContextHolder;
import unnamed.MainHandler2;
import unnamed.ResourceIds;
import unnamed.PreferenceUtils;
import unnamed.StringIds;
import unnamed.ResourceIcons;

public class FavoriteListActivity extends FavoriteListBaseActivity {
    /**
     * Created in onCreate before the receivers are registered, so a delete broadcast normally
     * finds it set.
     */
    public FavoriteListFragment favoriteListFragment;
    /**
     * Kept so onDestroy can unregister the same instance it registered.
     */
    public BroadcastReceiver favoriteDeleteReceiver;
    public BroadcastReceiver sendToImReceiver;
    /**
     * Read from the intent; when null, results go back through setResult instead.
     */
    public FavoriteSendInjector sendInjector;
    /**
     * From the "show_me_chat" extra; it picks the search bar and the chat menu item over the plain
     * search item.
     */
    public boolean showMeChat;
    /**
     * Set only once the delayed guide runs; stays null if the guide was already shown or the
     * activity went away.
     */
    public DtToolTipPopup myChatGuidePopup;

    @Override
    public void finishWithCustomMessages(final List<IMInterface.SendMessageObject> sendMessageObjects) {
        // A null list still finishes the activity, only without delivering any result.
        super.finishWithCustomMessages(sendMessageObjects);
        if (sendMessageObjects != null) {
            // The list is copied because putParcelableArrayListExtra accepts only an ArrayList,
            // not any List.
            final ArrayList<IMInterface.SendMessageObject> objects = new ArrayList<>();
            objects.addAll(sendMessageObjects);
            final Intent intent = new Intent();
            intent.putParcelableArrayListExtra("key_send_custom_msg", objects);
            deliverResult(intent);
        }
        finish();
    }

    @Override
    public void finishWithSpace(final SpaceDo spaceDo) {
        super.finishWithSpace(spaceDo);
        // A null space, for example from a send broadcast without "file_space", just closes the
        // screen.
        if (spaceDo != null) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putSerializable("file_space", spaceDo);
            intent.putExtras(bundle);
            deliverResult(intent);
        }
        finish();
    }

    public final void readIntentExtras() {
        final Intent intent = getIntent();
        // Without an intent only the default title is set; showMeChat stays false and sendInjector
        // stays null.
        if (null == intent) {
            mActionBar.setTitle(getString(StringIds.favorite_list_title));
            return;
        }
        this.showMeChat = intent.getBooleanExtra("show_me_chat", false);
        final boolean historyFavorites = intent.getBooleanExtra("history_fav", false);
        // For example, "history_fav" true shows the history favorites title, and a missing or
        // false extra shows the normal list title.
        mActionBar.setTitle(getString(historyFavorites ? StringIds.dt_global_tag_history_favorites : StringIds.favorite_list_title));
        this.sendInjector = (FavoriteSendInjector) intent.getSerializableExtra("send_injector");
    }

    public final void openSearch() {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(this).to("https://qr.app.example/favorite/search.html", this.getPackageName(), new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(final Intent intent) {
                intent.putExtra("space_id", FavoriteListActivity.this.spaceId);
                intent.putExtra("favorite_selection", FavoriteListActivity.this.favoriteSelection);
                intent.putExtra("conversation_model", FavoriteListActivity.this.conversationModel);
                return intent;
            }
        });
    }

    public final void registerReceivers() {
        this.favoriteDeleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent != null) {
                    // A missing "fav_id" arrives as 0 and is still passed to removeFavorite.
                    final long favId = intent.getLongExtra("fav_id", 0L);
                    if (FavoriteListActivity.this.favoriteListFragment != null) {
                        FavoriteListActivity.this.favoriteListFragment.removeFavorite(favId);
                    }
                }
            }
        };
        final IntentFilter deleteFilter = new IntentFilter();
        deleteFilter.addAction("favorite_action_delete");
        // Registered on the application context's LocalBroadcastManager, so only broadcasts sent
        // within this app's process are received.
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(this.favoriteDeleteReceiver, deleteFilter);
        this.sendToImReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent != null) {
                    // Custom messages take priority: an intent carrying both keys is handled only
                    // as messages.
                    if (intent.hasExtra("key_send_custom_msg")) {
                        final ArrayList customMessages = intent.getParcelableArrayListExtra("key_send_custom_msg");
                        FavoriteListActivity.this.finishWithCustomMessages(customMessages);
                    } else if (intent.getExtras() != null) {
                        final SpaceDo spaceDo = (SpaceDo) intent.getExtras().getSerializable("file_space");
                        FavoriteListActivity.this.finishWithSpace(spaceDo);
                    }
                }
            }
        };
        final IntentFilter sendToImFilter = new IntentFilter();
        sendToImFilter.addAction("favorite_action_send_2_im");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).registerReceiver(this.sendToImReceiver, sendToImFilter);
    }

    // Hands the result to the injector when one was passed in, otherwise returns it to the caller.
    public final void deliverResult(final Intent intent) {
        // The injector also receives the conversation model, which setResult has no way to carry.
        if (this.sendInjector != null) {
            this.sendInjector.send(intent, this.conversationModel);
        }
        else {
            this.setResult(RESULT_OK, intent);
        }
    }

    public final void showMyChatGuide(final View view) {
        // The preference is written only when the popup is dismissed, so a guide that never showed
        // is tried again next time.
        if (view == null || PreferenceUtils.getBoolean("pre_key_favorite_my_chat_showed", false)) {
            return;
        }
        MainHandler2.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 1.5 second delay the activity may be finishing or destroyed, and
                // building a popup on it then would be pointless.
                if (!ActivityUtils.isActivityValid(FavoriteListActivity.this)) {
                    return;
                }
                if (FavoriteListActivity.this.ownerId <= 0) {
                    return;
                }
                FavoriteListActivity.this.myChatGuidePopup = DtToolTipPopup.create(FavoriteListActivity.this).setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // The guide is only shown once.
                        PreferenceUtils.putBoolean("pre_key_favorite_my_chat_showed", true);
                    }
                }).setText(FavoriteListActivity.this.getString(StringIds.dt_space_me_chat_tips)).setAnchorView(view).setDirection(5).build();
                // Showing a popup can throw, for instance if the window is no longer attached; the
                // failure is only logged.
                try {
                    FavoriteListActivity.this.myChatGuidePopup.show();
                }
                catch (Exception ex) {
                    LogUtils.debug("[FavoriteList]showMyChatGuide failed: %s", CommonUtils.getStackMsg(ex));
                }
            }
        }, 1500L);
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Set before initParams and the other setup so inherited code can use it from there on.
        this.hostActivity = this;
        this.initParams();
        this.setContentView(ResourceIds.activity_space_blank);
        // Must run before the showMeChat check below, because it is what sets that flag.
        this.readIntentExtras();
        if (showMeChat) {
            hideToolbarDivide();
            findViewById(ViewIds.view_search_container).setVisibility(View.VISIBLE);
            findViewById(ViewIds.view_search).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    FavoriteListActivity.this.openSearch();
                }
            });
            // The anchor view may be missing; showMyChatGuide then returns at once.
            showMyChatGuide(findViewById(ViewIds.view_search_anchor));
        }
        final int fragment_container = ViewIds.fragment_container;
        this.fragmentContainer = this.findViewById(fragment_container);
        this.favoriteListFragment = new FavoriteListFragment();
        final Bundle arguments = new Bundle();
        // The fragment gets favoriteSelection as it stands after initParams.
        arguments.putInt("favorite_selection", this.favoriteSelection);
        this.favoriteListFragment.setArguments(arguments);
        final FragmentTransaction beginTransaction = this.getSupportFragmentManager().beginTransaction();
        beginTransaction.replace(fragment_container, this.favoriteListFragment);
        // Unlike commit, this does not throw if the state was already saved.
        beginTransaction.commitAllowingStateLoss();
        // Registered last, after the fragment field is set, so delete broadcasts can reach it.
        this.registerReceivers();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Items appear only with a positive ownerId and a non-empty spaceId. The ids 1 and 2 must
        // match onOptionsItemSelected.
        if (this.ownerId > 0 && !TextUtils.isEmpty(this.spaceId)) {
            if (this.showMeChat) {
                menu.add(0, 2, 0, StringIds.dt_space_me_chat_name).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                final MenuItem add = menu.add(0, 1, 0, StringIds.search);
                add.setIcon(ResourceIcons.getIconDrawable(StringIds.icon_search));
                add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are created in onCreate, so each unregister call matches one
        // registration.
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(this.favoriteDeleteReceiver);
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).unregisterReceiver(this.sendToImReceiver);
        // Sets the IM tab index back to 0 when this screen goes away.
        IMInterface.getInstance().setTabIndex(0);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Ids other than 1 and 2, such as the home button, go straight to the superclass.
        switch (menuItem.getItemId()) {
            case 1: {
                this.openSearch();
                break;
            }
            case 2: {
                if (this.myChatGuidePopup != null) {
                    // The guide tooltip is dismissed before leaving so it does not stay over the
                    // screen.
                    this.myChatGuidePopup.dismiss();
                }
                // The chat with oneself uses "uid:uid" as its conversation id.
                final String uid = String.valueOf(UserContext.getInstance().getCurrentUid());
                new ConversationNavigator().navToConversationById(this, StringUtils.concat(uid, ":", uid), null, null);
                break;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
