/*
 * Hosts the full-screen friends list and swaps it for a search result page while a keyword is
 * typed. onCreate builds a FragmentSwitcher over the fragment container, creates one
 * FriendFragment and shows it. When a flag is on, that fragment also gets the launching intent's
 * extras plus the sub-domain. onSearchKeywordChanged then switches between that same instance and
 * a lazily built search fragment, each tagged with its class's simple name. The toolbar carries
 * one add-friend item, whose id links onCreateOptionsMenu to onOptionsItemSelected, and both
 * fragment fields are only usable after onCreate has run.
 */
package com.alibaba.android.user.contact.organization.friendcontact;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.alibaba.android.dingtalk.personalbase.PersonalInterface;
import com.alibaba.android.dingtalk.search.base.AbsSearchFragment;
import com.alibaba.android.dingtalk.search.base.BaseSearchLogConsts;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.user.contact.organization.base.BaseContactActivity;
import com.alibaba.android.user.contact.organization.base.BaseContactFragment;

import unnamed.AttrRes;
import unnamed.ColorRes2;
import unnamed.DimenRes;
import unnamed.FragmentSwitcher;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LayoutUtils;
import unnamed.MenuIconDrawable;
import unnamed.ContactFeatureFlags;
import unnamed.RestoreStateHelper;
import unnamed.ResourceUtils;
import unnamed.StringRes4;
import unnamed.ViewBackgroundUtils;

/**
 * 联系人好友列表全屏页
 */
public class FriendActivity extends BaseContactActivity {

    /**
     * Shared by onCreateOptionsMenu and onOptionsItemSelected; the selected item is matched on
     * this id, so the two uses must stay equal.
     */
    public final int addFriendMenuId = 1;

    public FragmentSwitcher fragmentSwitcher;

    public BaseContactFragment friendFragment;

    /**
     * Built on the first non-empty keyword and then reused for every later keyword, so its
     * arguments are set only once.
     */
    public AbsSearchFragment searchFragment;

    @Override
    public void onSearchKeywordChanged(final String newText) {
        // An empty keyword, for example after the user clears the box, returns to the same
        // FriendFragment instance created in onCreate, under the same tag.
        if (TextUtils.isEmpty(newText)) {
            fragmentSwitcher.switchTo(FriendFragment.class.getSimpleName(), friendFragment);
        } else {
            if (searchFragment == null) {
                if (SearchInterface.getInstance().isNewSearchEnabled()) {
                    Bundle filterBundle = new Bundle();
                    filterBundle.putBoolean("intent_key_is_search_filter_show", false);
                    searchFragment = SearchInterface.getInstance().newFilterSearchFragment(this, filterBundle);
                } else {
                    searchFragment = SearchInterface.getInstance().newSearchFragment();
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("intent_key_show_fragment_title", false);
                bundle.putInt("intent_key_contact_search_kind_flag", 16);
                // 更新搜索埋点
                bundle.putInt("intent_key_search_entry", BaseSearchLogConsts.SearchEntryCode.FRIEND_SEARCH.getValue());
                searchFragment.setArguments(bundle);
            }
            // The switch comes before the search call so the keyword goes to the fragment that is
            // now on screen.
            fragmentSwitcher.switchTo(AbsSearchFragment.class.getSimpleName(), searchFragment);
            searchFragment.search(newText);
        }
    }

    /**
     * 创建添加好友图标
     */
    public MenuIconDrawable createAddFriendIcon() {
        MenuIconDrawable drawable = null;
        // Tints the icon with the theme's toolbar foreground colour; the TypedArray is recycled
        // right after reading, as its contract requires.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{AttrRes.ui_common_base_ui_attr_toolbarForegroundColor});
        ColorStateList colorStateList = a.getColorStateList(0);
        a.recycle();
        drawable = new MenuIconDrawable(this.getString(StringRes4.ding_icons_AddContact_L_outlined), colorStateList);
        drawable.setIconWidth(ResourceUtils.getDimensionPixelSize(DimenRes.dp24));
        drawable.setIconHeight(ResourceUtils.getDimensionPixelSize(DimenRes.dp24));
        return drawable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restore preparation runs before super.onCreate so it is done before the base activity
        // consumes savedInstanceState.
        if (ContactFeatureFlags.isRestoreStateEnabled()){
            RestoreStateHelper.restore(savedInstanceState);
        }
        super.onCreate(savedInstanceState);
        hideToolbarDivide();
        if (ContactFeatureFlags.isFgColorBackgroundEnabled()) {
            // The same colour value goes to the toolbar, the status bar and the root view.
            int colorValue = ResourceUtils.getColor(this, ColorRes2.ui_common_fg_color);
            ViewBackgroundUtils.setBackground(findViewById(getToolbarId()), new ColorDrawable(colorValue));
            setImmersiveStatusBarBackgroundColor(colorValue);
            View rootView = findViewById(IdRes2.root_view);
            rootView.setBackgroundColor(colorValue);
        }
        fragmentSwitcher = new FragmentSwitcher(this, IdRes2.ll_fragment_container);
        friendFragment = new FriendFragment();
        if (ContactFeatureFlags.isPassExtrasToFriendEnabled()){
            // The extras may be null, and then the fragment gets null arguments; with the flag
            // off, setArguments is never called at all.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // 注入子域
                if (PersonalInterface.getInstance().isSubDomainEnabled()) {
                    bundle.putString("userSubDomain", getBaseSubDomain());
                }
            }
            friendFragment.setArguments(bundle);
        }
        fragmentSwitcher.switchTo(FriendFragment.class.getSimpleName(), friendFragment);
        mActionBar.setTitle(StringRes4.dt_contact_my_friends);
        LayoutUtils.refresh();
        // Search is preloaded only on the new-search path, matching the fragment type chosen in
        // onSearchKeywordChanged.
        if (SearchInterface.getInstance().isNewSearchEnabled()) {
            SearchInterface.getInstance().preloadSearch(this, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!mHideMenu) {
            MenuIconDrawable drawable = createAddFriendIcon();
            // Group none, id addFriendMenuId, order 1, always shown as an icon rather than in the
            // overflow menu.
            MenuItem addItem = menu.add(Menu.NONE, addFriendMenuId, 1, StringRes4.add_friend);
            addItem.setIcon(drawable).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, this one included, is still passed on to super afterwards.
        if (item.getItemId() == addFriendMenuId) {
            Bundle bundle = new Bundle();
            // The add-friend screen is opened with add-contact mode explicitly off.
            bundle.putBoolean("intent_key_is_add_contact_mode", false);
            ContactInterface.getInstance().startAddFriend(this, bundle);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getSearchViewId() {
        return IdRes2.view_search;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes2.activity_new_friends_v2;
    }

    @Override
    public String getPageName() {
        return "Contacts_DingFriend";
    }

    @Override
    public String getPageSpmCnt() {
        return "a2o5v.12332684";
    }


}
