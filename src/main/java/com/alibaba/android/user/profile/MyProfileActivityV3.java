/*
 * Shows the user's own profile screen as two swipeable pages, a personal profile fragment and an
 * organizations fragment, with a segment control in the toolbar that mirrors the pager. Feature
 * flags choose the theme, layout, tab titles, adapter constructor and profile fragment version.
 * Intent extras choose the starting page, whether the organizations page opens its change-main-org
 * panel, whether it came from a former org in the select-org panel, and whether the GIF avatar
 * dialog is shown. The segment and pager drive each other, with suppressPageChange breaking the
 * loop between them.
 */
package com.alibaba.android.user.profile;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.dingtalkbase.DingtalkBaseFragment;
import com.alibaba.android.dingtalkui.widget.segment.DtSegmentView;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.profile.fragment.MyProfileFragment;
import com.alibaba.android.user.profile.fragment.MyProfileFragmentV2;
import com.alibaba.android.user.profile.fragment.orgs.MyOrgsFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArrayResources;
import unnamed.IdRes2;
import unnamed.LogUtils;
import unnamed.LayoutRes2;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.SegmentItem;
import unnamed.ContactFeatureFlags;
import unnamed.StyleResources;
import unnamed.ResourceIcons;
import unnamed.SpmTracker;

public class MyProfileActivityV3 extends UserBaseActivity {
    public DtSegmentView segmentView;
    public ViewPager viewPager;
    /**
     * Read once when the activity is constructed, so the GIF avatar dialog logic only runs if the
     * flag was on at that point.
     */
    public boolean supportsAvatarGif = ContactFeatureFlags.isGifAvatarSettingEnabled();
    public boolean showGifAvatarDialog;
    /**
     * Set only while onPageSelected updates the segment, so selectPage called during that update
     * leaves the pager alone.
     */
    public boolean suppressPageChange = false;

