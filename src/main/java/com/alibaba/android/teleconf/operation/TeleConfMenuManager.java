/*
 * Builds and shows the call and conference pick-lists of the teleconference screens, plus a
 * code-entry dialog, on top of an Activity held through a weak reference. Factory methods turn
 * icon and title resources into MenuDialog.MenuWrapper entries. Callers collect these into a list
 * and pass it, directly or through MenuParams, to showMenu, where every list-showing overload ends
 * up. One MenuDialog and one InputCodeDialog are cached in fields and reused across calls. They
 * are dropped on dismiss when asked, cleared by dismissAll, or rebuilt after updateActivity
 * reports a new Activity. The shared OnMenuClickListener is handed to the MenuDialog when it is
 * built, and a cancel reaches it as position -1.
 */
package com.alibaba.android.teleconf.operation;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.teleconf.mozi.v3.conf.running.menu.IRunningConfDataSource;
import com.alibaba.android.teleconf.utils.PhoneNumberUtil;
import com.alibaba.android.teleconf.widget.InputCodeDialog;
import com.alibaba.android.teleconf.widget.MenuDialog;
import com.alibaba.dingtalk.telebase.models.TelQuickStartSource;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AppContextHolder;
import unnamed.LongStrings;
import unnamed.SpmTracker;
import unnamed.StringIds;
import unnamed.VoipStateMapper;

public class TeleConfMenuManager {
    public DDAppCompatAlertDialog.Builder alertBuilder = null;
    /**
     * Held weakly so the manager does not keep the Activity alive; every show method reads it with
     * get() and stops when it is null or ActivityUtils.isActivityValid rejects it.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Cached sheet reused by showMenu; set back to null by dismissAll, by its own dismiss listener
     * when clearOnDismiss is set, and on the next show while activityChanged is true.
     */
    public MenuDialog menuDialog;
    /**
     * Passed to the MenuDialog constructor only when the dialog is built; the cancel callback
     * installed by showMenu reads this field at cancel time instead, so it always sees the current
     * value.
     */
    public OnMenuClickListener menuClickListener;
    /**
     * Cached code dialog for showInputCodeDialog, reset under the same rules as menuDialog.
     */
    public InputCodeDialog inputCodeDialog;
    /**
     * Set by updateActivity. While true, each show call discards the cached dialog and builds a
     * new one against the current Activity. It stays true until updateActivity is called again
     * with the same Activity, so every show in between builds afresh.
     */
    public boolean activityChanged;
    public String title;
    public String subtitle;

