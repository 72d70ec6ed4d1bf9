/*
 * Shows a one-tap phone sign-up screen with three routes: register with the detected number,
 * register with another number, or log in with Alipay. onCreate sets the layout, initView wires
 * the buttons, and initData fills in the phone info, either from the launching intent or from an
 * asynchronous request whose result is applied half a second later on the main thread.
 * bindPhoneInfo shows the number and creates the privacy helper. Once that helper exists, the
 * detected-number and Alipay handlers ask it whether consent is still needed, and if so they go
 * through checkPrivacyThen, which runs the chosen action only after the user confirms a privacy
 * panel. The class also acts as the identify view, showing loading, errors and re-verification
 * pages. Most methods first offer the call to an instrumentation hook and skip their own body when
 * the hook takes it.
 */
package com.alibaba.android.user.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.idl.LoginResultModel;
import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkui.dialog.DtAlertDialogFragment;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.dingtalkui.widget.loading.DtLoadingView;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.identify.AlipayIdentifier;
import com.alibaba.android.user.identify.IdentifyContract;
import com.alibaba.android.user.identify.tasks.IdentifyBaseTask;
import com.alibaba.android.user.identify.tasks.AlipayLoginTask;
import com.alibaba.android.user.identify.tasks.RegisterByPhoneTask;
import com.alibaba.android.user.login.v3.panel.PrivacyPanel;
import com.alibaba.android.user.login.widget.SimCardSwitchDialog;
import com.alibaba.dingtalk.android.phoneauth.PhoneAuthInterface;
import com.alibaba.dingtalk.android.phoneauth.model.LoginPhoneInfoObject;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.ResourceUtils;
import unnamed.PrivacyHelper;
import unnamed.IdRes2;
import unnamed.LoginFeatureFlags;
import unnamed.ViewUtils;
import unnamed.LoginInitHelper;
import unnamed.LogUtils;
import unnamed.ProtocolLinks;
import unnamed.ConstantIds;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.MainHandler2;
import unnamed.ColorRes2;
import unnamed.IdentifyViewAdapter;
import unnamed.ProtocolLinkMovement;
import unnamed.LoginFlowHelper;
import unnamed.LayoutRes2;