    private void selectPage(int segmentIndex, int pageIndex) {
        if (suppressPageChange) {
            return;
        }
        // Skips setCurrentItem when the pager already shows the page, avoiding a redundant
        // animated scroll.
        if (viewPager.getCurrentItem() != pageIndex) {
            viewPager.setCurrentItem(pageIndex, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean enablePersonInfoComplete = ContactFeatureFlags.isPersonInfoCompleteEnabled();
        LogUtils.debugLog("enablePersonInfoComplete = " + enablePersonInfoComplete);
        if (enablePersonInfoComplete) {
            // The theme is applied before super.onCreate so it is in place when the layout is
            // inflated.
            setTheme(StyleResources.DtTheme_TransparentStatusBar);
        }
        super.onCreate(savedInstanceState);
        setContentView(enablePersonInfoComplete ? LayoutRes2.activity_my_profile_v4 : LayoutRes2.activity_my_profile_v3);
        hideToolbarDivide();

        viewPager = (ViewPager) findViewById(IdRes2.vp_profile_content);
        boolean isOpenChangeMainOrgPanel = getIntent() != null && getIntent().getBooleanExtra("show_change_main_org_panel", false);
        //是否来自选择组织面板中的前组织
        boolean formerOrgInSelOrgPanel = getIntent() != null && "from_former_org_in_select_org_panel".equals(getIntent().getStringExtra("from"));
        if (getIntent() != null && supportsAvatarGif) {
            showGifAvatarDialog = getIntent().getBooleanExtra("show_gif_avatar_entry_dialog", false);
            Uri uri = getIntent().getData();
            if (uri != null) {
                String setAvatar = uri.getQueryParameter("setAvatar");
                if (!TextUtils.isEmpty(setAvatar)) {
                    // The dialog is shown if the extra asks for it or the launch URI has
                    // setAvatar=1; any other value keeps the extra's choice.
                    showGifAvatarDialog = showGifAvatarDialog || TextUtils.equals("1", setAvatar);
                }
            }
        }
        
        // The former-org flag takes priority; otherwise the GIF flag decides whether the avatar
        // dialog choice is passed to the adapter at all.
        if (ContactFeatureFlags.isFormerOrgDisplayEnabled()) {
            viewPager.setAdapter(
                    new ProfilePageAdapter(getSupportFragmentManager(), isOpenChangeMainOrgPanel, showGifAvatarDialog, formerOrgInSelOrgPanel));
        } else {
            viewPager.setAdapter(supportsAvatarGif ? new ProfilePageAdapter(getSupportFragmentManager(), isOpenChangeMainOrgPanel, showGifAvatarDialog)
                    : new ProfilePageAdapter(getSupportFragmentManager(), isOpenChangeMainOrgPanel));
        }

        initSegmentView();
        setTitle("");
        // The title is cleared so the segment control, added to the toolbar here, serves as the
        // header.
        if (mToolbar != null) {
            mToolbar.addView(segmentView);
        }

        String[] titles;
        if (enablePersonInfoComplete) {
            titles = getResources().getStringArray(ArrayResources.profile_tab_title_v3);
        } else {
            titles = getResources().getStringArray(ArrayResources.profile_tab_title_v2);
        }
        int index = getIntent().getIntExtra("index", 0);
        segmentView.setInitialSelection(index);
        // One segment per title string, in array order, so segment positions match pager positions
        // 0 and 1.
        List<SegmentItem> itemList = new ArrayList<>();
        for (String title : titles) {
            itemList.add(SegmentItem.fromTitle(title));
        }
        segmentView.setItems(itemList.toArray(new SegmentItem[0]));
        segmentView.setOnSelectListener(
                (fromIndex, toIndex) -> {
                    selectPage(fromIndex, toIndex);
                });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only updates the segment when it differs, so a swipe moves the segment without
                // selectPage pushing the pager again.
                if (segmentView.getChecked() != position) {
                    suppressPageChange = true;
                    segmentView.selectItem(position);
                    suppressPageChange = false;
                }
            }
        });
        // Applies the starting index to both widgets directly, moving the pager without animation
        // so the screen opens on that page.
        segmentView.selectItem(index);
        viewPager.setCurrentItem(index, false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "more" item is added only when neither flag is on; its id 1 is what
        // onOptionsItemSelected checks.
        if (ContactFeatureFlags.isMineInfoMenuHidden() || ContactFeatureFlags.isPersonInfoCompleteEnabled()) {
            return super.onCreateOptionsMenu(menu);
        }
        MenuItem menuItem = menu.add(Menu.NONE, 1, Menu.NONE, StringRes4.more);
        menuItem.setIcon(ResourceIcons.getIconDrawable(StringRes4.icon_more));
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Hands a fixed page address to SpmTracker, then still defers to the base class.
            SpmTracker.from(this).to("https://qr.app.example/user/my_profile_caos.html");
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates the segment view once; it is 190 dp wide in compact UI and 240 dp otherwise,
     * centered in the toolbar.
     */
    public final void initSegmentView() {
        if (segmentView == null) {
            segmentView = new DtSegmentView(this);
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(ActivityUtils.dp2px(this, 190.0f), Toolbar.LayoutParams.WRAP_CONTENT);
            if (!ActivityUtils.isCompactUi()) {
                lp.width = ActivityUtils.dp2px(this, 240.0f);
            }
            lp.gravity = Gravity.CENTER;
            segmentView.setLayoutParams(lp);
        }
    }

    /**
     * Every constructor fills a two-element array, profile at 0 and organizations at 1, so
     * getCount is always 2 and getItem returns the same instances each time.
     */
    public static class ProfilePageAdapter extends FragmentPagerAdapter {
        public DingtalkBaseFragment[] fragments;

        public ProfilePageAdapter(FragmentManager fragmentManager, boolean isOpenChangeMainOrgPanel, boolean showGifAvatarDialog, boolean formerOrgInSelOrgPanel) {
            super(fragmentManager);
            fragments = new DingtalkBaseFragment[2];
            MyProfileFragment profileFragment = new MyProfileFragmentV2();
            profileFragment.setShowGifAvatarEntryDialog(showGifAvatarDialog);
            // The V2 fragment is built and given the dialog flag either way, but it is used only
            // when the person-info-complete flag is on; otherwise the plain fragment never
            // receives the flag.
            fragments[0] = !ContactFeatureFlags.isPersonInfoCompleteEnabled() ? new MyProfileFragment() : profileFragment;
            MyOrgsFragment myOrgsFragment = new MyOrgsFragment();
            myOrgsFragment.setShowChangeMainOrgPanel(isOpenChangeMainOrgPanel);
            myOrgsFragment.setFromFormerOrgInSelectOrgPanel(formerOrgInSelOrgPanel);
            fragments[1] = myOrgsFragment;
        }

        public ProfilePageAdapter(FragmentManager fragmentManager, boolean isOpenChangeMainOrgPanel, boolean showGifAvatarDialog) {
            super(fragmentManager);
            fragments = new DingtalkBaseFragment[2];
            MyProfileFragment profileFragment = new MyProfileFragmentV2();
            profileFragment.setShowGifAvatarEntryDialog(showGifAvatarDialog);
            fragments[0] = !ContactFeatureFlags.isPersonInfoCompleteEnabled() ? new MyProfileFragment() : profileFragment;
            MyOrgsFragment myOrgsFragment = new MyOrgsFragment();
            myOrgsFragment.setShowChangeMainOrgPanel(isOpenChangeMainOrgPanel);
            fragments[1] = myOrgsFragment;
        }

        public ProfilePageAdapter(FragmentManager fragmentManager, boolean isOpenChangeMainOrgPanel) {
            super(fragmentManager);
            fragments = new DingtalkBaseFragment[2];
            // No avatar dialog flag on this path; only the flag chooses between V2 and the plain
            // fragment.
            fragments[0] = ContactFeatureFlags.isPersonInfoCompleteEnabled() ? new MyProfileFragmentV2() : new MyProfileFragment();
            MyOrgsFragment myOrgsFragment = new MyOrgsFragment();
            myOrgsFragment.setShowChangeMainOrgPanel(isOpenChangeMainOrgPanel);
            fragments[1] = myOrgsFragment;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }
}
