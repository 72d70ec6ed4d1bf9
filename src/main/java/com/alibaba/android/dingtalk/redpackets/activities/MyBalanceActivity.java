/*
 * Shows the signed-in user's red-packet wallet: a header with balances and the Alipay binding
 * state, a menu for sending packets or unbinding, and a two-tab pager of received and sent
 * packets. onCreate binds the views, reads a per-user cached Alipay account and calls
 * loadBindInfo, which asks the server for the bound account and, if there is none, for the
 * balances. The bindedAlipay field is the shared state: refreshBindingViews and
 * onCreateOptionsMenu both branch on it, and refreshBindingViews invalidates the menu so the menu
 * is rebuilt to match. Withdraw and unbind both go through checkPayPassword first, which leads
 * either to requestAlipayAuth and then bindAlipayAccount, or to unbindAlipayAccount; each success
 * ends in loadBindInfo again. Nearly every method first asks the class's ISurgeon whether it
 * supports that method's key and, if so, hands the call to it and skips its own body.
 */
package com.alibaba.android.dingtalk.redpackets.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aliaba.android.dingtalk.redpackets.base.RedPacketInterface;
import com.alibaba.android.dingtalk.alipayinterface.PayInterface;
import com.alibaba.android.dingtalk.redpackets.RedPacketsBaseActivity;
import com.alibaba.android.dingtalk.redpackets.fragments.ReceivedRedPacketsFragment;
import com.alibaba.android.dingtalk.redpackets.fragments.SentRedPacketsFragment;
import com.alibaba.android.dingtalk.redpackets.manager.SendRedPacketFromDetailManager;
import com.alibaba.android.dingtalk.redpackets.models.BalanceObject;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.wallet.util.AlipayUtils;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.JKViewPager;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.indicator.PagerSlidingTabStrip;
import com.alibaba.android.dingtalkbase.widgets.views.CustomDialog;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.reflect.Method;

import unnamed.ActivityUtils;
import unnamed.ApiRequests;
import unnamed.AmountUtils;
import unnamed.AuthResult;
import unnamed.BalanceManager;
import unnamed.BindResult;
import unnamed.ImLogger;
import unnamed.IntentExtras;
import unnamed.NumberParser;
import unnamed.PreferenceUtils;
import unnamed.R;
import unnamed.ResourceUtils;
import unnamed.SpmTracker;
import unnamed.UserNameUtils;

/**
 * My balance activity. Include: balance query, alipay binding, received and sent packets list.
 *
 */
public class MyBalanceActivity extends RedPacketsBaseActivity {

    /**
     * Checked at the start of nearly every method. While it is null or does not support a method's
     * key, that method runs its own body. Each anonymous class below keeps its own flag of the
     * same name, so they are consulted separately.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * refreshBindingViews hides this container while withdrawing is forbidden. It updates the
     * bound and unbound sub-layouts only while this container is visible.
     */
    public View headerLayout;
    /**
     * Shown when no Alipay account is bound, both by refreshBindingViews and by the balance
     * callback in loadBindInfo. bindAlipayLayout takes its place once an account is known.
     */
    public View bindIntroLayout;
    public View bindAlipayLayout;
    /**
     * Withdraw button. Its click starts the password check with action 0. Its label switches
     * between the apply and apply-empty strings depending on whether the red-packet balance is
     * zero.
     */
    public Button applyButton;
    public TextView availableMoney;

    /**
     * Title above availableMoney. It is switched to the balance-tips text when the balance query
     * reports an enable value other than 1.
     */
    public TextView availableMoneyTitle;

    /**
     * Holds the red-packet balance followed by the yuan suffix. Its row is visible only while the
     * balance query reports enable 1 with a non-zero balance.
     */
    public TextView unavailableMoney;
    public View unavailableMoneyLayout;

    public AvatarImageView myAvatar;
    public TextView myNick;

    public TextView alipayAccount;

    /**
     * Bound Alipay account, or empty or null when none is bound. It is seeded from preferences
     * under the current uid followed by "binded_alipay", then replaced by the server answer in
     * loadBindInfo. The menu and the header both branch on TextUtils.isEmpty of this value.
     */
    public String bindedAlipay;
	/**
	 * Last red-packet balance string from the balance query. It is only set while no account is
	 * bound, and bindAlipayAccount reads it to title its success dialog.
	 */
	public String balance ;

