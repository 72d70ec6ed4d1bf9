/*
 * Runs a screen where the user enters an area code, phone number and password, passes a
 * slide-to-verify captcha, and submits a report-loss request. UI events and the captcha component
 * feed one Handler. Message 10000 starts or restarts the captcha, messages 1 and 2 carry a captcha
 * status and coordinates in a Bundle, and 10001 marks the end of the slide animation. The slider,
 * target and arrow are plain Buttons placed by margins inside a FrameLayout, and a touch listener
 * moves them. Next sends the request with the SecureModel built from captcha data; an error dialog
 * restarts the captcha when it closes, and the area code arrives by local broadcast.
 */
package com.alibaba.android.user.login;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.idl.SecureModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.api.AuthorizationAPI;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.impl.statistics.ut.DoraemonUT;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.nocaptcha.INoCaptchaComponent;

import java.util.HashMap;
import java.util.Map;

import unnamed.IdRes2;
import unnamed.AuthorizationApiProvider;
import unnamed.Logger;
import unnamed.LogUtils;
import unnamed.LayoutRes2;
import unnamed.CaptchaUtils;
import unnamed.ActivityUtils;
import unnamed.StringRes4;
import unnamed.DrawableRes4;
import unnamed.AppContextHolder;
import unnamed.LoginFlowHelper;
import unnamed.DeviceIdUtil;

public class ReportLossActivity extends UserBaseActivity {
    /**
     * Every method below first asks InstrumentAPI.support whether this flag handles the method's
     * string key. If it does, the arguments go to surgeon$dispatch and the local body is skipped,
     * and the dispatched value is returned where the method has a result. Each anonymous class
     * repeats this pattern with its own static flag.
     */
    private static transient ISurgeon $surgeonFlag;
    public static final String TAG = "ReportLossActivity";

    /**
     * Seeded with LoginUtils' default in initView and overwritten by the area broadcast;
     * submitReportLoss prefixes its text to the number.
     */
    public TextView areaCodeView;
    public EditText phoneInput;
    public EditText passwordInput;
    /**
     * Inflated by createNextButton and disabled at first; the text watcher and captcha status
     * messages toggle it.
     */
    public TextView nextButton;

    /**
     * Hosts the three generated buttons. securityContainer is shown while the slider is active,
     * securityInitFailView on setup or verification failure (tapping it retries through onClick),
     * and securityResult after a verified slide.
     */
    public FrameLayout securityLayout;
    public View securityContainer;
    public View securityInitFailView;
    public View securityResult;

    public ProgressBar loadingBar;
    public View actionButtonView;
    public MenuItem menuItem;
    public Button sliderButton;
    public Button targetButton;
    public Button arrowButton;

    /**
     * Slider and target edge in pixels, 50dp converted in initView; also used to right-align the
     * target in status 104.
     */
    public int buttonSize;
    /**
     * Set by ACTION_DOWN on the slider and cleared by UP/CANCEL and resetSlider; moves without it
     * are swallowed.
     */
    public boolean dragging   = false;
    /**
     * True until startSlideVerification runs once, so one slide triggers one verification until
     * resetSlider. While it is true the text watcher keeps Next disabled.
     */
    public boolean canSlide   = true;
    /**
     * Set true only by message 10001 when the slide animation ends; showSecurityResult requires
     * it.
     */
    public boolean verified   = false;

    /**
     * Null until a captcha status message fills it with session id, sig, token and status.
     * resetSlider clears it, and it goes unchanged into reportLoss.
     */
    public SecureModel secureModel;
    public INoCaptchaComponent noCaptchaComponent;

    /**
     * Slider left and top margins in pixels as last laid out; startSlideVerification measures the
     * translation onto the target from sliderX.
     */
    public int sliderX;
    public int sliderY;
    /**
     * Read from the container by message 10000 only while still zero, so later restarts reuse the
     * first nonzero width.
     */
    public int containerWidth;
    /**
     * Set with a "+" prefix by the area broadcast and replaced by the view's text on each submit.
     */
    public String areaCode;
    public String areaName;
    /**
     * Registered by registerAreaReceiver in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver areaReceiver;

    /**
     * Created while the activity is constructed, so it binds to that thread's Looper. Captcha
     * results and internal restarts all pass through it, which keeps view updates on that thread.
     */
    public Handler messageHandler = new Handler(){
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void handleMessage(Message msg) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1964209054")) {
                surgeon.surgeon$dispatch("1964209054", new Object[]{this, msg});
                return;
            }

