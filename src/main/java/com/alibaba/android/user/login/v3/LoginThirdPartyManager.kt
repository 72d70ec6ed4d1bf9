/*
 * Lays a third-party sign-in screen over an activity's existing login layout and switches between
 * the two. initThirdPartyView inflates the screen and adds it beside the view with id root_view.
 * It then wires each sign-in row through bindLoginItem. Each provider row's handler builds a
 * factor model and passes it, with one shared LoginArgs marked fromThirdParty, to the caller's
 * onFactorClick. Finally it calls switchMode(true, false) to show the new screen at once.
 * switchMode owns the shared state (loginMode, animatorSet, and the visibility of rootView and
 * loginView), and it only moves views after initThirdPartyView has stored them.
 */
package com.alibaba.android.user.login.v3

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel
import com.alibaba.android.dingtalkbase.utils.StringUtils
import com.alibaba.android.user.contact.utils.OrgEmployeeUtils
import com.alibaba.android.user.login.factor.LoginFactor
import com.alibaba.android.user.settings.dingtalkx.biz.getResString
import kotlin.jvm.functions.Function2
import unnamed.ColorRes2
import unnamed.DrawableRes4
import unnamed.IconFontDrawable
import unnamed.IdRes2
import unnamed.LayoutRes2
import unnamed.LoginDimens
import unnamed.LoginFeatureFlags
import unnamed.LoginFlowHelper
import unnamed.StringRes4
import unnamed.ThirdPartyLoginHelper

/**
 * 第三方登录管理类
 */
class LoginThirdPartyManager {
    /**
     * Parent ViewGroup of root_view; the inflated third-party layout is added to it as a sibling
     * of rootView.
     */
    private var containerView: ViewGroup? = null
    private var rootView: View? = null // 邮箱或手机号登录，可以直接拿到
    private var loginView: View? = null // 第三方登录，需要重新初始化
    /**
     * Starts as MODE_THIRD_PARTY before any view exists; switchMode overwrites it and
     * isThirdPartyMode reads it.
     */
    private var loginMode: LoginMode = LoginMode.MODE_THIRD_PARTY
    private var activity: Activity? = null
    /**
     * Last animator from an animated switch, kept so the next animated switch can end it first;
     * null until then.
     */
    private var animatorSet: AnimatorSet? = null

    /**
     * MODE_THIRD_PARTY means loginView is the shown view, MODE_COMMON means rootView is.
     */
    enum class LoginMode{
        MODE_THIRD_PARTY,
        MODE_COMMON
    }