    public ViewPager viewPager;
    public PagerSlidingTabStrip indicator;
    /**
     * Created once in onCreate, and only if it is still null.
     */
    public RedpacketsPagerAdapter pagerAdapter;

    /**
     * Created lazily by the pager adapter and kept here so the bind-success dialog can ask the
     * received list to reload.
     */
    public ReceivedRedPacketsFragment receivedFragment;
    public SentRedPacketsFragment sentFragment;

    /**
     * Shared small constants. 0 and 1 are tab positions, 2 is the id of the "more" submenu, 3 the
     * unbind item id and 4 the send item id. The values 1 to 3 also serve as menu order values.
     */
    public final int indexZero = 0;
    public final int indexOne = 1;
    public final int indexTwo = 2;
    public final int indexThree = 3;
    public final int indexFour = 4;

    /**
     * Tab titles by pager position. The order must match getItem, which returns the received
     * fragment for position 0 and the sent fragment for any other position.
     */
    public final int[] tabTitleResIds = new int[] {
            R.string.redpackets_received, R.string.redpackets_sent
    };

    /**
     * Builds the views and wires the withdraw button. bindedAlipay is read from preferences before
     * loadBindInfo runs, so its first refreshBindingViews already reflects the cached account.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When $surgeonFlag supports this key, the whole call is handed to it and nothing below
        // runs. The same guard opens the other methods.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-910700745")) {
            surgeon.surgeon$dispatch("-910700745", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setSupportSkin(false);
        setContentView(R.layout.activity_my_balance);
        headerLayout = findViewById(R.id.layout_header);
        applyButton = (Button) findViewById(R.id.tv_apply);
        availableMoneyTitle = (TextView) findViewById(R.id.tv_available_money_title);
        availableMoney = (TextView) findViewById(R.id.tv_available_money);
        unavailableMoney = (TextView) findViewById(R.id.tv_unavailable_money);
        unavailableMoneyLayout = findViewById(R.id.ll_unavailable_money);
        applyButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1121041380")) {
                    surgeon.surgeon$dispatch("-1121041380", new Object[]{this, view});
                    return;
                }
                SpmTracker.getTracker().ctrlClicked("redenvelope_withdraw_click");
                // Action 0 means a correct password leads on to Alipay authorization and binding.
                checkPayPassword(0);
            }
        });
        bindIntroLayout = findViewById(R.id.bind_intro_layout);
        bindAlipayLayout = findViewById(R.id.bind_alipay_layout);
        myAvatar = (AvatarImageView) findViewById(R.id.ai_my_avatar);
        myNick = (TextView) findViewById(R.id.tv_my_nick);
        alipayAccount = (TextView) findViewById(R.id.tv_alipay_account);
        // The key is the current uid followed by "binded_alipay", so each user on the device has a
        // separate cache. The default "" means no account is bound.
        bindedAlipay = PreferenceUtils.getString(this, UserContext.getInstance().getCurrentUid() + "binded_alipay", "");

        // Draws the cached state at once and starts the server query, which may overwrite
        // bindedAlipay.
        loadBindInfo();

        // view pager & indicator
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (PagerSlidingTabStrip) findViewById(R.id.indicator);
        viewPager = (JKViewPager) findViewById(R.id.view_pager);
        // A 1dp gap between pages, filled with the default divider drawable.
        viewPager.setPageMargin(ActivityUtils.dp2px(getApplicationContext(), 1.0F));
        viewPager.setPageMarginDrawable(getResources().getDrawable(R.drawable.default_divider));
        // Keeping two pages offscreen covers both tabs, so neither fragment is torn down when the
        // user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        // onCreate is the only place the adapter is set up, and the check keeps an existing
        // adapter.
        if (pagerAdapter == null) {
            pagerAdapter = new RedpacketsPagerAdapter(getSupportFragmentManager());
        }
        viewPager.setAdapter(pagerAdapter);
        // The strip takes its tabs and titles from the pager's adapter, so setAdapter must come
        // before this call.
        indicator.setViewPager(viewPager);
        indicator.setTextColorSeletor(R.drawable.redpackets_tab_text_bg);
        indicator.setBackgroundColor(ResourceUtils.getColor(R.color.ui_common_fg_color));
        // Starting tab comes from the intent and defaults to 0, the received list.
        int index = IntentExtras.getInt(getIntent(), "intent_key_redpacket_PAGE_INDEX", indexZero);
        // Only two tabs exist, so a requested index above 1 falls back to the first tab. For
        // example, 3 becomes 0.
        if (index > indexOne) {
            index = indexZero;
        }
        indicator.setCurrentItem(index);

        // The title is set only when the base activity provides an action bar.
        if (mActionBar != null) {
            mActionBar.setTitle(R.string.redpackets_my_wallet);
        }

    }

    /**
     * Runs again on each invalidate. refreshBindingViews triggers an invalidate after the binding
     * state changes.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-265830260")) {
            return (Boolean) surgeon.surgeon$dispatch("-265830260", new Object[]{this, menu});
        }
        // Clearing first keeps a rebuild from adding duplicate items.
        menu.clear();
        // Lets the "more" submenu show its icon; see setMenuIconsVisible.
        setMenuIconsVisible(menu, true);
        // With no account bound there is nothing to unbind, so only the send item (id 4) is placed
        // directly in the bar.
        if (TextUtils.isEmpty(bindedAlipay)) {
            menu.add(Menu.NONE, indexFour, indexOne, R.string.dt_red_mine_send_title).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        } else {
            // When bound, send (id 4) and unbind (id 3) sit under a "more" submenu with id 2.
            // Unbind is left out while withdrawing is forbidden.
            SubMenu subMenu = menu.addSubMenu(Menu.NONE, indexTwo, indexOne, R.string.redpackets_more);
            subMenu.setIcon(R.drawable.icon_more_white);
            MenuItem item = subMenu.getItem();
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            subMenu.add(Menu.NONE, indexFour, indexTwo, R.string.dt_red_mine_send_title);
            if (!RedPacketInterface.getInstance().isWithdrawForbidden()) {
                subMenu.add(Menu.NONE, indexThree, indexThree, R.string.redpackets_unbind);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Id 3 (unbind) asks for confirmation, then checks the password with action 1. Id 4 (send)
     * logs a click event and starts the send flow. Every id, handled or not, ends in the
     * superclass call, whose result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1162113476")) {
            return (Boolean) surgeon.surgeon$dispatch("1162113476", new Object[]{this, item});
        }

        if (item.getItemId() == indexThree) {
            new DDAppCompatAlertDialog.Builder(this)
                .setMessage(getString(R.string.redpackets_confirm_unbind))
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1615952295")) {
                            surgeon.surgeon$dispatch("-1615952295", new Object[]{this, dialog, which});
                            return;
                        }
                        // Any action other than 0 leads to unbinding once the password is
                        // accepted.
                        checkPayPassword(1);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
        } else if (item.getItemId() == indexFour) {
            // The event name tells the bar item shown when unbound apart from the submenu item
            // shown when bound.
            if (TextUtils.isEmpty(bindedAlipay)) {
                ((Statistics)Doraemon.getArtifact("STATISTICS")).ctrlClicked("chat_redenvelope_homepage_send_btn_click");
            } else {
                ((Statistics)Doraemon.getArtifact("STATISTICS")).ctrlClicked("chat_redenvelope_homepage_more_send_btn_click");
            }
            // A new send manager is made each time the item is chosen.
            SendRedPacketFromDetailManager sendRedPacketManager = new SendRedPacketFromDetailManager(this);
            sendRedPacketManager.start();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-button alert used for a wrong password and for password-check errors.
     */
    public final void showErrorDialog(String msg) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-199213463")) {
            surgeon.surgeon$dispatch("-199213463", new Object[]{this, msg});
            return;
        }
        new DDAppCompatAlertDialog.Builder(this).setPositiveButton(R.string.sure, null).setMessage(msg).show();
    }

    /**
     * Refreshes the views from the current bindedAlipay at once, then asks the server for the
     * bound account and syncs the current user. The account answer stores or clears bindedAlipay
     * and its preference entry, then refreshes the views again. This method is called from
     * onCreate, after a successful bind and after a successful unbind.
     */
    public final void loadBindInfo() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "797399422")) {
            surgeon.surgeon$dispatch("797399422", new Object[]{this});
            return;
        }

        // The event butler wraps this listener together with the activity, and the request
        // receives the wrapped listener.
        ApiEventListener<String> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<String>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(String account) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1312183910")) {
                    surgeon.surgeon$dispatch("1312183910", new Object[]{this, account});
                    return;
                }

                // An empty answer means no account is bound. The cache entry is dropped, and the
                // balances are fetched so the unbound header can show them.
                if (TextUtils.isEmpty(account)) {
                    // Not bind alipay.
                    bindedAlipay = null;
                    PreferenceUtils.remove(MyBalanceActivity.this, UserContext.getInstance().getCurrentUid() + "binded_alipay");
                    BalanceManager.getInstance().queryBalance(((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<BalanceObject>() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onDataReceived(BalanceObject balanceObject) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-1757497609")) {
                                surgeon.surgeon$dispatch("-1757497609", new Object[]{this, balanceObject});
                                return;
                            }

                            if (balanceObject != null) {
                                // With enable 1, the red-packet balance goes to the separate
                                // "unavailable" row, which is hidden when zero, and
                                // dingdingBalance is shown as available. With any other value, the
                                // red-packet balance itself is shown as available under the tips
                                // title, and the row is hidden.
                                if (balanceObject.enable == 1) {
                                    balance = balanceObject.hongbaoBalance;
                                    // For example, hongbaoBalance "12.50" gives the apply label
                                    // and the row text "12.50" followed by the yuan string. A zero
                                    // amount gives the apply-empty label and hides the row.
                                    if (AmountUtils.isZero(balance)) {
                                        applyButton.setText(R.string.redpackets_apply_empty);
                                        unavailableMoneyLayout.setVisibility(View.GONE);
                                    } else {
                                        applyButton.setText(R.string.redpackets_apply);
                                        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                                        builder.append(balance).append(getString(R.string.redpackets_yuan));
                                        unavailableMoney.setText(builder.toString());
                                        unavailableMoneyLayout.setVisibility(View.VISIBLE);
                                    }

                                    if (TextUtils.isEmpty(balanceObject.dingdingBalance)) {
                                        // A missing amount is shown as 0 with two decimals,
                                        // formatted in the default locale.
                                        availableMoney.setText(String.format("%.2f", 0.0));
                                    } else {
                                        availableMoney.setText(balanceObject.dingdingBalance);
                                    }
                                } else {
                                    balance = balanceObject.hongbaoBalance;
                                    availableMoneyTitle.setText(getString(R.string.redpackets_my_balance_tips));
                                    if (TextUtils.isEmpty(balance)) {
                                        availableMoney.setText(String.format("%.2f", 0.0));
                                    } else {
                                        availableMoney.setText(balance);
                                    }
                                    unavailableMoneyLayout.setVisibility(View.GONE);
                                }
                                // Both enable cases end with the intro layout shown, because a
                                // balance is only queried when nothing is bound.
                                bindIntroLayout.setVisibility(View.VISIBLE);
                                bindAlipayLayout.setVisibility(View.GONE);
                            } else {
                                // A null result changes no view and is only logged.
                                ImLogger.log("redpackets", "queryBalance", "queryBalance result is null !");
                            }
                        }

                        @Override
                        public void onException(String code, String reason) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "184966645")) {
                                surgeon.surgeon$dispatch("184966645", new Object[]{this, code, reason});
                                return;
                            }

                            // Shows and logs the error. The header keeps whatever it showed
                            // before.
                            ActivityUtils.showError(code, reason);
                            ImLogger.log("redpackets", "queryBalance", StringUtils.concat("queryBalance exception ", code, "", reason));
                        }

                        @Override
                        public void onProgress(Object data, int progress) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "1227435866")) {
                                surgeon.surgeon$dispatch("1227435866", new Object[]{this, data, progress});
                            }
                        }
                    }, ApiEventListener.class, MyBalanceActivity.this));
                } else {
                    // Bind alipay.
                    bindedAlipay = account;
                    // A non-empty answer becomes the bound account. It is cached for the next
                    // launch under the same per-user key.
                    PreferenceUtils.putString(MyBalanceActivity.this, UserContext.getInstance().getCurrentUid()
                            + "binded_alipay", account);
                }

                // Runs for both answers, so the header and the menu switch without depending on
                // the balance query.
                refreshBindingViews();
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-707402392")) {
                    surgeon.surgeon$dispatch("-707402392", new Object[]{this, code, reason});
                    return;
                }

                // A failed account query leaves bindedAlipay at its cached value and the views as
                // the first refresh drew them.
                ActivityUtils.showError(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1475428979")) {
                    surgeon.surgeon$dispatch("-1475428979", new Object[]{this, data, progress});
                }
            }
        }, ApiEventListener.class, this);

        // Draws the cached state before the request is sent.
        refreshBindingViews();

        ApiRequests.queryBindInfo(listener);

        // When an account is bound, refreshBindingViews reads the current user profile for the
        // avatar and nick.
        ContactInterface.getInterfaceImpl().syncCurrentUser();
    }

    /**
     * Fixed two-page adapter that also acts as the tab strip's custom tab provider. It reads and
     * fills the activity's fragment fields, so the activity keeps one instance of each list.
     */
    public class RedpacketsPagerAdapter extends FragmentPagerAdapter implements PagerSlidingTabStrip.CustomTabProvider {

        private static transient ISurgeon $surgeonFlag;

		public RedpacketsPagerAdapter(FragmentManager fm) {
            super(fm);
 		}

		/**
		 * Returns the cached fragment, or creates it on first use. Position 0 gives the received
		 * list and every other position the sent list.
		 */
		@Override
		public Fragment getItem(int index) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-942349562")) {
                return (Fragment) surgeon.surgeon$dispatch("-942349562", new Object[]{this, index});
            }

            if (index == indexZero) {
                if (receivedFragment == null) {
                    receivedFragment = new ReceivedRedPacketsFragment<>();
                }
                return receivedFragment;
            } else {
                if (sentFragment == null) {
                    sentFragment = new SentRedPacketsFragment<>();
                }
                return sentFragment;
            }
		}

		/**
		 * Must stay equal to the length of tabTitleResIds, because getPageTitle indexes that array
		 * directly.
		 */
		@Override
		public int getCount() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1922303424")) {
                return (Integer) surgeon.surgeon$dispatch("-1922303424", new Object[]{this});
            }
			return 2;
		}

		/**
		 * position must be 0 or 1, since the array has just two entries.
		 */
		@Override
		public CharSequence getPageTitle(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "197082346")) {
                return (CharSequence) surgeon.surgeon$dispatch("197082346", new Object[]{this, position});
            }
			return getString(tabTitleResIds[position]);
		}

		/**
		 * Returns 0 for every tab.
		 */
		@Override
		public int getNoticeColorResId(int position) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "315514648")) {
                return (Integer) surgeon.surgeon$dispatch("315514648", new Object[]{this, position});
            }
			return 0;
		}
    }

    /**
     * Bind alipay account to ding ding account.
     *
     * @param authCode the auth code
     * @param userId the user id
     */
    public final void bindAlipayAccount(String authCode, String userId) {
        // Called only from requestAlipayAuth with a non-empty auth code. The code and user id go
        // to AlipayUtils.bindAccount together with false, and the listener built below receives
        // the answer.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1376058360")) {
            surgeon.surgeon$dispatch("-1376058360", new Object[]{this, authCode, userId});
            return;
        }

        ApiEventListener<BindResult> listener = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<BindResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(BindResult data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1857046178")) {
                    surgeon.surgeon$dispatch("-1857046178", new Object[]{this, data});
                    return;
                }

                // Logged as soon as any answer arrives, before the result is checked.
                ImLogger.log("redpackets", "auth", "dingtalk bind success ");

                // A null answer ends here with no toast and no refresh.
                if (data == null) {
                    return;
                }

                // The success flag is read before close is called on the result, so data is not
                // used after close.
                boolean result = data.isSuccess();
                data.close();
                if (result) {
                    // Re-queries the bound account so the header switches to the bound layout.
                    loadBindInfo();
                    final CustomDialog dialog = new CustomDialog(MyBalanceActivity.this);
                    dialog.setPositiveText(getString(R.string.sure));
                    dialog.setMessageText(getString(R.string.dt_pay_alipay_bind_success_message_pro));
                    dialog.setNegativeVisible(false);
                    // The title naming the amount is added only for a non-empty balance other than
                    // the texts "0", "0.0" and "0.00". For example, "5.00" gets the title, while
                    // "0.00" or a balance never queried (null) does not.
                    if (!TextUtils.isEmpty(balance) && !"0".equals(balance) && !"0.0".equals(balance) && !"0.00".equals(balance)) {
                        dialog.setTitle(getString(R.string.redpackets_bind_success_title, balance));
                    }
                    dialog.setPositiveListener(new View.OnClickListener() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onClick(View v) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-620845940")) {
                                surgeon.surgeon$dispatch("-620845940", new Object[]{this, v});
                                return;
                            }

                            // The received fragment exists only once the pager has created it,
                            // hence the null check before asking it to reload with false.
                            if (receivedFragment != null) {
                                receivedFragment.reload(false);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    // A result that reports failure gets only a toast; bindedAlipay is not
                    // touched.
                    ActivityUtils.showToast(R.string.and_redpackets_alipay_bind_failed);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1151303066")) {
                    surgeon.surgeon$dispatch("-1151303066", new Object[]{this, errorCode, errorMessage});
                    return;
                }

                // Shows and logs the error. bindedAlipay and the views are left unchanged.
                ActivityUtils.showError(errorCode, errorMessage);
                ImLogger.log("redpackets", "auth", StringUtils.concat("dingtalk bind failed code :", errorCode, ",", errorMessage));
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-631423477")) {
                    surgeon.surgeon$dispatch("-631423477", new Object[]{this, data, progress});
                }
            }
        }, ApiEventListener.class, this);
        AlipayUtils.bindAccount(this, authCode, userId, false, listener);
    }

    /**
     * The header is hidden entirely while withdrawing is forbidden. Otherwise a bound account
     * shows the account, avatar and nick, and no account shows the withdraw button and bind tip.
     * The method ends by invalidating the menu, so onCreateOptionsMenu rebuilds it from the same
     * bindedAlipay.
     */
    public final void refreshBindingViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "82136658")) {
            surgeon.surgeon$dispatch("82136658", new Object[]{this});
            return;
        }

        if (RedPacketInterface.getInstance().isWithdrawForbidden()) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }

        // The sub-layouts are updated only while the header is visible, which is decided just
        // above.
        if (headerLayout.getVisibility() == View.VISIBLE) {

            if (!TextUtils.isEmpty(bindedAlipay)) {
                bindAlipayLayout.setVisibility(View.VISIBLE);
                bindIntroLayout.setVisibility(View.GONE);
               
                alipayAccount.setText(bindedAlipay);

                // A null profile leaves the avatar and nick as they were. The account text is
                // still set.
                UserProfileObject user = ContactInterface.getInterfaceImpl().getCurrentUserProfile();
                if (user != null) {
                    myAvatar.setAvatarInfo(UserNameUtils.getDisplayName(user), user.avatarMediaId);
                    myNick.setText(UserNameUtils.getDisplayName(user));
                }
            } else {
                // The tip view is looked up on each call rather than kept in a field.
                TextView tipTextView = (TextView) findViewById(R.id.tv_bind_tip);
                // When forbidden, the withdraw button is hidden and the undraw tip is shown.
                // Otherwise the button is visible and the bind tip is shown.
                if (RedPacketInterface.getInstance().isWithdrawForbidden()) {
                    applyButton.setVisibility(View.GONE);
                    tipTextView.setText(R.string.dt_pay_red_envelop_undraw_tips);
                } else {
                    applyButton.setVisibility(View.VISIBLE);
                    tipTextView.setText(R.string.redpackets_bind_tip);
                }
            }

        }

        // This makes the menu match the new binding state: send alone when unbound, or the "more"
        // submenu when bound.
        supportInvalidateOptionsMenu();
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1709242423")) {
            surgeon.surgeon$dispatch("1709242423", new Object[]{this});
            return;
        }

        super.onDestroy();
    }

    /**
     * Action 0 continues with Alipay authorization and binding; any other value continues with
     * unbinding. Both run only after the pay password is verified.
     */
    public final void checkPayPassword(final int action) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-61041415")) {
            surgeon.surgeon$dispatch("-61041415", new Object[]{this, action});
            return;
        }

        // Nothing starts on a finishing or destroyed activity.
        if (!ActivityUtils.isActivityAlive(MyBalanceActivity.this)) {
            return;
        }

        ApiEventListener<Boolean> listener = SpmTracker.wrapCallback(new ApiEventListener<Boolean>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Boolean isPwdOk) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-388808976")) {
                    surgeon.surgeon$dispatch("-388808976", new Object[]{this, isPwdOk});
                    return;
                }

                // Checked again because the answer can arrive after the activity has gone, and the
                // next steps touch its views and dialogs.
                if (!ActivityUtils.isActivityAlive(MyBalanceActivity.this)) {
                    return;
                }

                // NumberParser.isTrue decides. Any answer it does not accept as true shows the
                // password error dialog instead.
                if (NumberParser.isTrue(isPwdOk)) {
                    if (action == 0) {
                        requestAlipayAuth();
                    } else {
                        // Unbind
                        unbindAlipayAccount();
                    }
                } else {
                    showErrorDialog(getString(R.string.redpackets_pwd_error));
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1094057420")) {
                    surgeon.surgeon$dispatch("1094057420", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1218130919")) {
                    surgeon.surgeon$dispatch("1218130919", new Object[]{this, errorCode, errorMessage});
                    return;
                }

                // An error with an empty message shows nothing, so the user stays on the page
                // without feedback.
                if (!TextUtils.isEmpty(errorMessage)) {
                    showErrorDialog(errorMessage);
                }
            }
        }, ApiEventListener.class, MyBalanceActivity.this);

        // RedPacketInterface runs the verification, and the wrapped listener above receives its
        // outcome.
        RedPacketInterface.getInstance().verifyPayPassword(MyBalanceActivity.this, listener);

    }

    /**
     * Asks Alipay for account authorization. The result's auth code and user id are passed to
     * bindAlipayAccount.
     */
    public void requestAlipayAuth() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1954939632")) {
            surgeon.surgeon$dispatch("1954939632", new Object[]{this});
            return;
        }

        AlipayUtils.requestAuth(this, PayInterface.BizType.AccountAuth, new AlipayUtils.AlipayListener<AuthResult>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onResult(AuthResult result) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "531006432")) {
                    surgeon.surgeon$dispatch("531006432", new Object[]{this, result});
                    return;
                }

                if (result != null) {
                    String authCode = result.getAuthCode();
                    String userId = result.getUserId();
                    // A result without an auth code cannot be bound, so it is handled like a null
                    // result, with only a toast.
                    if (TextUtils.isEmpty(authCode)) {
                        ActivityUtils.showToast(getString(R.string.redpackets_alipay_bind_failed));
                    } else {
                        bindAlipayAccount(authCode, userId);
                    }
                } else {
                    ActivityUtils.showToast(getString(R.string.redpackets_alipay_bind_failed));
                }
            }
        });
    }

    /**
     * Asks the server to unbind. On success, the per-user cache and bindedAlipay are cleared
     * before loadBindInfo runs, so its immediate refresh already shows the unbound layout and
     * menu.
     */
    public final void unbindAlipayAccount() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-638363998")) {
            surgeon.surgeon$dispatch("-638363998", new Object[]{this});
            return;
        }

        ApiEventListener<Void> callback = ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Void data) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2038124378")) {
                    surgeon.surgeon$dispatch("-2038124378", new Object[]{this, data});
                    return;
                }

                PreferenceUtils.remove(MyBalanceActivity.this, UserContext.getInstance().getCurrentUid() + "binded_alipay");
                bindedAlipay = null;
                loadBindInfo();
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "774230245")) {
                    surgeon.surgeon$dispatch("774230245", new Object[]{this, code, reason});
                    return;
                }

                // On failure the binding state and views stay as they were.
                ActivityUtils.showError(code, reason);
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1938062922")) {
                    surgeon.surgeon$dispatch("1938062922", new Object[]{this, data, progress});
                }
            }
        }, ApiEventListener.class, this);

        ApiRequests.unbindAlipay(callback);
    }

    /**
     * Calls MenuBuilder.setOptionalIconsVisible through reflection so that submenu icons can show.
     * The call works only when menu is a MenuBuilder instance. Any failure, such as a missing
     * class or method or a menu of another type, is printed and ignored, and the menu is left as
     * it was.
     */
    @SuppressWarnings("unchecked")
    public final void setMenuIconsVisible(Menu menu, boolean visible) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-181919887")) {
            surgeon.surgeon$dispatch("-181919887", new Object[]{this, menu, visible});
            return;
        }

        try {
            Class menuBuilderClass = Class.forName("com.android.internal.view.menu.MenuBuilder");
            Method setOptionalIconsVisible =  menuBuilderClass.getDeclaredMethod("setOptionalIconsVisible", boolean.class);
            // The method is not public, so access must be granted before invoke.
            setOptionalIconsVisible.setAccessible(true);
            setOptionalIconsVisible.invoke(menu, visible);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
