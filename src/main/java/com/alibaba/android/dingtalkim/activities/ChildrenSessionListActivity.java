/*
 * Shows the conversation list for a parent conversation that arrives in the intent under
 * "p_conversation". onCreate reads that conversation before it builds the list fragment, then sets
 * the action bar title from it. onAttachedToWindow shows a guide dialog while a stored preference
 * flag is still true. A menu item always shown in the action bar opens a settings page through the
 * navigator and attaches the same conversation to the outgoing intent.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDUpgradeDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtils;
import unnamed.ColorRes;
import unnamed.TextIconDrawable;
import unnamed.IdRes3;
import unnamed.ActivityUtils;
import unnamed.ConversationFragmentFactory;
import unnamed.StringRes5;
import unnamed.LayoutRes3;
import unnamed.PreferenceUtils;
import unnamed.DrawableRes6;

public class ChildrenSessionListActivity extends IMBaseActivity {
    public Conversation conversation;
    public DDUpgradeDialog guideDialog;

    /**
     * Builds a square drawable that draws a string resource as a glyph in the theme icon color, so
     * the menu item below can use text as its icon; 24dp is converted to pixels by
     * ActivityUtils.dp2px and used for both width and height.
     */
    public final Drawable createTextIcon(int textRes) {
        int iconSize;
        int textColor = ResourceUtils.getColor(ColorRes.ui_common_theme_icon_bg_color);
        iconSize = ActivityUtils.dp2px(this, 24.0f);
        TextIconDrawable drawable = new TextIconDrawable(getString(textRes), textColor);
        drawable.setWidth(iconSize);
        drawable.setHeight(iconSize);
        return drawable;
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag defaults to true, so the guide appears on every attach until the flag is
        // written false at the end of this block.
        if (PreferenceUtils.getBoolean(this, "first_enter_this_page", true)) {
            guideDialog = new DDUpgradeDialog(this);
            // The dialog takes one Bundle per guide page, keyed "resource", "title" and "content";
            // exactly one page is supplied here.
            List<Bundle> imageAndDesList = new ArrayList<>();
            Bundle imageDes = new Bundle();
            imageDes.putInt("resource", DrawableRes6.parent_conversation_guide);
            imageDes.putString("title", getString(StringRes5.parent_conversation_guide_title));
            imageDes.putString("content", getString(StringRes5.parent_conversation_guide_content));
            imageAndDesList.add(imageDes);
            guideDialog.setGuideItems(imageAndDesList);
            guideDialog.setMoreText(getString(StringRes5.guide_more));
            guideDialog.setConfirmText(getString(StringRes5.guide_text_i_know_that));
            guideDialog.setOnConfirmClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    guideDialog.dismiss();
                }
            });
            guideDialog.setOnMoreClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the web page opens, so it is not left showing
                    // behind the page.
                    guideDialog.dismiss();
                    WebViewInterface.getInstance().openUrl(ChildrenSessionListActivity.this, "https://crm.example/dingtalk/introduction/index", null);
                }
            });
            guideDialog.show();
            // The flag is written only after show(), so a guide that fails to build is offered
            // again on the next attach.
            PreferenceUtils.putBoolean(this, "first_enter_this_page", false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_container);
        // This can be null when the extra is absent; the fragment then gets a null argument and
        // the title step below is skipped.
        conversation = (Conversation) getIntent().getSerializableExtra("p_conversation");
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // one again would put a second list into root_view.
        if (savedInstanceState == null) {
            Fragment conversationFragment = ConversationFragmentFactory.newFragment(true);
            Bundle args = new Bundle();
            args.putSerializable("p_conversation", conversation);
            conversationFragment.setArguments(args);
            getSupportFragmentManager()
                .beginTransaction()
                .add(IdRes3.root_view, conversationFragment)
                .commit();
        }

        // mActionBar comes from the base activity and is checked for null; an empty title keeps
        // whatever title the action bar already had.
        if (conversation != null && mActionBar != null) {
            String title = ConversationUtils.getConversationTitle(conversation);
            if (!TextUtils.isEmpty(title)) {
                mActionBar.setTitle(title);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the id that onOptionsItemSelected matches; its icon is the text glyph built
        // by createTextIcon.
        MenuItem settingMenuItem = menu.add(0, 2, 0, StringRes5.act_title_conference);
        settingMenuItem.setIcon(createTextIcon(StringRes5.icon_more));
        settingMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(this)
                .to("https://qr.dingtalk.com/im/parent_conversation_setting.html", getApplication().getPackageName(), new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    // The conversation field is read when the intent is rewritten, so the settings
                    // page gets the same object that onCreate read from the intent.
                    intent.putExtra("p_conversation", conversation);
                    return intent;
                }
            });
        }

        // Item 2 is also passed on to super, so the base activity still sees every selection.
        return super.onOptionsItemSelected(item);
    }
}