    /**
     * Formats dt_third_party_login_method with appName and bolds the first occurrence of appName;
     * e.g. if the text is 20 chars with "Google" at index 8, the bold span covers 8 to 14. The
     * formatted text must contain appName verbatim, or indexOf gives -1 as the span start.
     */
    fun createBoldAppLabel(context: Activity, appName: String): SpannableStringBuilder {
        val loginLabel = context.getString(StringRes4.dt_third_party_login_method, appName)
        val spannableStringBuilder = SpannableStringBuilder(loginLabel)
        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            loginLabel.indexOf(appName),
            loginLabel.indexOf(appName) + appName.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * 调整语言打开设置页面
     */
    companion object {
        @JvmStatic
        fun openLanguageSettings(activity: Activity,view:View) {
            LoginFlowHelper.openLanguageSetting(activity)
        }

        /**
         * Turns a LINE click into a factor model and hands it, with the shared loginArgs, to the
         * caller's onFactorClick.
         */
        @JvmStatic
        private fun onLineClick(
            onFactorClick: Function2<@JvmSuppressWildcards FidoFactorModel, @JvmSuppressWildcards LoginContract.Controller.LoginArgs, Unit>,
            loginArgs: LoginContract.Controller.LoginArgs,
            it: View,
        ) {
            //Line
            onFactorClick.invoke(ThirdPartyLoginHelper.createFactorModel(LoginFactor.line), loginArgs)
        }

        /**
         * Same flow as onLineClick, with the Google factor.
         */
        @JvmStatic
        private fun onGoogleClick(
            onFactorClick: Function2<@JvmSuppressWildcards FidoFactorModel, @JvmSuppressWildcards LoginContract.Controller.LoginArgs, Unit>,
            loginArgs: LoginContract.Controller.LoginArgs,
            it: View,
        ) {
            //Google
            onFactorClick.invoke(ThirdPartyLoginHelper.createFactorModel(LoginFactor.google), loginArgs)
        }

        /**
         * Same flow as onLineClick, with the TikTok factor.
         */
        @JvmStatic
        private fun onTikTokClick(
            onFactorClick: Function2<@JvmSuppressWildcards FidoFactorModel, @JvmSuppressWildcards LoginContract.Controller.LoginArgs, Unit>,
            loginArgs: LoginContract.Controller.LoginArgs,
            it: View,
        ) {
            //TikTok
            onFactorClick.invoke(ThirdPartyLoginHelper.createFactorModel(LoginFactor.tiktok), loginArgs)
        }

        /**
         * Same flow as onLineClick, with the Facebook factor.
         */
        @JvmStatic
        private fun onFacebookClick(
            onFactorClick: Function2<@JvmSuppressWildcards FidoFactorModel, @JvmSuppressWildcards LoginContract.Controller.LoginArgs, Unit>,
            loginArgs: LoginContract.Controller.LoginArgs,
            it: View,
        ) {
            //Facebook
            onFactorClick.invoke(ThirdPartyLoginHelper.createFactorModel(LoginFactor.facebook), loginArgs)
        }

        @JvmStatic
        private fun onEmailOrMobileClick(
            thisManager: LoginThirdPartyManager,
            it: View
        ) {
            // Animated switch back to rootView, the email or phone login.
            thisManager.switchMode(false,true)
        }
    }



    /**
     * 第三方登录入口
     */
    @SuppressLint("InflateParams", "UseCompatLoadingForDrawables")
    fun initThirdPartyView(
        activity: Activity,
        bottomButtonClickListener: LoginBottomButtonsView.OnBottomButtonClickListener?,
        onFactorClick: Function2<FidoFactorModel, LoginContract.Controller.LoginArgs, Unit>,
    ) {
        this.activity = activity
        // Inflated without a parent; its layout params come from the addView call below.
        val thirdPartyView = LayoutInflater.from(activity).inflate(LayoutRes2.layout_sign_up_third_party, null)
        this.loginView = thirdPartyView
        val rootView = activity.findViewById<View>(IdRes2.root_view)

        // The activity layout must contain root_view with a ViewGroup parent, or this cast throws.
        val parent = rootView.parent as ViewGroup
        this.containerView = parent
        // Added last, so it draws above rootView and fills the parent until switchMode hides one
        // of them.
        parent.addView(thirdPartyView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        this.rootView = rootView
        val bottomButtonsView = thirdPartyView.findViewById<LoginBottomButtonsViewV2>(IdRes2.bottom_btns)
        bottomButtonsView.thirdPartyLoginMode = true
        // Captured because inside the anonymous listener below, this refers to the listener.
        val thisManager = this
        // Exclusive and register first animate back to rootView, then forward to the caller's
        // listener; more only forwards; every other callback is dropped even when the caller
        // supplied a listener.
        val bottomButtonsListener = object: LoginBottomButtonsView.OnBottomButtonClickListener {
            override fun onExclusiveClicked() {
                thisManager.switchMode(false,true)
                bottomButtonClickListener?.onExclusiveClicked()
            }

            override fun onAddConfClicked() {
            }

            override fun onAttendanceClicked() {
            }

            override fun onLoginByAccountClicked() {
            }

            override fun onMoreClicked() {
                bottomButtonClickListener?.onMoreClicked()
            }

            override fun onOtherVerifyClicked() {
            }

            override fun onRegisterClicked() {
                thisManager.switchMode(false,true)
                bottomButtonClickListener?.onRegisterClicked()
            }

            override fun onScanLoginClicked(fromQrCodeGuide: Boolean) {
            }

            override fun onSwitchTypeClicked() {
            }

        }
        bottomButtonsView.setOnBottomButtonClickListener(bottomButtonsListener)

        // This single LoginArgs is passed to all four provider handlers, so they all receive the
        // same instance.
        val loginArgs = LoginContract.Controller.LoginArgs()
        loginArgs.fromThirdParty = true

        // Each provider row is shown only when its feature flag is on; hidden rows still get their
        // icon, label and listener.
        bindLoginItem(IdRes2.view_login_line,
            LoginFeatureFlags.isLineLoginEnabled(),
            activity.resources.getDrawable(DrawableRes4.icon_login_third_party_line),
            createBoldAppLabel(activity, "LINE")){
            onLineClick(onFactorClick, loginArgs, it)
        }

        bindLoginItem(IdRes2.view_login_google,
            LoginFeatureFlags.isGoogleLoginEnabled(),
            activity.resources.getDrawable(DrawableRes4.icon_login_third_party_google),
            createBoldAppLabel(activity, "Google")){
            onGoogleClick(onFactorClick, loginArgs, it)
        }

        bindLoginItem(IdRes2.view_login_tiktok,
            LoginFeatureFlags.isTiktokLoginEnabled(),
            activity.resources.getDrawable(DrawableRes4.icon_login_third_party_tiktok),
            createBoldAppLabel(activity, "TikTok")){
            onTikTokClick(onFactorClick, loginArgs, it)
        }

        bindLoginItem(IdRes2.view_login_facebook,
            LoginFeatureFlags.isFacebookLoginEnabled(),
            activity.resources.getDrawable(DrawableRes4.icon_login_third_party_facebook),
            createBoldAppLabel(activity, "Facebook")){
            onFacebookClick(onFactorClick, loginArgs, it)
        }

        // Always visible; the icon is a font glyph in the level-1 base color sized to
        // LoginDimens.iconSize, and the label gets no bold span.
        bindLoginItem(IdRes2.btn_login_email_or_mobile,
            true,
            IconFontDrawable(activity.getString(StringRes4.ding_icons_Me_L_outlined), activity.resources.getColor(
                ColorRes2.ui_common_level1_base_color)).also {
                it.setIconWidth(LoginDimens.iconSize)
                it.setIconHeight(LoginDimens.iconSize)
            },
            getResString(StringRes4.dt_third_party_login_normal).let {
                SpannableStringBuilder(it)
            }){
            // Inside this lambda, this is the manager, the argument onEmailOrMobileClick expects.
            onEmailOrMobileClick(this, it)
        }

        val tvCurrentLang = thirdPartyView.findViewById<TextView>(IdRes2.tv_third_party_login_current_language)
        // Maps the key from getLocalLanguage to a display name; a key missing from the map yields
        // null, which TextView shows as empty text.
        val languageNames = StringUtils.parseLinkedHashMap(OrgEmployeeUtils.getLocaleMapResId())
        //没有设置语言时, localLang为空
        val localLang = OrgEmployeeUtils.getLocalLanguage()
        if(localLang.isNullOrEmpty()){
            tvCurrentLang.setText(StringRes4.dt_multiple_language_login)
        } else {
            //如果有值，则回填当前语言
            tvCurrentLang.setText(languageNames.get(OrgEmployeeUtils.getLocalLanguage()))
        }

        val switchLangType = thirdPartyView.findViewById<View>(IdRes2.ll_third_party_login_display_language)
        switchLangType.setOnClickListener {
            openLanguageSettings(activity,it)
        }

        // Sets MODE_THIRD_PARTY and makes rootView GONE, not just covered, with no animation.
        this.switchMode(true, false)
    }

    /**
     * Finds the row by id in loginView and sets its visibility, icon, label and click listener.
     * Does nothing if loginView is still null. Every row layout must contain img_login_icon and
     * tv_login_title.
     */
    private fun bindLoginItem(
        itemId: Int,
        enabled: Boolean,
        itemIcon: Drawable,
        createBoldAppLabel: SpannableStringBuilder,
        itemListener: View.OnClickListener
    ) {
        val thirdPartyView = this.loginView ?: return
        val item = thirdPartyView.findViewById<View>(itemId)
        item.visibility = if (enabled) View.VISIBLE else View.GONE

        val itemIconRes = item.findViewById<ImageView>(IdRes2.img_login_icon)
        val itemLabel = item.findViewById<TextView>(IdRes2.tv_login_title)

        itemIconRes.setImageDrawable(itemIcon)
        itemLabel.text = createBoldAppLabel
        item.setOnClickListener(itemListener)
    }

    /**
     * Records the mode, then shows one view and hides the other. Example: switchMode(false, true)
     * sets MODE_COMMON, with oldView = loginView and newView = rootView. It ends any previous
     * animator and builds a new one for that pair. Without animation it just sets rootView VISIBLE
     * and loginView GONE. A null view is skipped.
     */
    fun switchMode(enableThirdParty: Boolean, animation: Boolean) {
        val mode = if (enableThirdParty)LoginMode.MODE_THIRD_PARTY else LoginMode.MODE_COMMON
        val oldView = if (enableThirdParty) this.rootView else this.loginView
        val newView = if (enableThirdParty) this.loginView else this.rootView
        this.loginMode = mode
        if (animation) {
            // Ending the previous set jumps it to its final state, so two switch animations never
            // run on these views at once.
            animatorSet?.end()
            // With animation, this method changes no visibility itself; the pair is passed new
            // view first, then old view, then the direction.
            animatorSet = ThirdPartyLoginHelper.createSwitchAnimator(newView, oldView, enableThirdParty)
        } else {
            newView?.visibility = View.VISIBLE
            oldView?.visibility = View.GONE
        }
    }

    /**
     * Reflects the last requested mode, which switchMode sets before any animation has finished.
     */
    val isThirdPartyMode: Boolean
        get() = loginMode === LoginMode.MODE_THIRD_PARTY
}
