/*
 * Shows a screen for joining or creating a team, in one of two modes: a matched view that names
 * one organisation and offers a join button, or a list of other ways to find a team (name search,
 * organisation code, QR scan, create). onCreate reads the intent extras into orgName, corpId and
 * source before building views. hasOrgInfo, which needs both orgName and corpId to be non-empty,
 * picks the starting mode, except that a JS API caller always gets the list. The joinOthers flag,
 * shared by onClick, onBackPressed and onOptionsItemSelected, switches from the matched view to
 * the list and back. Most actions open H5 pages in the web view, passing referer and the numeric
 * sourceType as query parameters.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserBaseInterface;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.contact.orgapply.AutoFitOrgNameTextView;
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.doraemon.utils.UrlUtil;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.DimenRes;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.ResourceUtils;
import unnamed.StringRes4;
import unnamed.ViewUtils;

public class JoinTeamActivity extends UserBaseActivity implements View.OnClickListener {
    /**
     * Static hook checked at the top of every method of this class. When InstrumentAPI.support
     * accepts it for that method's key, the call goes to surgeon$dispatch with this and the
     * arguments, and the local body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * 查找团队的入口
     */
    public enum SOURCE {
        /**
         * Only the ordinal is used, as sourceType in statistics and H5 URLs, so reordering the
         * constants changes the numbers sent: FROM_REGISTER is 0, FROM_CONTACT 1, FROM_INVITE 2,
         * FROM_URL 3.
         */
        FROM_REGISTER,
        FROM_CONTACT,
        FROM_INVITE,
        FROM_URL,
    }

    // 搜索公司
    public RelativeLayout searchLayout;
    /**
     * Entry that opens the organisation-code lookup page.
     */
    public RelativeLayout idLayout;
    // 二维码
    public RelativeLayout qrcodeLayout;
    // 创建团队
    public RelativeLayout createLayout;

    // 组织名称相关
    public String orgName;
    /**
     * Comes from the corp_id extra; together with orgName it decides hasOrgInfo, and it fills the
     * corpId parameter of the invite-page URL.
     */
    public String corpId;

    /**
     * Matched-view parts; showJoinTeamLayout shows them and refreshViews hides them.
     */
    public LinearLayout joinTeamLayout;
    public RelativeLayout joinOtherLayout;

    public TextView titleView;
    public View contentView;
    public TextView findTeamHintView;
    public TextView orgNameView;

    // 标记
    public boolean joinOthers;
    /**
     * Raw value of the from extra. from_jsapi forces list mode, and both from_jsapi and
     * intent_value_from_contact hide the skip menu item and the create entry.
     */
    public String source;
    /**
     * Stays 0, the ordinal of FROM_REGISTER, when source is null or unrecognised, because
     * initIntent assigns it only for three known values.
     */
    public int sourceType;

    /**
     * Empty unless source is the register value, where it becomes nativeRegister; the search URLs
     * insert it as is, so the empty case yields "referer=&".
     */
    public String referer = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-438582065")) {
            super.onCreate(savedInstanceState);
            setContentView(LayoutRes2.activity_join_team);
            // initIntent must run before initView, because initView's mode choice reads orgName,
            // corpId and source.
            initIntent();
            initView();

            // The page-view event follows the same condition as initView's mode choice; the list
            // page also reports sourceType, e.g. source from_jsapi sends {source=3}.
            if(hasOrgInfo() && !TextUtils.equals(source, "from_jsapi")){
                ((Statistics) Doraemon.getArtifact("STATISTICS")).enterPage(this, "join_matched_team_view_show");
            } else {
                Map<String, String> args = new HashMap<>();
                args.put("source", String.valueOf(sourceType));
                ((Statistics) Doraemon.getArtifact("STATISTICS")).enterPage(this, "find_more_team_view_show", args);
            }
            return;
        }
        surgeon.surgeon$dispatch("-438582065", new Object[]{this, savedInstanceState});
    }

    /**
     * With no intent or no extras, every field keeps its default, which leaves hasOrgInfo false
     * and the list mode in place.
     */
    public final void initIntent() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1326423180")) {
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                orgName = bundle.getString("org_name");
                corpId = bundle.getString("corp_id");

                source = bundle.getString("from");
                // Only these three source values change sourceType; any other value, including
                // null, keeps it at 0.
                if (TextUtils.equals(source, "intent_value_from_register")) {
                    referer = "nativeRegister";
                    sourceType = SOURCE.FROM_REGISTER.ordinal();
                } else if (TextUtils.equals(source, "intent_value_from_contact")) {
                    sourceType = SOURCE.FROM_CONTACT.ordinal();
                } else if (TextUtils.equals(source, "from_jsapi")) {
                    sourceType = SOURCE.FROM_URL.ordinal();
                }
            }
            return;
        }
        surgeon.surgeon$dispatch("-1326423180", new Object[]{this});
    }

    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "340541835")) {
            // The six clickable entries found here all get this activity as click listener, and
            // onClick routes them by view id.
            searchLayout = (RelativeLayout) findViewById(IdRes2.rl_search);
            idLayout = (RelativeLayout) findViewById(IdRes2.rl_id);
            qrcodeLayout = (RelativeLayout) findViewById(IdRes2.rl_qrcode);
            createLayout = (RelativeLayout) findViewById(IdRes2.rl_create);
            joinTeamLayout = (LinearLayout) findViewById(IdRes2.ll_join_team);
            joinOtherLayout = (RelativeLayout) findViewById(IdRes2.rl_join_other);

            titleView = (TextView) findViewById(IdRes2.tv_title);
            contentView = findViewById(IdRes2.tv_content);
            findTeamHintView = (TextView) findViewById(IdRes2.tv_find_team_hint);
            orgNameView = (TextView) findViewById(IdRes2.tv_org_name);
            AutoFitOrgNameTextView teamTitleView = (AutoFitOrgNameTextView) findViewById(IdRes2.tv_team_title);

            Button nextButton = (Button) findViewById(IdRes2.btn_next);

            searchLayout.setOnClickListener(this);
            idLayout.setOnClickListener(this);
            qrcodeLayout.setOnClickListener(this);
            createLayout.setOnClickListener(this);
            joinOtherLayout.setOnClickListener(this);
            nextButton.setOnClickListener(this);

            // 有匹配到的团队且不是从 jsapi 进来
            if (hasOrgInfo() && !TextUtils.equals(source, "from_jsapi")) {
                teamTitleView.setNormalTextSize(ResourceUtils.getDimensionPixelSize(DimenRes.dp24));
                teamTitleView.setText(orgName);
                showJoinTeamLayout();
            } else {
                refreshViews();
            }
            return;
        }
        surgeon.surgeon$dispatch("340541835", new Object[]{this});
    }

    @Override
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "648822449")) {
            // Every branch logs an event name first; all but create-team and join-others then open
            // an H5 page through WebViewInterface.
            int id = v.getId();
            if (id == IdRes2.rl_search) {
                LogUtils.d("find_more_team_search_name");

                String companyName = "";

                try {
                    // A name is passed on to prefill the search only when it did not form a full
                    // match. For example, org_name "A B" with no corp_id is UTF-8 encoded to
                    // "A+B"; in matched mode, or with no name, companyName stays empty.
                    if(orgName != null && !hasOrgInfo()) {
                        companyName = URLEncoder.encode(orgName, "UTF-8");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // Example: from register with no name gives
                // referer=nativeRegister&source=0&companyName= with nothing after it.
                String url = String.format(Locale.getDefault(), "https://h5.dingtalk.com/h5-join-team/nameSearchJoin.html?referer=%s&source=%d&companyName=%s",
                        referer, sourceType, companyName);
                WebViewInterface.getInstance().openUrl(this, url, null);

            } else if (id == IdRes2.rl_id) {
                LogUtils.d("find_more_team_org_code");

                String url = String.format(Locale.getDefault(), "https://h5.dingtalk.com/h5-join-team/idSearchJoin.html?referer=%s&source=%d",
                        referer, sourceType);
                WebViewInterface.getInstance().openUrl(this, url, null);

            } else if (id == IdRes2.rl_qrcode) {
                LogUtils.d("find_more_team_qr");

                UserBaseInterface serviceInterface = UserBaseInterface.getInstance();
                String url = "https://h5.dingtalk.com/scan-join/index.html";
                // Appends the current user's encoded uid and name as targetUid and targetUname
                // through UrlUtil.addParam.
                url = UrlUtil.addParam(url, "targetUid", serviceInterface.encodeUid(serviceInterface.getCurrentUid()));
                url = UrlUtil.addParam(url, "targetUname", serviceInterface.getCurrentUserName());

                // If adding the parameters left the URL unchanged or null, no page is opened and
                // only a verbose log line is written.
                if ("https://h5.dingtalk.com/scan-join/index.html".equals(url) || url == null) {
                    LogUtils.v("JoinTeamActivity", "Url cannot be used!");
                    return;
                }

                WebViewInterface.getInstance().openUrl(this, url, null);

            } else if (id == IdRes2.rl_create) {
                // Only the logged event name depends on the mode; both cases start team creation
                // with the current user's info.
                if (!hasOrgInfo()) {
                    LogUtils.d("find_more_team_create_team");
                } else {
                    LogUtils.d("join_matched_team_create_team");
                }
                OrgEmployeeUtils.startCreateTeam(this, UserBaseInterface.getInstance().getCurrentUserInfo());

            } else if (id == IdRes2.rl_join_other) {
                LogUtils.d("join_matched_team_join_others");

                // Moves from the matched view to the full list; back and the home button undo
                // this.
                joinOthers = true;
                refreshViews();

            } else if (id == IdRes2.btn_next) {
                LogUtils.d("join_matched_team_join");

                // Joins the matched organisation through the invite page. The referer sent here is
                // fixed to nativeRegister, whatever the referer field holds.
                String url = String.format(Locale.getDefault(), "https://h5.dingtalk.com/invite-page/index.html?corpId=%s&referer=%s&source=%d",
                        corpId, "nativeRegister", sourceType);
                WebViewInterface.getInstance().openUrl(this, url, null);

            }
            return;
        }
        surgeon.surgeon$dispatch("648822449", new Object[]{this, v});
    }

    @Override
    public void onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1590753042")) {
            // In a list reached from the matched view, back returns to the matched view instead of
            // closing the activity.
            if (joinOthers) {
                joinOthers = false;
                showJoinTeamLayout();
            } else {
                super.onBackPressed();
            }
            return;
        }
        surgeon.surgeon$dispatch("-1590753042", new Object[]{this});
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-2065507340")) {
            // Adds an item with id 1, always shown in the action bar, unless the screen was opened
            // from the JS API or from contacts; onOptionsItemSelected treats id 1 as skip.
            if (!TextUtils.equals(source, "from_jsapi") &&
                    !TextUtils.equals(source, "intent_value_from_contact")) {
                MenuItem menuItem = menu.add(0, 1, 0, StringRes4.jump);
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
            return super.onCreateOptionsMenu(menu);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-2065507340", new Object[]{this, menu})).booleanValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-410558676")) {
            // While joinOthers is set, the home button acts like back and consumes the event.
            if (item.getItemId() == android.R.id.home && joinOthers) {
                joinOthers = false;
                showJoinTeamLayout();
                return true;
            }

            // The skip item logs by mode, then hands off to ContactInterface.skipJoinTeam; it
            // still falls through to the superclass result.
            if(item.getItemId() == 1) {
                if(!hasOrgInfo()) {
                    LogUtils.d("find_more_team_skip"); //跳过
                } else {
                    LogUtils.d("join_matched_team_skip");
                }

                ContactInterface.getInstance().skipJoinTeam(this);
            }

            return super.onOptionsItemSelected(item);
        }
        return ((Boolean) surgeon.surgeon$dispatch("-410558676", new Object[]{this, item})).booleanValue();
    }

    /**
     * Builds the list mode: title, content, organisation-code and QR entries are visible, and the
     * matched-view rows are hidden.
     */
    public final void refreshViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1400428782")) {
            // Name-search visibility is decided by UserUtils.shouldHideSearch(false).
            if (!UserUtils.shouldHideSearch(false)) {
                ViewUtils.setVisibility(searchLayout, View.VISIBLE);

            } else {
                ViewUtils.setVisibility(searchLayout, View.GONE);
            }

            ViewUtils.setVisibility(titleView, View.VISIBLE);
            ViewUtils.setVisibility(contentView, View.VISIBLE);
            // 一直显示其他加入方式
            ViewUtils.setVisibility(idLayout, View.VISIBLE);
            ViewUtils.setVisibility(qrcodeLayout, View.VISIBLE);
            ViewUtils.setVisibility(idLayout, View.VISIBLE);

            ViewUtils.setVisibility(joinOtherLayout, View.GONE);
            ViewUtils.setVisibility(joinTeamLayout, View.GONE);

            // The create entry is hidden after leaving the matched view, and also for the JS API
            // and contact sources, the same two sources that get no skip item.
            if (joinOthers) {
                ViewUtils.setVisibility(createLayout, View.GONE);
            } else {
                if (!TextUtils.equals(source, "from_jsapi") && !TextUtils.equals(source, "intent_value_from_contact")) {
                    ViewUtils.setVisibility(createLayout, View.VISIBLE);
                } else {
                    ViewUtils.setVisibility(createLayout, View.GONE);
                }
            }

            // With a name but no match (no corpId), the hint switches to the find-by-name text and
            // the name is shown; otherwise the layout's default texts remain.
            if (!hasOrgInfo() && !TextUtils.isEmpty(orgName)) {
                findTeamHintView.setText(StringRes4.dt_register_find_your_team_by_name);
                orgNameView.setText(orgName);
            }
            return;
        }
        surgeon.surgeon$dispatch("-1400428782", new Object[]{this});
    }

    /**
     * Reverses refreshViews for the shared views. The create entry is shown here whatever the
     * source, unlike in list mode.
     */
    public final void showJoinTeamLayout() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "250646573")) {
            ViewUtils.setVisibility(titleView, View.GONE);
            ViewUtils.setVisibility(contentView, View.GONE);
            ViewUtils.setVisibility(searchLayout, View.GONE);
            ViewUtils.setVisibility(idLayout, View.GONE);
            ViewUtils.setVisibility(qrcodeLayout, View.GONE);
            ViewUtils.setVisibility(idLayout, View.GONE);

            ViewUtils.setVisibility(joinOtherLayout, View.VISIBLE);
            ViewUtils.setVisibility(joinTeamLayout, View.VISIBLE);

            ViewUtils.setVisibility(createLayout, View.VISIBLE);
            return;
        }
        surgeon.surgeon$dispatch("250646573", new Object[]{this});
    }

    /**
     * Example: org_name set with an empty corp_id counts as no match, so the list is shown with
     * that name in the hint.
     */
    public final boolean hasOrgInfo() {
        ISurgeon surgeon = $surgeonFlag;
        return !InstrumentAPI.support(surgeon, "1033925627") ? (!TextUtils.isEmpty(orgName) && !TextUtils.isEmpty(corpId)) : ((Boolean) surgeon.surgeon$dispatch("1033925627", new Object[]{this})).booleanValue();
    }
}