public class PhoneAuthActivity extends UserBaseActivity implements IdentifyContract.IdentifyView {
    /**
     * Hook checked at the top of most methods: when InstrumentAPI.support accepts the method id,
     * surgeon$dispatch receives the receiver and the arguments, and the body that follows is
     * skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Holds the phone-number UI, which stays hidden until phone info is shown; it is also the
     * parent that the privacy panel is built on.
     */
    public ViewGroup mAuthContainer;
    /**
     * Read from the "areaCode" intent extra and passed unchanged to both register routes; it is
     * null if the extra is absent.
     */
    public String mAreaCode;
    public View mPhoneNumHint;
    /**
     * Read from the "intent_key_new_process" extra, defaulting to false; when true, the Alipay
     * entry is hidden.
     */
    public boolean mNewProcess;
    /**
     * Read from the "phone" intent extra; it is sent to the next screen as is and is not the
     * detected number shown on this page.
     */
    public String mPhoneNumber;
    /**
     * Null until bindPhoneInfo runs; while it is null, the click handlers skip the consent check
     * and act at once.
     */
    public PrivacyHelper mPrivacyHelper;
    /**
     * Built on the first checkPrivacyThen call and reused after that.
     */
    public PrivacyPanel mPrivacyPanel;
    public TextView mPhoneNumText;
    public TextView mProtocalText;
    /**
     * Detected phone info from the intent or from the request; it supplies the shown number and
     * the carrier protocol link, and it is forwarded on local-number registration.
     */
    public LoginPhoneInfoObject mPhoneInfo;
    public TextView mSupportTipText;
    public DtLoadingView mLoadingView;

    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1639133812")) {
            surgeon.surgeon$dispatch("1639133812", new Object[]{this});
            return;
        }
        this.mPhoneNumText = (TextView) findViewById(IdRes2.tv_phone_num);
        this.mSupportTipText = (TextView) findViewById(IdRes2.tv_phone_support_tip);
        this.mProtocalText = (TextView) findViewById(IdRes2.tv_protocol);
        this.mLoadingView = (DtLoadingView) findViewById(IdRes2.view_loading);
        this.mPhoneNumHint = findViewById(IdRes2.tv_phone_num_hint);
        LoginInitHelper.init();
        // The hint opens the SIM switch dialog; if switching fails, a toast is shown built by
        // formatting the SIM hint string with the mobile-data string as its one argument.
        this.mPhoneNumHint.setVisibility(View.VISIBLE);
        this.mPhoneNumHint.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1588632595")) {
                    surgeon.surgeon$dispatch("-1588632595", new Object[]{this, view});
                    return;
                }
                SimCardSwitchDialog.newInstance().setFailCallback(new SimCardSwitchDialog.FailCallback() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onFailure() {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "558416720")) {
                            surgeon.surgeon$dispatch("558416720", new Object[]{this});
                            return;
                        }
                        ActivityUtils.showToast(String.format(ResourceUtils.getString(StringRes4.dt_register_sim_card_hint), ResourceUtils.getString(StringRes4.dt_register_sim_card_hint_mobile_data)));
                    }
                }).show(PhoneAuthActivity.this);
            }
        });
        this.mLoadingView.setColor(ResourceUtils.getColor(ColorRes2.ui_common_level2_base_color));
        this.mAuthContainer = (ViewGroup) findViewById(IdRes2.rl_phone_auth_container);
        // The support tip text comes from the PhoneAuthInterface singleton rather than from a
        // local resource.
        this.mSupportTipText.setText(PhoneAuthInterface.getInstance().getSupportTip());
        DtButton localNumberButton = (DtButton) findViewById(IdRes2.btn_login_with_phone_detected);
        localNumberButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(final View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "696230860")) {
                    surgeon.surgeon$dispatch("696230860", new Object[]{this, view});
                    return;
                }
                // The consent check runs only when the helper exists and reports that confirmation
                // is needed; otherwise the registration starts directly.
                if (PhoneAuthActivity.this.mPrivacyHelper != null && PhoneAuthActivity.this.mPrivacyHelper.needsPrivacyConfirm()) {
                    // The clicked view is captured so the analytics click logged later in
                    // registerByLocalNum still refers to this button after the panel is confirmed.
                    PhoneAuthActivity.this.checkPrivacyThen(() -> startLocalRegister(view));
                    return;
                }
                PhoneAuthActivity.this.registerByLocalNum(view);
            }

            private void startLocalRegister(View view) {
                PhoneAuthActivity.this.registerByLocalNum(view);
            }
        });
        DtButton otherNumberButton = (DtButton) findViewById(IdRes2.btn_login_with_phone_another);
        otherNumberButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1313872981")) {
                    surgeon.surgeon$dispatch("-1313872981", new Object[]{this, view});
                    return;
                }
                // Logs the click, then opens the normal phone registration with the intent's
                // number and area code and an empty fourth argument; this route never asks for
                // privacy consent here.
                DoraemonUT.uploadClickPropsWithSpmD(view, "normal_register_click", null, "normal_register_click");
                LoginFlowHelper.startPhoneRegister(PhoneAuthActivity.this, PhoneAuthActivity.this.mPhoneNumber, PhoneAuthActivity.this.mAreaCode, "");
            }
        });
        // Both buttons get the same side margins; their layout params must be MarginLayoutParams
        // for setHorizontalMargin to work.
        setHorizontalMargin(localNumberButton);
        setHorizontalMargin(otherNumberButton);
        // When the flag is on, the Alipay entry is set up in initData once the intent has been read
        if (!LoginFeatureFlags.isPhoneAuthAlipayEntranceFixEnabled()) {
            if (this.mNewProcess) {
                findViewById(IdRes2.login_alipay).setVisibility(View.GONE);
            } else {
                findViewById(IdRes2.login_alipay).setVisibility(View.VISIBLE);
                findViewById(IdRes2.login_alipay).setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(final View view) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "970990474")) {
                            surgeon.surgeon$dispatch("970990474", new Object[]{this, view});
                            return;
                        }
                        if (PhoneAuthActivity.this.mPrivacyHelper != null && PhoneAuthActivity.this.mPrivacyHelper.needsPrivacyConfirm()) {
                            PhoneAuthActivity.this.checkPrivacyThen(() -> loginAlipayAfterPrivacy(view));
                            return;
                        }
                        PhoneAuthActivity.this.loginByAlipay(view);
                    }

                    private void loginAlipayAfterPrivacy(View view) {
                        PhoneAuthActivity.this.loginByAlipay(view);
                    }
                });
            }
        }
        // Set after wiring, so this text replaces whatever label the layout gave the button.
        localNumberButton.setText(getString(StringRes4.dt_quick_register));
    }

    public final void initData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1666866353")) {
            surgeon.surgeon$dispatch("-1666866353", new Object[]{this});
            return;
        }
        // Prepares a register-by-phone task with empty params before the intent is read; the task
        // object is not kept afterwards.
        new RegisterByPhoneTask(this, "register_by_phone").prepare(new IdentifyBaseTask.TaskParams());
        Intent intent = getIntent();
        // A null intent falls through to the network request below, the same as an intent without
        // phone info.
        if (intent != null) {
            this.mPhoneInfo = (LoginPhoneInfoObject) intent.getParcelableExtra("intent_key_login_phone_info");
            this.mPhoneNumber = intent.getStringExtra("phone");
            this.mAreaCode = intent.getStringExtra("areaCode");
            this.mNewProcess = intent.getBooleanExtra("intent_key_new_process", false);
            // Running this after mNewProcess has been read lets the button's visibility follow the
            // intent's value.
            if (LoginFeatureFlags.isPhoneAuthAlipayEntranceFixEnabled()) {
                setupAlipayButton();
            }
            // Phone info already came with the intent, so the container is shown at once, no
            // request is made, and the method returns.
            if (this.mPhoneInfo != null) {
                ViewUtils.setVisibility(this.mAuthContainer, View.VISIBLE);
                ViewUtils.setVisibility(this.mLoadingView, View.GONE);
                bindPhoneInfo(this.mPhoneInfo);
                return;
            }
        }
        // No phone info yet, so the spinner shows while PhoneAuthInterface fetches it
        // asynchronously.
        this.mLoadingView.setVisibility(View.VISIBLE);
        PhoneAuthInterface.getInstance().requestPhoneInfo(new ApiEventListener<LoginPhoneInfoObject>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1388593180")) {
                    surgeon.surgeon$dispatch("1388593180", new Object[]{this, data, progress});
                }
            }

            @Override
            public void onDataReceived(final LoginPhoneInfoObject loginPhoneInfoObject) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1887178465")) {
                    surgeon.surgeon$dispatch("-1887178465", new Object[]{this, loginPhoneInfoObject});
                    return;
                }
                // The result is applied on the main handler after 500 ms; mPhoneInfo is only
                // assigned inside the runnable, so it stays null until then, and bindPhoneInfo's
                // isActive check covers an activity that finished during the delay.
                MainHandler2.getMainHandler().postDelayed(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1160941131")) {
                            surgeon.surgeon$dispatch("-1160941131", new Object[]{this});
                            return;
                        }
                        ViewUtils.setVisibility(PhoneAuthActivity.this.mAuthContainer, View.VISIBLE);
                        ViewUtils.setVisibility(PhoneAuthActivity.this.mLoadingView, View.GONE);
                        PhoneAuthActivity.this.mPhoneInfo = loginPhoneInfoObject;
                        PhoneAuthActivity.this.bindPhoneInfo(PhoneAuthActivity.this.mPhoneInfo);
                    }
                }, 500L);
            }

            @Override
            public void onException(String code, final String message) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2061794761")) {
                    surgeon.surgeon$dispatch("-2061794761", new Object[]{this, code, message});
                    return;
                }
                // On failure the spinner is hidden but the container stays hidden; showError gets
                // an empty code, so for example a failure with message m always goes to
                // showErrorToast("", m) and never to the "11601" dialog.
                MainHandler2.getMainHandler().postDelayed(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1326571702")) {
                            surgeon.surgeon$dispatch("1326571702", new Object[]{this});
                            return;
                        }
                        ViewUtils.setVisibility(PhoneAuthActivity.this.mLoadingView, View.GONE);
                        PhoneAuthActivity.this.showError("", message);
                    }
                }, 500L);
            }
        });
    }

    public final void bindPhoneInfo(LoginPhoneInfoObject loginPhoneInfoObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "469416646")) {
            surgeon.surgeon$dispatch("469416646", new Object[]{this, loginPhoneInfoObject});
            return;
        }
        // Does nothing for null info or when the activity is no longer alive, such as when the
        // delayed post fires after finish.
        if (loginPhoneInfoObject == null || !isActive()) {
            return;
        }
        this.mPhoneNumText.setText(loginPhoneInfoObject.getPhoneNumber());
        // Creates a fresh helper on each call, replacing any earlier one; buildProtocolLinks reads
        // the mPhoneInfo field, not the argument, so both callers set that field before calling.
        this.mPrivacyHelper = new PrivacyHelper(this.mProtocalText, (CheckBox) findViewById(IdRes2.cb_privacy), findViewById(IdRes2.rl_privacy_container), buildProtocolLinks());
        // Without this movement method, the link spans in the protocol text would not respond to
        // taps.
        this.mProtocalText.setMovementMethod(ProtocolLinkMovement.getInstance());
    }

    /**
     * Returns an empty array when there is no phone info. Otherwise it returns three links: first
     * the carrier link, with name and URL from the phone info, then the service terms and privacy
     * policy links from string resources. The type codes 4, 2 and 1 are passed to ProtocolLink
     * unchanged.
     */
    public final ProtocolLinks.ProtocolLink[] buildProtocolLinks() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-519644132")) {
            return (ProtocolLinks.ProtocolLink[]) surgeon.surgeon$dispatch("-519644132", new Object[]{this});
        } else if (this.mPhoneInfo == null) {
            return new ProtocolLinks.ProtocolLink[0];
        } else {
            ProtocolLinks.ProtocolLink serviceTermsLink = new ProtocolLinks.ProtocolLink(2, ResourceUtils.getString(StringRes4.dt_privacy_service_link_lite));
            ProtocolLinks.ProtocolLink privacyPolicyLink = new ProtocolLinks.ProtocolLink(1, ResourceUtils.getString(StringRes4.dt_privacy_policy_link_lite));
            ProtocolLinks.ProtocolLink carrierLink = new ProtocolLinks.ProtocolLink(4, this.mPhoneInfo.getProtocolName());
            carrierLink.setUrl(this.mPhoneInfo.getProtocolUrl());
            return new ProtocolLinks.ProtocolLink[]{carrierLink, serviceTermsLink, privacyPolicyLink};
        }
    }

    /** Shows the privacy panel and runs the action once the user agrees. */
    public final void checkPrivacyThen(final Runnable runnable) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1623728301")) {
            surgeon.surgeon$dispatch("-1623728301", new Object[]{this, runnable});
            return;
        }
        // The title and links are fixed when the panel is first created; later changes to
        // mPhoneInfo do not reach an existing panel.
        if (this.mPrivacyPanel == null) {
            this.mPrivacyPanel = new PrivacyPanel(this, this.mAuthContainer);
            this.mPrivacyPanel.setTitle(getString(StringRes4.dt_login_agree_privacy_then_register));
            this.mPrivacyPanel.setProtocolLinks(buildProtocolLinks());
        }
        // The listener is replaced on every call, so a confirm runs only the runnable from the
        // latest call.
        this.mPrivacyPanel.setConfirmListener(new PrivacyPanel.PrivacyConfirmListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onPrivacyConfirm() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "735702017")) {
                    surgeon.surgeon$dispatch("735702017", new Object[]{this});
                    return;
                }
                LogUtils.log("PhoneAuthActivity", "user privacy check");
                // Ticking the helper means the next tap passes needsPrivacyConfirm without the
                // panel; the helper is non-null here because every caller checks it before calling
                // checkPrivacyThen.
                PhoneAuthActivity.this.mPrivacyHelper.setChecked(true);
                runnable.run();
            }

            @Override
            public void onPrivacyCancel() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1997101551")) {
                    surgeon.surgeon$dispatch("1997101551", new Object[]{this});
                    return;
                }
                // Cancel only logs; the pending action is dropped and the user must tap the button
                // again.
                LogUtils.log("PhoneAuthActivity", "user privacy cancel");
            }
        });
        this.mPrivacyPanel.show();
    }

    public final void loginByAlipay(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "472909786")) {
            surgeon.surgeon$dispatch("472909786", new Object[]{this, view});
            return;
        }
        DoraemonUT.uploadClickPropsWithSpmD(view, "Alipay_login", null, "Alipay_login");
        // Builds a login task tagged "phone_auth_alipay" with an empty first param, then hands it
        // to AlipayIdentifier together with an IdentifyViewAdapter wrapping this activity and
        // starts identifyByAlipay.
        AlipayLoginTask alipayLoginTask = new AlipayLoginTask(this, "login");
        alipayLoginTask.prepare(new IdentifyBaseTask.TaskParams("", null, "phone_auth_alipay"));
        new AlipayIdentifier(new IdentifyViewAdapter(this), alipayLoginTask).identifyByAlipay();
    }

    public final void registerByLocalNum(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-607648050")) {
            surgeon.surgeon$dispatch("-607648050", new Object[]{this, view});
            return;
        }
        DoraemonUT.uploadClickPropsWithSpmD(view, "local_num_register_click", null, "local_num_register_click");
        // The detected phone info goes to the next screen, so the number is not looked up again
        // there; the number and area code this page was given go with it.
        LoginFlowHelper.startLocalNumRegister(this, true, this.mPhoneNumber, this.mAreaCode, this.mPhoneInfo, null);
        // Finishing removes this screen, so going back from the registration screen does not
        // return here.
        finish();
    }

    /**
     * Same Alipay setup as the flag-off branch in initView, but called from initData after the
     * intent extras are read; when mNewProcess is true, only the button is hidden and no listener
     * is set.
     */
    public final void setupAlipayButton() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1927784558")) {
            surgeon.surgeon$dispatch("-1927784558", new Object[]{this});
        } else if (this.mNewProcess) {
            findViewById(IdRes2.login_alipay).setVisibility(View.GONE);
        } else {
            findViewById(IdRes2.login_alipay).setVisibility(View.VISIBLE);
            findViewById(IdRes2.login_alipay).setOnClickListener(new View.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(final View view) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-764353753")) {
                        surgeon.surgeon$dispatch("-764353753", new Object[]{this, view});
                        return;
                    }
                    // Same consent gate as the detected-number button: the panel appears only if
                    // phone info has been bound and the helper still needs confirmation.
                    if (PhoneAuthActivity.this.mPrivacyHelper != null && PhoneAuthActivity.this.mPrivacyHelper.needsPrivacyConfirm()) {
                        PhoneAuthActivity.this.checkPrivacyThen(() -> loginAlipayAfterPrivacy(view));
                        return;
                    }
                    PhoneAuthActivity.this.loginByAlipay(view);
                }

                private void loginAlipayAfterPrivacy(View view) {
                    PhoneAuthActivity.this.loginByAlipay(view);
                }
            });
        }
    }

    public final void setHorizontalMargin(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-428096335")) {
            surgeon.surgeon$dispatch("-428096335", new Object[]{this, view});
            return;
        }
        // The cast throws ClassCastException if the view's parent does not give it
        // MarginLayoutParams; the params are set back on the view so the new margins are applied.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Left and right margins both get the shared ConstantIds.horizontalMargin value.
        int margin = ConstantIds.horizontalMargin;
        marginLayoutParams.rightMargin = margin;
        marginLayoutParams.leftMargin = margin;
        view.setLayoutParams(marginLayoutParams);
    }

    @Override
    public void showLoading() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1907145762")) {
            surgeon.surgeon$dispatch("1907145762", new Object[]{this});
            return;
        }
        // The loading dialog is only shown while the activity is alive, avoiding dialog work on a
        // finished or finishing activity.
        if (isActive()) {
            showLoadingDialog();
        }
    }

    @Override
    public void dismissLoading() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-322735401")) {
            surgeon.surgeon$dispatch("-322735401", new Object[]{this});
            return;
        }
        // Matches showLoading: dismissal is also skipped once the activity is no longer alive.
        if (isActive()) {
            dismissLoadingDialog();
        }
    }

    @Override
    public void showNeedIdentifyAgain(String url) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-520134166")) {
            surgeon.surgeon$dispatch("-520134166", new Object[]{this, url});
            return;
        }
        // Opens the given URL in the runtime's no-login web view, passing it in a Bundle under the
        // key "url".
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToNoLoginCommonWebView(this, bundle);
    }

    @Override
    public void showError(String code, String reason) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-175001558")) {
            surgeon.surgeon$dispatch("-175001558", new Object[]{this, code, reason});
            return;
        }
        // Errors that arrive after the activity is gone are dropped.
        if (!isActive()) {
            return;
        }
        // Only the code "11601" gets a cancelable dialog whose positive button closes this screen;
        // every other code, including the empty one from a failed phone-info request, becomes an
        // error toast.
        if ("11601".equals(code)) {
            DtAlertDialogFragment.Builder builder = new DtAlertDialogFragment.Builder(this, getSupportFragmentManager());
            ((DtAlertDialogFragment.Builder) builder.setMessage(reason).setPositiveButton(getString(StringRes4.dt_login_immediate), new DialogInterface.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "484167849")) {
                        surgeon.surgeon$dispatch("484167849", new Object[]{this, dialog, which});
                        return;
                    }
                    PhoneAuthActivity.this.finish();
                }
            })).setCancelable(true);
            builder.show();
            return;
        }
        ActivityUtils.showErrorToast(code, reason);
    }

    @Override
    public void onCreate(Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1845162310")) {
            surgeon.surgeon$dispatch("1845162310", new Object[]{this, bundle});
            return;
        }
        // The layout must be set before initView, because initView looks up its views with
        // findViewById; initView must run before initData, which uses mLoadingView and
        // mAuthContainer.
        super.onCreate(bundle);
        setContentView(LayoutRes2.layout_phone_auth_activity);
        // The toolbar divider is hidden and the title is cleared, so the action bar shows no text
        // on this page.
        hideToolbarDivide();
        this.mActionBar.setTitle("");
        initView();
        initData();
    }

    @Override
    public String getPageName() {
        ISurgeon surgeon = $surgeonFlag;
        // Fixed page name used for analytics unless the hook supplies another.
        return InstrumentAPI.support(surgeon, "1618671087") ? (String) surgeon.surgeon$dispatch("1618671087", new Object[]{this}) : "Page_local_num_register";
    }

    @Override
    public String getPageSpmCnt() {
        ISurgeon surgeon = $surgeonFlag;
        // Fixed analytics page code, returned as is unless the hook supplies another.
        return InstrumentAPI.support(surgeon, "1431614397") ? (String) surgeon.surgeon$dispatch("1431614397", new Object[]{this}) : "a2q3c.b18605539";
    }

    @Override
    public void showSuccess(LoginResultModel loginResultModel) {
        // Beyond the hook there is no body, so a success result reaching this view has no effect
        // here.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-972587366")) {
            surgeon.surgeon$dispatch("-972587366", new Object[]{this, loginResultModel});
        }
    }

    @Override
    public void showError(int type, String code, String reason) {
        // This overload with a type is a no-op apart from the hook; only the two-argument
        // showError shows anything.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-268531135")) {
            surgeon.surgeon$dispatch("-268531135", new Object[]{this, type, code, reason});
        }
    }

    @Override
    public void showNeedIdentifyAgain(String str, String str2, String str3, String str4) {
        // This four-argument overload is a no-op apart from the hook; only the single-URL overload
        // opens a page.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2132234312")) {
            surgeon.surgeon$dispatch("2132234312", new Object[]{this, str, str2, str3, str4});
        }
    }

    @Override
    public void setPresenter(BasePresenter basePresenter) {
        // The presenter is not stored; the method does nothing apart from the hook.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1452137919")) {
            surgeon.surgeon$dispatch("1452137919", new Object[]{this, basePresenter});
        }
    }

    @Override
    public boolean isActive() {
        ISurgeon surgeon = $surgeonFlag;
        // Delegates to ActivityUtils.isAlive; this result guards bindPhoneInfo, showError and the
        // loading dialog methods.
        return InstrumentAPI.support(surgeon, "1247766429") ? (Boolean) surgeon.surgeon$dispatch("1247766429", new Object[]{this}) : ActivityUtils.isAlive(this);
    }
}