            // Stays -1 when no Bundle is attached. No case tests for -1, so such a message reaches
            // the last branch of cases 1 and 2.
            int statusCode = -1;
            Bundle data = msg.getData();

            if(null != data) {
                statusCode = data.getInt("status");
            }

            // Messages 1 and 2 come with a status in their Bundle; 10000 and 10001 are sent by
            // this class without data.
            switch (msg.what) {

                case 1:
                    // Status 100 only shows the progress bar.
                    if (100 == statusCode) {
                        loadingBar.setVisibility(View.VISIBLE);
                    } else if (101 == statusCode) {
                        // Float coordinates are truncated to int before the fixed 12dp/10dp
                        // offsets are added. For example, at density 2 an x1 of 30.7 gives 30 + 24
                        // = 54 px.
                        sliderX = (int) data.getFloat("x1") + ActivityUtils.dp2px(ReportLossActivity.this, 12);
                        sliderY = (int) data.getFloat("y1") + ActivityUtils.dp2px(ReportLossActivity.this,10);
                        int targetX = (int) data.getFloat("x2") + ActivityUtils.dp2px(ReportLossActivity.this,12);
                        int targetY = (int) data.getFloat("y2") + ActivityUtils.dp2px(ReportLossActivity.this,10);
                        layoutSliderButtons(sliderX, sliderY, targetX, targetY);

                    } else if (104 == statusCode) {
                        // The stored slider position gets the 12dp/10dp offsets added again, and
                        // the target is pinned to the right edge. With containerWidth 600,
                        // buttonSize 100 and 12dp = 24 px, the target left is 600 - 100 + 24 =
                        // 524.
                        sliderX += ActivityUtils.dp2px(ReportLossActivity.this, 12);
                        sliderY += ActivityUtils.dp2px(ReportLossActivity.this, 10);
                        layoutSliderButtons(sliderX, sliderY, containerWidth - buttonSize + ActivityUtils.dp2px(ReportLossActivity.this, 12),
                                ActivityUtils.dp2px(ReportLossActivity.this, 10));
                        String token = data.getString("token");
                        String sessionId = data.getString("sessionId");
                        String sig = data.getString("sig");
                        // layoutSliderButtons has just run resetSlider, which nulls secureModel,
                        // so the model must be built after the layout call.
                        secureModel = new SecureModel();
                        secureModel.nocaptchaCsessionId = sessionId;
                        secureModel.nocaptchaSig = sig;
                        secureModel.nocaptchaToken = token;
                        secureModel.nocaptchaStatus = String.valueOf(statusCode);
                    } else {
                        loadingBar.setVisibility(View.GONE);
                        int errorCode = data.getInt("errorCode");
                        // Only error code 1207 gets a toast; every other failure here just swaps
                        // in the failure view.
                        if (1207 == errorCode) {
                            ActivityUtils.showErrorToast(String.valueOf(errorCode), getString(StringRes4.network_error));
                        }
                        securityContainer.setVisibility(View.GONE);
                        securityInitFailView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 2:
                    if (100 == statusCode) {
                        // Status 100 disables the slider button.
                        sliderButton.setEnabled(false);
                    } else if (102 == statusCode || 104 == statusCode) {
                        String sig = data.getString("sig");
                        String sessionId = data.getString("sessionId");
                        String token = data.getString("token");

                        // Replaces the model with this message's values. showSecurityResult shows
                        // the result now only if the slide animation already ended; otherwise
                        // message 10001 shows it later.
                        secureModel = new SecureModel();
                        secureModel.nocaptchaCsessionId = sessionId;
                        secureModel.nocaptchaSig = sig;
                        secureModel.nocaptchaToken = token;
                        secureModel.nocaptchaStatus = String.valueOf(statusCode);
                        showSecurityResult();
                        // Unlike the text watcher, this check ignores canSlide and secureModel and
                        // needs only both fields non-empty.
                        if (!TextUtils.isEmpty(phoneInput.getText()) && !TextUtils.isEmpty(passwordInput.getText())) {
                            nextButton.setEnabled(true);
                        } else {
                            nextButton.setEnabled(false);
                        }
                    } else if(103 == statusCode) {
                        // Toasts the slide-too-fast text, resets state and lays the buttons out at
                        // the new coordinates so the user can slide again.
                        ActivityUtils.showToastRes(StringRes4.dt_user_report_loss_slide_too_fast);
                        resetSlider();
                        sliderX = (int) data.getFloat("x1") + ActivityUtils.dp2px(ReportLossActivity.this, 12);
                        sliderY = (int) data.getFloat("y1") + ActivityUtils.dp2px(ReportLossActivity.this,10);
                        int targetX = (int) data.getFloat("x2") + ActivityUtils.dp2px(ReportLossActivity.this,12);
                        int targetY = (int) data.getFloat("y2") + ActivityUtils.dp2px(ReportLossActivity.this,10);
                        layoutSliderButtons(sliderX, sliderY, targetX, targetY);
                    } else {
                        // Removes the generated buttons, resets slider state and leaves only the
                        // failure view visible; tapping that view sends 10000 to retry.
                        loadingBar.setVisibility(View.GONE);
                        securityLayout.removeView(arrowButton);
                        securityLayout.removeView(targetButton);
                        securityLayout.removeView(sliderButton);
                        resetSlider();
                        securityContainer.setVisibility(View.GONE);
                        securityResult.setVisibility(View.GONE);
                        securityInitFailView.setVisibility(View.VISIBLE);
                    }
                    break;

                case 10000:
                    // Read lazily because the container may not be measured when the activity is
                    // created; once nonzero the width is kept.
                    if (containerWidth == 0) {
                        containerWidth = securityContainer.getWidth();
                    }
                    // A restart disables Next and hides the failure and result views before
                    // initialising again.
                    nextButton.setEnabled(false);
                    securityInitFailView.setVisibility(View.GONE);
                    securityResult.setVisibility(View.GONE);
                    // noCaptchaComponent is null when SecurityGuardManager was unavailable in
                    // initView, and then no initialisation happens. The width minus one button
                    // goes to the component, and the handler is passed so the component can report
                    // back through it.
                    if (noCaptchaComponent != null) {
                        noCaptchaComponent.initNoCaptcha(CaptchaUtils.getAppKey(ReportLossActivity.this), ReportLossActivity.class
                                        .getSimpleName(), containerWidth - buttonSize, 1, 5,
                                messageHandler);
                    }
                    break;

                case 10001:
                    // Sent when the slide's scale animation ends. It marks verification done and
                    // shows the result if a SecureModel is already present.
                    verified = true;
                    showSecurityResult();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Attaches one shared watcher to both fields, so every edit re-evaluates Next.
     */
    public final void bindInputWatchers() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1953671123")) {
            surgeon.surgeon$dispatch("1953671123", new Object[]{this});
            return;
        }

        TextWatcher inputWatcher = new TextWatcher() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-965594048")) {
                    surgeon.surgeon$dispatch("-965594048", new Object[]{this, s, start, count, after});
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1101007072")) {
                    surgeon.surgeon$dispatch("1101007072", new Object[]{this, s, start, before, count});
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1244807709")) {
                    surgeon.surgeon$dispatch("-1244807709", new Object[]{this, s});
                    return;
                }