    /**
     * Without a listener, showMenu uses the one-argument MenuDialog constructor unless
     * setMenuClickListener is called first.
     */
    public TeleConfMenuManager(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    public TeleConfMenuManager(Activity activity, OnMenuClickListener onMenuClickListener) {
        this.activityRef = new WeakReference<>(activity);
        this.menuClickListener = onMenuClickListener;
    }

    /**
     * Show input code dialog action sheet
     * @param title title
     * @param defaultCode default code
     * @param onConfirmListener code confirm listener
     * @param clearOnDismiss whether clear reference when dismiss
     */
    public void showInputCodeDialog(String title, String defaultCode, InputCodeDialog.OnConfirmListener onConfirmListener, boolean clearOnDismiss) {
        // An empty or null default code shows nothing and leaves the cached dialog as it is.
        if (TextUtils.isEmpty(defaultCode)) {
            return;
        }
        // No activity reference
        if (activityRef == null) {
            return;
        }

        final Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            return;
        }

    	// Dropping the reference forces a new dialog bound to the new Activity; the old instance
    	// is not dismissed here.
    	if (activityChanged){  // Activity改变,需要重新生成dialog
            inputCodeDialog = null;
    	}

        if (inputCodeDialog == null) {
            inputCodeDialog = new InputCodeDialog(activity);
        }
        // Without clearOnDismiss the instance stays cached for the next call. A dismiss listener
        // installed by an earlier clearing call also stays on a reused dialog.
        if (clearOnDismiss) {
            inputCodeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    inputCodeDialog = null;
                }
            });
        }

        // Content and confirm listener are replaced on every call, so a dialog that is already
        // open shows the new title and code without a second show.
        inputCodeDialog.setContent(title, defaultCode).setOnConfirmListener(onConfirmListener);

        if (!inputCodeDialog.isShowing()) {
            inputCodeDialog.show();
        }
    }

    /**
     * Show input code dialog action sheet
     * @param title title
     * @param defaultCode default code
     * @param onConfirmListener code confirm listener
     */
    public void showInputCodeDialog(String title, String defaultCode, InputCodeDialog.OnConfirmListener onConfirmListener) {
        showInputCodeDialog(title, defaultCode, onConfirmListener, false);
    }

    /**
     * @param callInfo
     * @param menuWrappers
     * @param telQuickStartSource
     */
    public void showCallMenuWithReport(UserIdentityObject callInfo, List<MenuDialog.MenuWrapper> menuWrappers,
                                       TelQuickStartSource telQuickStartSource) {
        // The tracking event is sent before any checks, so it is recorded even when showCallMenu
        // later returns without showing anything.
        if (null != telQuickStartSource){
            Map<String, String> args = new HashMap<String, String>();
            args.put("type", String.valueOf(telQuickStartSource.valueOf()));
            SpmTracker.getInstance().ctrlClicked("phone_calllist_click", args);
        }

        showCallMenu(callInfo, menuWrappers);
    }

    /**
     * Show Action sheet for calling
     * @param callInfo
     * @param menuWrappers
     * @param clearOnDismiss
     */
    public void showCallActionSheet(UserIdentityObject callInfo, List<MenuDialog.MenuWrapper> menuWrappers, boolean clearOnDismiss) {
        // callInfo must be non-null here because buildDisplayTitle reads its fields without a null
        // check.
        if (callInfo == null || menuWrappers == null || menuWrappers.isEmpty()) {
            return;
        }

        if (activityRef == null) {
            return;
        }

        final Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            return;
        }

        MenuParams params = new MenuParams();

        // The title is the make-call prefix followed by the callee's name or formatted number; see
        // buildDisplayTitle.
        params.title = buildDisplayTitle(callInfo);
        params.wrappers = menuWrappers;
        params.clearOnDismiss = clearOnDismiss;
        params.sheetName = "Call_ActionSheet";
        params.spmCode = "a21hs.b61652198";
        showMenu(params);

    }
    
    /**
     * start a menu dialog with detailed params
     * 客户端可能要求显示一些详细信息
     * @param menuParams 传递的参数
     */
    public void showMenu(MenuParams menuParams) {
        // Every guard returns silently: a null params object, an empty item list, or a missing or
        // invalid Activity all leave the current dialog state untouched.
        if (menuParams == null) {
            return;
        }

    	List<MenuDialog.MenuWrapper> menuWrappers = menuParams.wrappers;
    	if (menuWrappers == null || menuWrappers.isEmpty()) {
            return;
    	}

        if (activityRef == null) {
            return;
        }

        final Activity activity = activityRef.get();
        if (activity == null || !ActivityUtils.isActivityValid(activity)) {
            return;
        }

        // Dropping the reference forces a new MenuDialog for the new Activity; the old one is not
        // dismissed here.
        if (activityChanged) {  // Activity改变,需要重新生成dialog
            menuDialog = null;
        }

        if (menuDialog == null) {
            if (menuClickListener != null) {
                menuDialog = new MenuDialog(activity, menuClickListener);
            } else {
                menuDialog = new MenuDialog(activity);
            }
        }

        // Installed on every call, so a cancel reports -1 to whichever listener the manager holds
        // at that moment, as OnMenuClickListener documents.
        menuDialog.setMenuCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // 取消时传递-1作为点击位置
                if (menuClickListener != null) {
                    menuClickListener.onMenuClick(-1);
                }
            }
        });

    	// Clearing also drops menuClickListener. A later show that is not preceded by
    	// setMenuClickListener therefore builds a dialog with no click listener and reports no
    	// cancel.
    	if (menuParams.clearOnDismiss){
            menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    menuDialog = null;
                    menuClickListener = null;
                }
            });
    	}

        // Only true is pushed; a false here leaves the setting of a reused dialog unchanged.
        if (menuParams.showTop) {
            menuDialog.setShowTop(true);
        }

        IRunningConfDataSource dataSource = menuParams.runningConfDataSource;
        if(dataSource!=null){
            menuDialog.setRunningConfDataSource(dataSource);
        }

        // 同时只支持一个选项进行副标题设置
        int assignCount = 0;
        for (MenuDialog.MenuWrapper wrapper:menuParams.wrappers) {
            if (wrapper!=null && wrapper.isDescriptionShown()) {
                if (assignCount!=0) {
                    wrapper.setDescriptionShown(false);
                }
                assignCount++;
            }
        }

        // An empty title leaves any title already on a reused dialog untouched; only the items are
        // replaced.
        if (TextUtils.isEmpty(menuParams.title)) {
            menuDialog.setMenuItems(menuParams.wrappers);
        } else {
            menuDialog.setMenuTitle(menuParams.title)
                    .setMenuItems(menuParams.wrappers);
        }
        // An empty subtitle likewise keeps whatever subtitle a reused dialog already shows.
        if (!TextUtils.isEmpty(menuParams.subtitle)) {
            menuDialog.setSubtitle(menuParams.subtitle);
        }
        // If the dialog is already open, the new items and title apply to it without a second
        // show.
        if (!menuDialog.isShowing()) {
            menuDialog.show();
        }
    }

    /**
     * Options read by showMenu. wrappers must be non-empty or nothing is shown, and an empty title
     * or subtitle leaves that part of the dialog as it was.
     */
    public static class MenuParams {
        // menu items
        public List<MenuDialog.MenuWrapper> wrappers;
        public boolean showTop;
        public boolean clearOnDismiss;
        public String title;
        public String subtitle;
        // tracking info
        public String sheetName;
        public String spmCode;
        public IRunningConfDataSource runningConfDataSource;

    }

    /**
     * Copies its arguments field by field into a new MenuParams and hands it to showMenu.
     */
    public void showMenuWithParams(String title, String subtitle, List<MenuDialog.MenuWrapper> menuWrappers,
                                   boolean clearOnDismiss, boolean showTop,
                                   String menuSheetName, String menuSpmCode) {
        MenuParams params = new MenuParams();
        params.title = title;
        params.subtitle = subtitle;
        params.wrappers = menuWrappers;
        params.clearOnDismiss = clearOnDismiss;
        params.showTop = showTop;
        params.sheetName = menuSheetName;
        params.spmCode = menuSpmCode;
        showMenu(params);
    }

    /**
     * Show menu
     * @param title
     * @param menuWrappers
     * @param telQuickStartSource
     */
    public void showListMenuWithReport(String title, List<MenuDialog.MenuWrapper> menuWrappers,
                                       TelQuickStartSource telQuickStartSource) {
        if (null != telQuickStartSource){
            Map<String, String> args = new HashMap<String, String>();
            args.put("type", String.valueOf(telQuickStartSource.valueOf()));
            SpmTracker.getInstance().ctrlClicked("phone_calllist_click", args);
        }

        // The list is shown without clearing on dismiss, so the dialog and listener stay cached
        // afterwards.
        showListMenu(title, menuWrappers, false);
    }

    /**
     * 在原有的基础上添加一项
     * @param wrapper
     */
    public void addMenuItem(MenuDialog.MenuWrapper wrapper) {
        // Acts only on a sheet built by an earlier show. Entries are matched by getId, so a second
        // wrapper with the same id is ignored. wrapper must be non-null, since getId is called on
        // it.
        if (null != menuDialog) {
            if (!menuDialog.containsItem(wrapper.getId())) {
                menuDialog.addItem(wrapper);
            }
        }
    }
    /**
     * 在原有的基础上添加一项
     * @param wrapper
     * @param index
     */
    public void insertMenuItem(MenuDialog.MenuWrapper wrapper, int index) {
        // Same duplicate rule as addMenuItem; the index goes to MenuDialog.insertItem as given,
        // with no range check here.
        if (null != menuDialog) {
            if (!menuDialog.containsItem(wrapper.getId())) {
                menuDialog.insertItem(wrapper, index);
            }
        }
    }

    /**
     * 拨号键盘
     * @param diClk
     * @return
     */
    public MenuDialog.MenuWrapper createDialPadWrapper(DialogInterface.OnClickListener diClk) {
        MenuDialog.MenuWrapper menuWrapper = new MenuDialog.MenuWrapper(
            StringIds.ding_icons_Bizcall_TelephoneMeeting_L_outlined,
                StringIds.dt_conference_bizcall_name_dailPad
        );
        // The description text is resolved from the application context when the wrapper is
        // created, not when the sheet is shown.
        menuWrapper.setDescription(AppContextHolder.getInstance().getContext().getString(
                StringIds.dt_conference_bizcall_employee_free
        ));
        menuWrapper.setOnClickListener(diClk);
        return menuWrapper;
    }

    /**
     * 国际呼叫
     * @param diClk
     * @return
     */
    public MenuDialog.MenuWrapper createInternationalCallWrapper(DialogInterface.OnClickListener diClk) {
        MenuDialog.MenuWrapper menuWrapper = new MenuDialog.MenuWrapper(
                StringIds.TL_meeting_new_dingtalk_48,
                StringIds.dt_conference_international_call_name
        );
        menuWrapper.setOnClickListener(diClk);
        return menuWrapper;
    }

    /**
     * 创建标准的title wrapper
     * @param text
     * @param imgUrl
     * @return
     */
    public MenuDialog.MenuWrapper createTitledWrapper(String text, String imgUrl) {
        // Returns null when either argument is empty, so callers should check the result before
        // adding it to a list for showMenu.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        // No icon is given; the image URL travels as the description, whereas createListWrapper
        // passes it as the icon.
        MenuDialog.MenuWrapper menuWrapper = new MenuDialog.MenuWrapper(null, text);
        menuWrapper.setDescription(imgUrl);
        menuWrapper.setMenuType(MenuDialog.MenuWrapper.MenuType.MENU_TYPE_LIST);
        return menuWrapper;
    }

    public MenuDialog.MenuWrapper createListWrapper(String text, String imgUrl) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(imgUrl)) {
            return null;
        }
        MenuDialog.MenuWrapper menuWrapper = new MenuDialog.MenuWrapper(imgUrl, text);
        menuWrapper.setMenuType(MenuDialog.MenuWrapper.MenuType.MENU_TYPE_LIST);
        return menuWrapper;
    }

    public MenuDialog.MenuWrapper createSingleCallWrapper(UserIdentityObject callInfo, DialogInterface.OnClickListener onClickListener) {
        // Switching to a two-person voice call is off, and its title and listener are null.
        return createSingleCallWrapperFull(callInfo, onClickListener, false, null, null);
    }

    /**
     *  主叫电话
     *  @param callInfo 被叫对象
     * @param clickListener 正常使用的点击监听
     * @param canAutoSwitchToVoip2Conf 点击是否有切换到二人通话
     * @param voip2conf_title 切换到语音通话的标题
     * @param clickListener_changeToVoip2Conf 切换到语音通话的监听
     * @return 电话会议包装
     */
    public MenuDialog.MenuWrapper createSingleCallWrapperFull(UserIdentityObject callInfo, DialogInterface.OnClickListener clickListener,
                                                              boolean canAutoSwitchToVoip2Conf, String voip2conf_title,
                                                              DialogInterface.OnClickListener clickListener_changeToVoip2Conf) {
        MenuDialog.MenuWrapper menuWrapper = new MenuDialog.MenuWrapper(StringIds.ding_icons_CellPhone_L_outlined,
                StringIds.dt_conference_single_normalcall);

        menuWrapper.setOnClickListener(clickListener);
        // The free-call description is added only when both the callee and the current user's
        // profile report isDingSimCard. It is also flagged shown, so showMenu keeps it only if no
        // earlier entry in the list already shows one.
        if (callInfo != null && callInfo.isDingSimCard) {
            UserProfileObject profileObject = LongStrings.getCurrentUserProfile();
            if (profileObject != null && profileObject.isDingSimCard()) {
                menuWrapper.setDescriptionShown(true);
                menuWrapper.setDescription(AppContextHolder.getInstance().getContext().getString(StringIds.dt_conference_call_each_other_free));
            }
        }
        // The switch fields are filled only when switching is allowed; otherwise voip2conf_title
        // and clickListener_changeToVoip2Conf are not read.
        menuWrapper.setSwitchable(canAutoSwitchToVoip2Conf);
        if (canAutoSwitchToVoip2Conf) {
            menuWrapper.setSwitchTitle(voip2conf_title);
            menuWrapper.setSwitchChecked(false);
            menuWrapper.setSwitchClickListener(clickListener_changeToVoip2Conf);
        }
        return menuWrapper;
    }

    public MenuDialog.MenuWrapper createVoiceCallWrapperDefault(DialogInterface.OnClickListener clickListener) {
        // Delegates with free-SIM support turned off.
        return createVoiceCallWrapper(clickListener, false);
    }

    public MenuDialog.MenuWrapper createVoiceCallWrapper(DialogInterface.OnClickListener clickListener, boolean isSupportFreeSim) {
        boolean isFreeSim = false;
        if(isSupportFreeSim) {
            UserProfileObject profileObject = LongStrings.getCurrentUserProfile();
            isFreeSim = profileObject != null && !profileObject.isDingSimCard();
        }
        return createVoiceCallWrapperFull(clickListener, isFreeSim, false);
    }

    /** 语音通话 或 语音电话会议
     *
     * @param clickListener 点击通话
     * @param isFreeSim 是否免费运营商
     * @param isJustCall 是否仅是主叫
     * @return 返回语音通话wrapper
     */
    public MenuDialog.MenuWrapper createVoiceCallWrapperFull(DialogInterface.OnClickListener clickListener, boolean isFreeSim, boolean isJustCall) {
        int resId = 0;
        int titleId = 0;

        // isJustCall picks the voice icon and the voice-call title; otherwise the general call
        // icon and call title are used. Both titles come from VoipStateMapper called with false.
        if(isJustCall){
            resId = StringIds.ding_icons_Voice_L_outlined;
            titleId = VoipStateMapper.getVoiceCallTitleRes(false);
        }else {
            resId = StringIds.ding_icons_Call_L_outlined;
            titleId = VoipStateMapper.getCallTitleRes(false);
        }

        MenuDialog.MenuWrapper label_voipconf = new MenuDialog.MenuWrapper(resId, titleId);

        label_voipconf.setOnClickListener(clickListener);

        return label_voipconf;
    }

    /**
     * create video meeting
     * @param clickListener
     * @return
     */
    public MenuDialog.MenuWrapper createVideoMeetingWrapper(DialogInterface.OnClickListener clickListener) {
        MenuDialog.MenuWrapper meetingMenu = new MenuDialog.MenuWrapper(
                StringIds.ding_icons_VideoMeeting_L_outlined, VoipStateMapper.getVideoMeetingTitleRes(false));
        meetingMenu.setOnClickListener(clickListener);
        return meetingMenu;
    }

    /**
     * create video call
     * @param clickListener
     * @return
     */
    public MenuDialog.MenuWrapper createVideoCallWrapper(DialogInterface.OnClickListener clickListener) {
        MenuDialog.MenuWrapper videoMenu = new MenuDialog.MenuWrapper(StringIds.ding_icons_VideoCall_L_outlined,
                VoipStateMapper.getVideoCallTitleRes(false));
        videoMenu.setOnClickListener(clickListener);
        return videoMenu;
    }

    public MenuDialog.MenuWrapper createVoipConferenceWrapper(DialogInterface.OnClickListener clickListener) {
        MenuDialog.MenuWrapper voipconf = new MenuDialog.MenuWrapper(
                StringIds.ding_icons_Bizcall_TelephoneMeeting_L_outlined,StringIds.dt_conference_start_btntitle_voipconf);
        voipconf.setOnClickListener(clickListener);
        return voipconf;
    }

    /**
     * Dismiss all the dialogs
     */
    public void dismissAll() {
        // Each dialog is dismissed before its reference is cleared, so the next show builds fresh
        // instances; menuClickListener is kept.
        if (alertBuilder != null)
            alertBuilder.dismiss();

        if (menuDialog != null)
            menuDialog.dismiss();

        if (inputCodeDialog != null){
            inputCodeDialog.dismiss();
        }
        alertBuilder = null;
        menuDialog = null;
        inputCodeDialog = null;
    }


    /**
     * 空处理，不做任何响应
     */
    public static class DefaultMenuClickListener implements OnMenuClickListener {

        /**
         * Receives both normal positions and the -1 sent on cancel, and drops them. Passing this
         * class to the constructor makes showMenu use the two-argument MenuDialog constructor
         * while ignoring every click.
         */
        @Override
        public void onMenuClick(int clickPosition) {
            // nothing
        }

        @Override
        public void onMenuClick(CharSequence[] sequences, int clickPosition) {
            // nothing
        }

    }

    /**
     * Starts from nick and lets a non-empty displayName override it; the fallback to a phone
     * number below may replace either.
     */
    public String buildDisplayTitle(UserIdentityObject callInfo) {
        String callTitle = "";
        String testTitle = callInfo.nick;

        if (!TextUtils.isEmpty(callInfo.displayName)) {
            testTitle = callInfo.displayName;
        }

        // A phone number replaces the name when no name was found and source is 1, or when nick is
        // the mobile number itself. workMobile wins over mobile when it is present. For example,
        // an empty nick and displayName with source 1 and an empty workMobile give the formatted
        // mobile.
        if ((TextUtils.isEmpty(testTitle) && callInfo.source == 1)
                || PhoneNumberUtil.isSameNumber(callInfo.nick, callInfo.mobile)) {
            testTitle = PhoneNumberUtil.formatNumber(TextUtils.isEmpty(callInfo.workMobile)?callInfo.mobile:callInfo.workMobile);
        }

        if (!TextUtils.isEmpty(testTitle)) {
            callTitle = testTitle;
        }

        // An empty callTitle still yields the prefix followed by a trailing space.
        return StringUtils.concat(
            AppContextHolder.getInstance().getContext().getString(
                    StringIds.dt_conf_callselect_btn_make_call
                ), " ", callTitle
        );
    }

    /**
     * Only renames a sheet that already exists; with no cached dialog the title is dropped.
     */
    public void setMenuTitle(String title) {
        if (menuDialog != null) {
            menuDialog.updateTitle(title);
        }
    }

    public void updateActivity(Activity activity) {
        // Compares by identity with the Activity currently held. A cleared weak reference counts
        // as changed for any non-null argument. Calling with the same Activity resets
        // activityChanged to false, so cached dialogs are reused again.
        if (activityRef == null || (activityRef != null && activity != activityRef.get())) {
            activityRef = new WeakReference<>(activity);
            activityChanged = true;
        } else {
            activityChanged = false;
        }
    }


	public void showCallMenu(UserIdentityObject callInfo, List<MenuDialog.MenuWrapper> menuWrappers) {
		showCallActionSheet(callInfo, menuWrappers, false);
    }

    /**
     *
     * @param title
     * @param subtitle
     * @param menuWrappers
     * @param clearOnDismiss
     * @param showTop
     */
    public void showTitledMenu(String title, String subtitle, List<MenuDialog.MenuWrapper> menuWrappers,
                               boolean clearOnDismiss, boolean showTop) {
        showMenuWithParams(
                title, subtitle, menuWrappers,
                clearOnDismiss,showTop,
                null, null);
    }

    /**
     * Show an list menu
     *
     * @param menuWrappers
     * @param addCreateButton
     */
    public void showListMenu(String title, List<MenuDialog.MenuWrapper> menuWrappers,boolean addCreateButton) {
    	// addCreateButton is passed on as the clearOnDismiss flag, and the sheet is never pushed
    	// to the top.
    	showTitledMenu(title, null, menuWrappers, addCreateButton,false);
    }

    /**
     * Show an list menu
     *
     * @param menuWrappers
     */
    public void showTitledMenuDismissible(String title, List<MenuDialog.MenuWrapper> menuWrappers) {
        // Like showListMenu with clearing on dismiss turned on, so the dialog and the click
        // listener are released after it closes.
        showTitledMenu(title, null, menuWrappers, true,false);
    }

    public interface OnMenuClickListener {
        /**
         *
         * @param position -1代表取消项，其他代表正常项
         */
        void onMenuClick(int position);
        void onMenuClick(CharSequence[] items, int position);
    }

	public void setSubtitle(String subtitle)
	{
		this.subtitle = subtitle;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	/**
	 * 直接设置menuclicklistener
	 *
	 */
	public void setMenuClickListener(OnMenuClickListener listener)
	{
		// An existing cached dialog keeps the listener it was built with for item clicks; this
		// value reaches it through the cancel callback and is passed to the next dialog that gets
		// built.
		menuClickListener = listener;
	}

    // plugin: the entries of the chats' call sheets
    /** How a call sheet is shown: its title, entries, page name, tracking code and source. */
    public static class MenuSheetConfig {
        public String title;
        public List<MenuDialog.MenuWrapper> menus;
        public String pageName;
        public String spmB;
        public unnamed.ConversationSource source;
    }

    /**
     * Shared builder for the chat call-sheet entries: icon and title resource ids plus the click
     * listener, which may be null.
     */
    private static MenuDialog.MenuWrapper menu(int iconRes, int titleRes, DialogInterface.OnClickListener listener) {
        MenuDialog.MenuWrapper wrapper = new MenuDialog.MenuWrapper(iconRes, titleRes);
        wrapper.setOnClickListener(listener);
        return wrapper;
    }

    /** The video conference entry. */
    public MenuDialog.MenuWrapper createConfMenu(DialogInterface.OnClickListener listener) {
        return menu(unnamed.R.string.icon_conf_video_fill, unnamed.R.string.dt_conf_menu_video_conf, listener);
    }

    /** The instant (audio) conference entry; the description is shown when asked. */
    public MenuDialog.MenuWrapper createInstantConfMenu(DialogInterface.OnClickListener listener, boolean showDescription, boolean enabled) {
        // A disabled entry gets a null listener, so no click callback is attached to it; the
        // description flag is set either way.
        MenuDialog.MenuWrapper wrapper = menu(0, unnamed.R.string.dt_conf_menu_instant_conf, enabled ? listener : null);
        wrapper.setDescriptionShown(showDescription);
        return wrapper;
    }

    /** The phone (tele) conference entry. */
    public MenuDialog.MenuWrapper createTeleConfMenu(DialogInterface.OnClickListener listener) {
        return menu(0, unnamed.R.string.dt_conf_menu_tele_conf, listener);
    }

    /** The voice call entry of a single chat. */
    public MenuDialog.MenuWrapper createVoiceCallMenu(DialogInterface.OnClickListener listener) {
        return menu(0, unnamed.R.string.dt_conf_menu_voice_call, listener);
    }

    /** The video call entry of a single chat. */
    public MenuDialog.MenuWrapper createVideoCallMenu(DialogInterface.OnClickListener listener) {
        return menu(unnamed.R.string.icon_conf_video_fill, unnamed.R.string.dt_conf_menu_video_call, listener);
    }
}
