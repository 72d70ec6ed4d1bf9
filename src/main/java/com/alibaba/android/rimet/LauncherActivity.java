package com.alibaba.android.rimet;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalk.odyssey.base.BaseOdysseyFragment;
import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.rimet.tab.widgetv2.home.FernHomeLayout;
import com.alibaba.android.user.contact.organization.friendcontact.FriendActivity;
import com.alibaba.android.user.login.SignInFragment;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.launcherbase.home.IHomeStatusListener;
import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;
import com.alibaba.dingtalk.telebase.TelConfInterface;
import com.alibaba.dingtalk.telebase.models.BaseTeleEmbeddedFragment;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.odyssey.fragment.IFragmentDelegate;

import java.util.ArrayList;
import java.util.List;

import unnamed.BasePlugin;
import unnamed.ConversationNavigator;
import unnamed.ModuleManager;
import unnamed.SessionFragmentFactory;
import unnamed.TabCoreConfig;

/**
 * The launcher: shows the home (FernHomeLayout). The tab row shows the apps seated as "tab"; the
 * "more" button opens the home's "more" sheet with all apps. Choosing an app makes it current
 * and opens its part's entry: a page shown in the home's content (appPage), or its screen.
 */
public class LauncherActivity extends AppCompatActivity implements IHomeStatusListener {
    /** The "more" sheet's own seat: a tap outside its content closes it. */
    public static final String MORE_SEAT_APP_ID = "edit_mock_more_seat_app_id";

    public static final List<IHomeTabApp> HOME_APPS = new ArrayList<>();

    static {
        // the apps whose part offers an entry (the README says why Docs, Mail, Live and Recorder have none)
        HOME_APPS.add(new HomeTabApp("im", "Messages", "tab", 1, null));
        HOME_APPS.add(new HomeTabApp("flash", "Minutes", "tab", 2, null));
        HOME_APPS.add(new HomeTabApp("contact", "Contacts", "tab", 3, null));
        HOME_APPS.add(new HomeTabApp("teleconf", "Meetings", "more", 4, null));
    }