                // Next stays disabled unless both fields have text, a SecureModel exists and the
                // slide is used up. For example, a filled form before any slide stays disabled
                // because canSlide is still true.
                if (TextUtils.isEmpty(phoneInput.getText()) || TextUtils.isEmpty(passwordInput.getText()) ||
                        null == secureModel || canSlide) {
                    nextButton.setEnabled(false);
                } else {
                    nextButton.setEnabled(true);
                }

            }
        };
        phoneInput.addTextChangedListener(inputWatcher);
        passwordInput.addTextChangedListener(inputWatcher);
    }

    /**
     * Rebuilds the slider row from scratch. Old buttons are removed, state is reset and the
     * container is shown, then the arrow, target and slider are added with absolute margins. The
     * slider top comes from topPadding and the target top from targetTop.
     */
    public final void layoutSliderButtons(int sliderLeft, int topPadding, int targetLeft,
            int targetTop) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1826061244")) {
            surgeon.surgeon$dispatch("1826061244", new Object[]{this, sliderLeft, topPadding, targetLeft, targetTop});
            return;
        }

        // A view that already has a parent cannot be added again, so each button is removed before
        // it is re-added below.
        securityLayout.removeView(arrowButton);
        securityLayout.removeView(targetButton);
        securityLayout.removeView(sliderButton);
        // This also nulls secureModel, so any caller that builds a model must do so after this
        // call.
        resetSlider();

        securityInitFailView.setVisibility(View.GONE);
        securityContainer.setVisibility(View.VISIBLE);

        int arrowWidth = ActivityUtils.dp2px(this, 22);
        int arrowHeight = ActivityUtils.dp2px(this, 16);
        FrameLayout.LayoutParams arrowParams = new FrameLayout.LayoutParams(arrowWidth, arrowHeight);
        // Centers the arrow between the two button centers. With arrowWidth 22, buttonSize 50,
        // sliderLeft 12 and targetLeft 262: (12 + 262 - 22 + 50) / 2 = 151. The arrow's center is
        // then 162, midway between 37 and 287.
        arrowParams.leftMargin = (sliderLeft + targetLeft - arrowWidth + buttonSize) / 2;
        // Centered in the container's current height, then pushed down by the same 10dp offset
        // used for the buttons.
        arrowParams.topMargin = (securityContainer.getHeight() - arrowHeight) / 2 + ActivityUtils.dp2px(this, 10);
        securityLayout.addView(arrowButton, arrowParams);

        FrameLayout.LayoutParams targetParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        targetParams.leftMargin = targetLeft;
        targetParams.topMargin = targetTop;
        securityLayout.addView(targetButton, targetParams);

        FrameLayout.LayoutParams sliderParams = new FrameLayout.LayoutParams(buttonSize, buttonSize);
        sliderParams.leftMargin = sliderLeft;
        sliderParams.topMargin = topPadding;
        securityLayout.addView(sliderButton, sliderParams);
    }

    /**
     * Allows sliding again and drops any pending drag, verification and SecureModel. It hides
     * progress, returns the slider to zero translation and shows all three buttons. Called before
     * every new layout and after a verification failure.
     */
    public final void resetSlider() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-434073353")) {
            surgeon.surgeon$dispatch("-434073353", new Object[]{this});
            return;
        }

        canSlide = true;
        dragging = false;
        verified = false;
        secureModel = null;
        loadingBar.setVisibility(View.GONE);
        sliderButton.setVisibility(View.VISIBLE);
        sliderButton.setTranslationX(0);
        sliderButton.setEnabled(true);
        targetButton.setVisibility(View.VISIBLE);
        arrowButton.setVisibility(View.VISIBLE);
    }

    /**
     * The returned view becomes the menu item's action view in onCreateOptionsMenu; nextButton
     * keeps its TextView and starts disabled.
     */
    public final View createNextButton() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-652339832")) {
            return (View) surgeon.surgeon$dispatch("-652339832", new Object[]{this});
        }

        View view = LayoutInflater.from(this).inflate(LayoutRes2.actbar_button, null);
        nextButton = (TextView) view.findViewById(IdRes2.btn_ok);
        nextButton.setText(StringRes4.login_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1678901000")) {
                    surgeon.surgeon$dispatch("-1678901000", new Object[]{this, view});
                    return;
                }

                // Click statistics carry the area code text and the phone text passed through
                // DeviceIdUtil.encode; null views or text are left out.
                Map<String, String> utparams = new HashMap<String, String>();
                if (null != areaCodeView && null != areaCodeView.getText()) {
                    utparams.put("country_id", areaCodeView.getText().toString());
                }
                if (null != phoneInput && null != phoneInput.getText()) {
                    utparams.put("phone", DeviceIdUtil.encode(phoneInput.getText().toString()));
                }

                DoraemonUT.uploadClickPropsWithSpmD(view, "next", utparams, "next");
                submitReportLoss();
                LogUtils.d("login_reportlost_password_click");
            }
        });
        nextButton.setEnabled(false);
        return view;
    }

    /**
     * Checks the network, normalises the number, joins it to the area code and sends it with the
     * password and current secureModel. The callback either finishes the screen or shows an error
     * dialog.
     */
    public final void submitReportLoss() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "13984466")) {
            surgeon.surgeon$dispatch("13984466", new Object[]{this});
            return;
        }

        if (!ActivityUtils.isNetworkAvailable(this)) {
            showNoNetworkTip();
            return;
        }

        // Spaces and hyphens are stripped, so "12 34-56" becomes "123456". Only non-empty results
        // of at most 21 characters are sent; others get the invalid-number dialog.
        String phoneNumber = phoneInput.getText().toString().replaceAll(" ", "").replaceAll("-", "");
        if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() <= 21) {
            areaCode = areaCodeView.getText().toString();
            // For example, "+1" and "123456" give "+1-123456".
            final String fullPhoneNumber = StringUtils.concat(areaCode, "-", phoneNumber);
            String password = passwordInput.getText().toString();
            // The loading dialog is shown before the API is fetched, so the null-API path must
            // dismiss it again.
            showLoadingDialog();
            AuthorizationAPI authorizationApi = AuthorizationApiProvider.getAuthorizationApi();
            if (authorizationApi == null) {
                Logger.e(TAG, "get authorizationApi null");
                dismissLoadingDialog();
                return;
            }
            authorizationApi.reportLoss(fullPhoneNumber, password, secureModel,
                    ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<String>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onDataReceived(String stringResult) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1895050209")) {
                        surgeon.surgeon$dispatch("-1895050209", new Object[]{this, stringResult});
                        return;
                    }

                    // A callback that arrives after the screen is destroyed does nothing, not even
                    // dismiss the loading dialog.
                    if (ReportLossActivity.this.isDestroyed()) {
                        return;
                    }

                    dismissLoadingDialog();
                    Map<String, String> utparams = new HashMap<String, String>();
                    utparams.put("country_id", areaCode);
                    utparams.put("phone", DeviceIdUtil.encode(fullPhoneNumber));
                    DoraemonUT.uploadClickPropsWithSpmD(null, "verifysucc", utparams, "verifysucc");
                    LogUtils.logFormatted(TAG, "reportLoss: %s", stringResult);
                    // After the success statistics are recorded, control passes to LoginFlowHelper
                    // and this screen finishes.
                    LoginFlowHelper.handleReportLossSuccess(ReportLossActivity.this);
                    ReportLossActivity.this.finish();
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1814044303")) {
                        surgeon.surgeon$dispatch("1814044303", new Object[]{this, errorCode, errorMsg});
                        return;
                    }

                    if (ReportLossActivity.this.isDestroyed()) {
                        return;
                    }

                    dismissLoadingDialog();
                    // Three known codes map to localized network, server and SSL texts. Any other
                    // code shows the returned message, and showErrorDialog substitutes a generic
                    // failure text when that is empty.
                    if ("12304".equals(errorCode)) {
                        showErrorDialog(getResources().getString(StringRes4.network_error));
                    } else if ("12303".equals(errorCode)) {
                        showErrorDialog(getResources().getString(StringRes4.server_down));
                    } else if ("12306".equals(errorCode)) {
                        showErrorDialog(getResources().getString(StringRes4.failed_ssl_error));
                    } else {
                        showErrorDialog(errorMsg);
                    }
                }

                @SuppressWarnings("rawtypes")
                @Override
                public void onProgress(Object object, int progress) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1733542516")) {
                        surgeon.surgeon$dispatch("1733542516", new Object[]{this, object, progress});
                    }
                }
            }, ApiEventListener.class, this));
        } else {
            new DDAppCompatAlertDialog.Builder(this)
                    .setTitle(StringRes4.login_invalid_phone_number_title)
                    .setMessage(StringRes4.login_invalid_phone_number)
                    .setPositiveButton(StringRes4.sure, null)
                    .show();
        }
    }

    /**
     * Registers through the LocalBroadcastManager of the application context from
     * AppContextHolder; onDestroy unregisters through the same instance.
     */
    public final void registerAreaReceiver() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-430669676")) {
            surgeon.surgeon$dispatch("-430669676", new Object[]{this});
            return;
        }

        areaReceiver = new BroadcastReceiver() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onReceive(Context context, Intent intent) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1332444946")) {
                    surgeon.surgeon$dispatch("-1332444946", new Object[]{this, context, intent});
                    return;
                }

                if("com.workapp.select.area".equals(intent.getAction())) {
                    // The code is stored and shown with a "+" prefix; for example, code "1"
                    // displays "+1".
                    areaCode = "+" + intent.getStringExtra("code");
                    areaName = intent.getStringExtra("name");
                    areaCodeView.setText(areaCode);
                }
            }
        };
        IntentFilter intentFilter  = new IntentFilter("com.workapp.select.area");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).
                registerReceiver(areaReceiver, intentFilter);
    }

    /**
     * Each call uploads a slide statistic. Only when canSlide allows it does the call start
     * verification, snap the slider onto the target and play a scale pulse whose end sends 10001.
     * Moves that stay past the target keep calling this, and after the first call they only report
     * statistics.
     */
    public final void startSlideVerification(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "966456561")) {
            surgeon.surgeon$dispatch("966456561", new Object[]{this, view});
            return;
        }

        Map<String, String> utparams = new HashMap<String, String>();
        if (null != areaCodeView && null != areaCodeView.getText()) {
            utparams.put("country_id", areaCodeView.getText().toString());
        }
        if (null != phoneInput && null != phoneInput.getText()) {
            utparams.put("phone", DeviceIdUtil.encode(phoneInput.getText().toString()));
        }
        DoraemonUT.uploadClickPropsWithSpmD(view, "slide", utparams, "slide");

        if (canSlide) {
            canSlide = false;
            if (noCaptchaComponent != null) {
                noCaptchaComponent.noCaptchaVerification(CaptchaUtils.getAppKey(ReportLossActivity.this));
            }

            // The slider's base left is sliderX, so translating by the target's left minus sliderX
            // lines up its left edge with the target's; for example, 262 - 12 = 250 px.
            sliderButton.setTranslationX(targetButton.getLeft() - sliderX);
            // Cleared here and set only when the pulse ends, so showSecurityResult waits for the
            // animation even if the captcha result arrives first.
            verified = false;
            PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1.2f, 1f);
            PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1.2f, 1f);
            ObjectAnimator slidingAnimator = ObjectAnimator.ofPropertyValuesHolder(sliderButton, scaleXHolder, scaleYHolder);
            slidingAnimator.setDuration(400);
            slidingAnimator.start();
            // The listener is attached after start(), but the end callback still arrives because
            // the 400 ms animation finishes on later frames.
            slidingAnimator.addListener(new Animator.AnimatorListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onAnimationStart(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "1161700161")) {
                        surgeon.surgeon$dispatch("1161700161", new Object[]{this, animation});
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "480923624")) {
                        surgeon.surgeon$dispatch("480923624", new Object[]{this, animation});
                        return;
                    }

                    // Hands completion back to the handler rather than changing state here.
                    messageHandler.sendEmptyMessage(10001);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "253396135")) {
                        surgeon.surgeon$dispatch("253396135", new Object[]{this, animation});
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-1727995546")) {
                        surgeon.surgeon$dispatch("-1727995546", new Object[]{this, animation});
                    }
                }
            });

        }
    }

    /**
     * Shows the result only when a SecureModel exists, the animation has ended, and the result is
     * not yet visible. The last check keeps the flip from replaying when both message 2 and
     * message 10001 call this.
     */
    public final void showSecurityResult() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2032450035")) {
            surgeon.surgeon$dispatch("2032450035", new Object[]{this});
            return;
        }

        if (null != secureModel && securityResult.getVisibility() != View.VISIBLE  && verified) {
            sliderButton.setVisibility(View.GONE);
            targetButton.setVisibility(View.GONE);
            arrowButton.setVisibility(View.GONE);
            securityResult.setVisibility(View.VISIBLE);
            // Flips the result panel in around the X axis from 90 to 0 degrees over 300 ms.
            ObjectAnimator resultAnimator = ObjectAnimator.ofFloat(securityResult, "rotationX", new float[]{90.0F, 0.0F});
            resultAnimator.setDuration(300);
            resultAnimator.setRepeatCount(0);
            resultAnimator.setInterpolator(new AccelerateInterpolator());
            resultAnimator.start();
        }
    }

    /**
     * Binds views, obtains the captcha component, creates the three buttons with their touch
     * handling, and wires the input watchers and focus statistics. The first captcha start is
     * posted rather than sent directly.
     */
    public final void initView() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-552828161")) {
            surgeon.surgeon$dispatch("-552828161", new Object[]{this});
            return;
        }

        areaCodeView = (TextView) findViewById(IdRes2.tv_area_code);
        areaCodeView.setText(LoginUtils.getDefaultAreaCode());
        phoneInput = (EditText) findViewById(IdRes2.et_phone_input);
        passwordInput = (EditText) findViewById(IdRes2.et_pwd_login);
        securityLayout = (FrameLayout) findViewById(IdRes2.verify_security_ln);
        securityContainer = findViewById(IdRes2.verify_security_container);
        securityResult = findViewById(IdRes2.verify_security_result);

        SecurityGuardManager securityGuardManager = SecurityGuardManager.getInstance(getApplicationContext());
        // When the manager is null, noCaptchaComponent stays null, a toast is shown and the
        // handler skips captcha calls.
        if (securityGuardManager != null) {
            noCaptchaComponent = securityGuardManager.getNoCaptchaComp();
        } else {
            ActivityUtils.showToastText("Captcha fetch failed.");
        }

        // Posting through the decor view defers message 10000 until the current startup work is
        // done, so the container width read there has a chance to be measured.
        getWindow().getDecorView().post(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1701718201")) {
                    surgeon.surgeon$dispatch("1701718201", new Object[]{this});
                    return;
                }

                messageHandler.sendEmptyMessage(10000);
            }
        });

        // These buttons are created in code and attached to securityLayout only by
        // layoutSliderButtons.
        sliderButton = new Button(this);
        sliderButton.setBackgroundResource(DrawableRes4.icon_app_enable);
        targetButton = new Button(this);
        targetButton.setBackgroundResource(DrawableRes4.icon_app_disable);
        arrowButton = new Button(this);
        arrowButton.setBackgroundResource(DrawableRes4.icon_report_loss_arrow);
        buttonSize = ActivityUtils.dp2px(this, 50);
        // Must run after sliderButton is created, because it installs the listener on it.
        setupSliderTouch();

        securityInitFailView = findViewById(IdRes2.verify_security_init_fail);
        loadingBar = (ProgressBar) findViewById(IdRes2.verify_progress_bar);

        // The watcher reads both fields and nextButton on each edit, so it relies on the bindings
        // above and on createNextButton having run in onCreate.
        bindInputWatchers();

        //UT埋点
        phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFocusChange(View view, boolean focus) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1140119678")) {
                    surgeon.surgeon$dispatch("1140119678", new Object[]{this, view, focus});
                    return;
                }

                // Only gaining focus is reported.
                if (!focus) {
                    return ;
                }

                DoraemonUT.uploadClickPropsWithSpmD(view, "inputphone", null, "inputphone");

            }
        });
        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onFocusChange(View view, boolean focus) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "217436095")) {
                    surgeon.surgeon$dispatch("217436095", new Object[]{this, view, focus});
                    return;
                }

                if (!focus) {
                    return;
                }

                DoraemonUT.uploadClickPropsWithSpmD(view, "inputpwd", null, "inputpwd");
            }
        });
    }

    @Override
    public void onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1063358458")) {
            surgeon.surgeon$dispatch("1063358458", new Object[]{this});
            return;
        }

        // Records a back statistic before the default back handling.
        DoraemonUT.uploadClickPropsWithSpmD(null, "back", null, "back");
        super.onBackPressed();
    }

    /**
     * Taps on the area code or the right arrow open the area selection page through the navigator,
     * and a tap on the failure view restarts the captcha. Other views are ignored.
     */
    public void onClick(View v) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "896699173")) {
            surgeon.surgeon$dispatch("896699173", new Object[]{this, v});
            return;
        }

        int viewId = v.getId();
        if (viewId != IdRes2.iv_right_arrow && viewId != IdRes2.tv_area_code) {
            if (v.getId() == IdRes2.verify_security_init_fail) {
                messageHandler.sendEmptyMessage(10000);
            }
        } else {
            ((Navigator)Doraemon.getArtifact("NAVIGATOR")).from(this).to("https://qr.example/select_area.html");
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1344338213")) {
            surgeon.surgeon$dispatch("-1344338213", new Object[]{this, savedInstanceState});
            return;
        }

        // Order matters: the layout must be set before initView finds views, and createNextButton
        // must run before initView and before the menu is built. The receiver is registered last,
        // once areaCodeView is bound.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_report_loss);
        showToolbar();
        mActionBar.setTitle(StringRes4.login_report_loss_title);
        actionButtonView = createNextButton();
        initView();
        registerAreaReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1812587928")) {
            return (Boolean) surgeon.surgeon$dispatch("-1812587928", new Object[]{this, menu});
        }

        // Adds one item whose action view is the Next button; actionButtonView must already be
        // set, which onCreate guarantees.
        menuItem = menu.add(0, 1, 0, getString(StringRes4.sure));
        menuItem.setActionView(actionButtonView);
        // Keeps the Next button in the action bar.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1381470427")) {
            surgeon.surgeon$dispatch("1381470427", new Object[]{this});
            return;
        }

        // The null check covers a destroy that happens before registerAreaReceiver ran.
        if (areaReceiver != null) {
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).
                    unregisterReceiver(areaReceiver);
        }
        super.onDestroy();
    }

    /**
     * Shows the error, or a generic report-loss failure text when the error is null or empty. Any
     * dismissal of the dialog sends 10000, so the captcha restarts after each error dialog.
     */
    public final void showErrorDialog(String error) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1153422579")) {
            surgeon.surgeon$dispatch("-1153422579", new Object[]{this, error});
            return;
        }

        final DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialogInterface, int whichButton) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "569970765")) {
                    surgeon.surgeon$dispatch("569970765", new Object[]{this, dialogInterface, whichButton});
                    return;
                }

                builder.dismiss();
            }
        });
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1661197289")) {
                    surgeon.surgeon$dispatch("-1661197289", new Object[]{this, dialogInterface});
                    return;
                }

                messageHandler.sendEmptyMessage(10000);
            }
        });
        // TextUtils.isEmpty treats null and "" alike, so both get the fallback message.
        if (TextUtils.isEmpty(error)) {
            error = getResources().getString(StringRes4.login_report_loss_fail);
        }
        builder.setMessage(error).show();
    }

    /**
     * Moves the slider horizontally by the finger's offset and starts verification when the
     * finger's raw X reaches the target's left.
     */
    public final void setupSliderTouch() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1152409783")) {
            surgeon.surgeon$dispatch("-1152409783", new Object[]{this});
            return;
        }

        sliderButton.setOnTouchListener(new View.OnTouchListener() {
            private static transient ISurgeon $surgeonFlag;
            // Raw X at ACTION_DOWN. Moves translate the slider by the difference: a press at 100
            // followed by a move to 160 gives translationX 60.
            public float downRawX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-658810781")) {
                    return (Boolean) surgeon.surgeon$dispatch("-658810781", new Object[]{this, view, motionEvent});
                }

                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        dragging = true;
                        downRawX = motionEvent.getRawX();
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (!dragging) {
                            // consume moves that did not start with a press on the slider
                            return true;
                        }

                        // Each accepted move is recorded with the captcha component when it
                        // exists.
                        if (null != noCaptchaComponent) {
                            noCaptchaComponent.putNoCaptchaTraceRecord(motionEvent);
                        }

                        if (motionEvent.getRawX() >= targetButton.getLeft() && dragging) {
                            startSlideVerification(view);
                        } else {
                            sliderButton.setTranslationX(motionEvent.getRawX() - downRawX);
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        // On release or cancel past the target, verification starts if the drag
                        // began on the slider; short of the target the slider snaps back to zero.
                        if (motionEvent.getRawX() >= targetButton.getLeft()) {
                            if (dragging) {
                                startSlideVerification(view);
                            }
                        } else {
                            sliderButton.setTranslationX(0);
                        }

                        // Ending the gesture clears dragging, so later moves without a new press
                        // are swallowed.
                        dragging = false;
                        break;

                    default:
                        break;
                }
                // False leaves the event to the button's normal handling; only moves without a
                // press return true.
                return false;
            }
        });
    }

    @Override
    public long getNecessaryPermissionsDelayMillis() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1721473770")) {
            return (Long) surgeon.surgeon$dispatch("1721473770", new Object[]{this});
        }

        // Constant result unless dispatched.
        return -1;
    }

    @Override
    public String getPageName() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1528402682")) {
            return (String) surgeon.surgeon$dispatch("1528402682", new Object[]{this});
        }

        // Fixed page name returned on every call unless dispatched; getPageSpmCnt below likewise
        // returns a fixed string.
        return "Login_ReportStolen_Account";
    }

    @Override
    public String getPageSpmCnt() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "583023112")) {
            return (String) surgeon.surgeon$dispatch("583023112", new Object[]{this});
        }

        return "signup0.12315988";
    }

}