    public FernHomeLayout homeLayout;
    public TextView appTitle;
    /** The One page (OdysseyInterface's), in the home's odyssey container once the home is laid out. */
    public BaseOdysseyFragment odysseyFragment;
    /** The plugin that follows the home's lifecycle (the update check), when one is registered. */
    public BasePlugin homePlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        homeLayout = findViewById(R.id.home_layout);
        homeLayout.setHomePageStatusInterface(this);
        appTitle = findViewById(R.id.home_app_title);
        // the app's page starts below the efficiency island atop the home
        homeLayout.slotContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                homeLayout.homeAppContainer.setPadding(0, bottom - top, 0, 0));
        MainModuleInterface.getInstance().onHomeActivityCreated(this);
        LinearLayout tabRow = findViewById(R.id.home_tab_row);
        List<IHomeTabApp> tabApps = new ArrayList<>();
        List<IHomeTabApp> moreApps = new ArrayList<>();
        for (IHomeTabApp app : HOME_APPS) {
            if (!"tab".equals(app.getSeatType())) {
                moreApps.add(app);
            } else {
                tabApps.add(app);
                TextView tab = new TextView(this);
                tab.setText(app.getName());
                tab.setGravity(Gravity.CENTER);
                tab.setSingleLine();
                tab.setOnClickListener(v -> openApp(app.getAppId()));
                tabRow.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1F));
            }
        }
        homeLayout.moreBottomSheet.setTabAppClickListener(this::openApp);
        // the sheet lists the tab apps, then the apps seated in it (under their group title)
        homeLayout.moreBottomSheet.updateTabData(new TabCoreConfig(new TabCoreConfig.MoreData(moreApps)), tabApps);
        findViewById(R.id.home_tab_more).setOnClickListener(v -> toggleMore());
        // a fresh start opens the first app; a turned home the app that was open (its page made again in place of the restored one)
        openApp(savedInstanceState == null ? HOME_APPS.get(0).getAppId() : savedInstanceState.getString("current_app"));
        if (!UserContext.getInstance().isLogin() && getSupportFragmentManager().findFragmentByTag(SignInFragment.TAG) == null) {
            // nobody signed in: the sign-in page covers the home until someone is (a turned home keeps its restored one)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SignInFragment(), SignInFragment.TAG).commitNow();
        }
        if (savedInstanceState != null && savedInstanceState.getBoolean("odyssey_shown")) {
            // a home turned with One open shows it again, once laid out with its One page
            homeLayout.post(homeLayout::jumpToOdyssey);
        }
        homePlugin = ModuleManager.getInstance().getModule(BasePlugin.class);
        if (homePlugin != null) {
            homePlugin.attach(this);
            homePlugin.onCreate(savedInstanceState);
            // once the home has been laid out and shown
            homeLayout.post(() -> homePlugin.mustDoAfterEnterHome());
        }
        // opened by the home URL (MainModuleInterface.getHomeUrl) to show a chat: its extras name the conversation
        if ("to_chat".equals(getIntent().getStringExtra("to_page"))) {
            new ConversationNavigator().navToConversationById(this, getIntent().getStringExtra("conversation_id"), getIntent().getExtras(), null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_app", homeLayout.currentApp.getAppId());
        outState.putBoolean("odyssey_shown", homeLayout.isOdysseyShown);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (homePlugin != null) {
            homePlugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void toggleMore() {
        if (homeLayout.moreBottomSheet.isShowing()) {
            homeLayout.moreBottomSheet.hide();
        } else {
            homeLayout.moreBottomSheet.show();
        }
    }

    public void openApp(String appId) {
        if (MORE_SEAT_APP_ID.equals(appId)) {
            homeLayout.moreBottomSheet.hide();
            return;
        }
        for (IHomeTabApp app : HOME_APPS) {
            if (app.getAppId().equals(appId)) {
                homeLayout.moreBottomSheet.hide();
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.home_app_container);
                if (app == homeLayout.currentApp && shown instanceof BaseTeleEmbeddedFragment) {
                    // the current app tapped again: its page reloads
                    ((BaseTeleEmbeddedFragment) shown).refresh();
                    return;
                }
                if ("contact".equals(appId)) {
                    // the contacts' entry is a screen of its own (the friends list)
                    startActivity(new Intent(this, FriendActivity.class));
                    return;
                }
                Fragment page = appPage(appId);
                if (page != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.home_app_container, page).commitNowAllowingStateLoss();
                }
                appTitle.setVisibility(page == null ? View.VISIBLE : View.GONE);
                homeLayout.setCurrentApp(app);
                homeLayout.moreBottomSheet.setCurrentAppId(appId);
                appTitle.setText(app.getName());
                String url = app instanceof HomeTabApp ? ((HomeTabApp) app).url : null;
                if (!TextUtils.isEmpty(url)) {
                    ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(this).to(url);
                }
                return;
            }
        }
    }

    /** The page an app shows in the home's content, from its part. */
    public static Fragment appPage(String appId) {
        switch (appId) {
            case "im":
                return SessionFragmentFactory.create(false);
            case "flash":
                return TelConfInterface.getInstance().createHomeFragment();
            case "teleconf":
                return TelConfInterface.getInstance().createEmbeddedFragment();
            default:
                return null;
        }
    }

    @Override
    public void onOdysseyContainerInit(ViewGroup container) {
    }

    @Override
    public void onOdysseyTabContainerInit(ViewGroup container) {
        // a turned home has its One page restored in the container
        Fragment restored = getSupportFragmentManager().findFragmentById(container.getId());
        odysseyFragment = restored instanceof BaseOdysseyFragment ? (BaseOdysseyFragment) restored : OdysseyInterface.getInstance().getCurrentFragment();
        if (restored == null && odysseyFragment != null) {
            getSupportFragmentManager().beginTransaction().add(container.getId(), odysseyFragment).commitAllowingStateLoss();
        }
    }

    /** The One page hears when it is shown (page 1) and left (page 0). */
    @Override
    public void onHomePageChanged(int page) {
        if (odysseyFragment instanceof IFragmentDelegate) {
            if (page == 1) {
                ((IFragmentDelegate) odysseyFragment).onShow();
            } else {
                ((IFragmentDelegate) odysseyFragment).onHide();
            }
        }
    }

    @Override
    public void onBeforeHomePageChanged(int fromPage, int toPage) {
    }

    @Override
    public void onSwitchProgress(int toPage, float progress) {
    }

    @Override
    public String getOdysseyCurrentTheme() {
        return odysseyFragment instanceof IFragmentDelegate ? ((IFragmentDelegate) odysseyFragment).getThemeName() : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        homeLayout.onHomeResume();
    }

    @Override
    protected void onPause() {
        homeLayout.onHomePause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (homePlugin != null) {
            homePlugin.onDestroy();
        }
        homeLayout.onHomeDestroy();
        super.onDestroy();
    }
}
