/*
 * Shows one conference member as a list row: avatar, nickname with suffixes, tags, mic and camera
 * state, chat state, device type, a rejection notice, and invite/cancel and phone-call buttons.
 * bindMember stores the session and member, moves the remote-extension listener to the new member,
 * then calls refreshUi. refreshUi fetches the profile asynchronously for the name and avatar, and
 * sets every other view synchronously. Clicks on the avatar, invite button, phone button and
 * content area all reach onClick, which tells them apart by view identity. setFragmentProxy must
 * be called before any click, because onClick and the call helpers log through fragmentProxy.
 */
package com.alibaba.android.teleconf.mozi.v3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ControlService;
import com.alibaba.android.mozisdk.framework.extension.ValueExtension;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction;
import com.alibaba.android.teleconf.mozi.biz.purchase.DingPhoneBizUtils;
import com.alibaba.android.teleconf.mozi.fragment.IFragmentProxy;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;
import com.alibaba.android.teleconf.mozi.utils.ConfMemberUtils;
import com.alibaba.android.teleconf.mozi.view.SlashIconFontView;
import com.alibaba.android.teleconf.operation.TeleFlavorConfigUtils;

import unnamed.ConfCallHelper;
import unnamed.LayoutIds;
import unnamed.LogWriter;
import unnamed.ResourceUtils;
import unnamed.AudioManagerHelper;
import unnamed.RingAnimator;
import unnamed.ConfInviteHelper;
import unnamed.TagsHelper;
import unnamed.MeetingLog;
import unnamed.ConfInfoHelper;
import unnamed.ThemeAttrIds;
import unnamed.PhoneCallTarget;
import unnamed.IconIds;
import unnamed.ColorIds;
import unnamed.StringIds;
import unnamed.PhoneCallRequest;
import unnamed.ActivityUtils;
import unnamed.ConfError;
import unnamed.MemberDetailHelper;
import unnamed.ToastNotifier;
import unnamed.ThemeColors;
import unnamed.ConfFunctionChecker;
import unnamed.DeviceTypeUtils;
import unnamed.ConfFeatureFlags;
import unnamed.PlatformCheck;
import unnamed.ViewIds;
import unnamed.UserProfileWrapper;
import unnamed.UserProfileUtils;
import unnamed.ViewUtils;
import unnamed.StringUtils4;
import unnamed.NumberParser;

/**
 * Listens to its own child views for clicks, to the bound member for state changes, and to the
 * member's remote extension so a rejection reason arriving later refreshes the row.
 */
public class MoziMemberListItemView extends FrameLayout implements View.OnClickListener, ConfMember.StateChangeListener, ValueExtension.ValueChangeListener {
    public IConfSession session;
    public ConfMember member;
    public TextView nameView;
    public TagsHelper tagsHelper;
    public AvatarImageView avatarView;
    public TextView deviceTypeView;
    public TextView callMeIcon;
    public TextView callMeCornerIcon;
    public View callMeView;
    public View inviteButton;
    public View phoneCallButton;
    public ImageView chatStateIcon;
    public TeleConfMicStatusViewV3 micStatusView;
    @Nullable
    public SlashIconFontView cameraIcon;
    public View contentView;
    public View rejectedMsgView;
    @Nullable
    public View extraActionView;
    /**
     * Written by updateActionButton and read by onClick, so the same invite button either cancels
     * a running call or sends a new invite.
     */
    public int callState = 0;// 0：未呼叫  1：呼叫中
    public RingAnimator ringAnimator;
    public IFragmentProxy fragmentProxy;

    /**
     * Read once when the view is built; it switches on invite-button coloring and enabling in
     * updateActionButton and the interception step in doInviteUser.
     */
    public final boolean isFlavorEnabled = TeleFlavorConfigUtils.isFlavorEnabled();

    /**
     * Holds raw screen coordinates from the last ACTION_DOWN and is only written on large screens;
     * it stays (0,0) otherwise but is still passed as the member-menu anchor.
     */
    public final Point touchPoint = new Point();

    /**
     * All three constructors call initViews, so child views are cached however the row is created.
     */
    public MoziMemberListItemView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public MoziMemberListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MoziMemberListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflates the layout into this frame and caches the child views. The avatar, content area,
     * invite and phone buttons share this object as click listener, so onClick must compare views
     * to route. The width matches the parent and the height wraps its content.
     */
    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(LayoutIds.layout_mozi_member_list_item_v6, this);

        avatarView = findViewById(ViewIds.conf_member_list_item_avatar);
        nameView = findViewById(ViewIds.conf_member_list_item_name);
        TagLayout tagLayout = findViewById(ViewIds.conf_member_list_item_tags);
        tagsHelper = new TagsHelper(tagLayout);

        chatStateIcon = findViewById(ViewIds.iv_chat_state);

        micStatusView = findViewById(ViewIds.conf_member_list_item_action_mute);
        micStatusView.setUseSlashIcon(true);

        callMeView = findViewById(ViewIds.conf_member_list_item_action_call_me);
        callMeIcon = findViewById(ViewIds.conf_member_list_item_action_call_me_icon);
        callMeCornerIcon = findViewById(ViewIds.conf_member_list_item_action_call_me_icon_corner);
        deviceTypeView = findViewById(ViewIds.conf_member_list_item_device_type);

        cameraIcon = findViewById(ViewIds.conf_member_list_item_camera);

        contentView = findViewById(ViewIds.lyt_conf_member_list_item_view);
        contentView.setOnClickListener(this);

        rejectedMsgView = findViewById(ViewIds.conf_member_list_item_rejected_msg);

        if (PlatformCheck.isLargeScreen()) {
            // 记录按下位置，用于弹出成员菜单的定位
            contentView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning false leaves the event unconsumed, so the normal click still
                    // reaches onClick after the point is recorded.
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        touchPoint.x = (int) event.getRawX();
                        touchPoint.y = (int) event.getRawY();
                    }
                    return false;
                }
            });
        }

        inviteButton = findViewById(ViewIds.conf_manage_invite);
        inviteButton.setOnClickListener(this);

        phoneCallButton = findViewById(ViewIds.conf_manage_phono_call);
        phoneCallButton.setOnClickListener(this);

        avatarView.setOnClickListener(this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Precondition: session and member are bound, since both are read without null checks.
     */
    public final void updateActionButton() {
        // Without member-management rights only the invite button is hidden before returning;
        // phoneCallButton keeps whatever visibility it had.
        if (!ConfMemberUtils.canManageMembers(session)) {
            inviteButton.setVisibility(View.GONE);
            return;
        }

        if (isFlavorEnabled) {
            if (inviteButton instanceof TextView) {
                // Disabled invites get the level-4 color and enabled ones the level-1 color; the
                // TextView itself stays clickable.
                boolean enable = !ConfInviteHelper.isInviteDisabled(session) && !ConfInviteHelper.isMemberInviteDisabled(session, member);
                @ColorInt
                int textColor = enable
                        ? ThemeColors.resolveColor(getContext(), ThemeAttrIds.tele_ui_attr_common_level1_base,
                        ColorIds.ui_common_level1_base_color)
                        : ThemeColors.resolveColor(getContext(), ThemeAttrIds.tele_ui_attr_common_level4_base,
                        ColorIds.ui_common_level4_base_color);
                ((TextView) inviteButton).setTextColor(textColor);

            } else if (inviteButton instanceof DtButton) {
                // setAllowClickWhenDisabled exists only from API 31 (S). With the password feature
                // on, a disabled DtButton still receives clicks, so onClick can react.
                if (ConfFeatureFlags.isConfPasswordEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    inviteButton.setAllowClickWhenDisabled(true);
                }
                inviteButton.setEnabled(!ConfInviteHelper.isInviteDisabled(session) && !ConfInviteHelper.isMemberInviteDisabled(session, member));
                if (ConfFeatureFlags.isConfPasswordEnabled()) {
                    inviteButton.setClickable(true);
                }
            }
        }

        // While calling, the button is forced visible and relabeled cancel, with callState 1.
        // Otherwise the label depends on whether the member is a PSTN user, callState becomes 0,
        // and shouldShowInvite decides visibility.
        if (ConfMemberUtils.isCalling(session, member)) {
            // 呼叫中，按钮显示取消，点击后取消呼叫
            if (inviteButton instanceof TextView) {
                ((TextView) inviteButton).setText(StringIds.dt_conf_collect_info_confirm_cancel);
            } else if (inviteButton instanceof DtButton) {
                ((DtButton) inviteButton).setText(getContext().getString(StringIds.dt_conf_collect_info_confirm_cancel));
            }
            inviteButton.setVisibility(View.VISIBLE);
            callState = 1;
        } else {
            if (inviteButton instanceof TextView) {
                if (member.isConfPstnUser()) {
                    ((TextView) inviteButton).setText(StringIds.dt_conf_phone_call);
                } else {
                    ((TextView) inviteButton).setText(StringIds.dt_conf_callselect_btn_make_call);
                }
            } else if (inviteButton instanceof DtButton) {
                if (member.isConfPstnUser()) {
                    ((DtButton) inviteButton).setText(getContext().getString(StringIds.dt_conf_phone_call));
                } else {
                    ((DtButton) inviteButton).setText(getContext().getString(StringIds.dt_conf_callselect_btn_make_call));
                }
            }
            callState = 0;
            updateInviteVisibility();
        }
        // The phone button shows only when canPhoneCall(member) is true; with the PSTN
        // function-control flag on, PstnInviteV2 must also be enabled for the session.
        if (ConfFeatureFlags.isPstnFunctionControlEnabled()) {
            if (ConfFunctionChecker.isFunctionEnabled(session, ConfBizFunction.PstnInviteV2)) {
                if (DingPhoneBizUtils.canPhoneCall(member)) {
                    phoneCallButton.setVisibility(View.VISIBLE);
                } else {
                    phoneCallButton.setVisibility(View.GONE);
                }
            } else {
                phoneCallButton.setVisibility(View.GONE);
            }
        } else {
            if (DingPhoneBizUtils.canPhoneCall(member)) {
                phoneCallButton.setVisibility(View.VISIBLE);
            } else {
                phoneCallButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rows can be rebound, so the listener is removed from the previous member before the field is
     * replaced; otherwise the old member would keep refreshing this row. A null member is accepted
     * and refreshUi then does nothing.
     */
    public void bindMember(IConfSession session, ConfMember member) {
        this.session = session;

        if (this.member != null) {
            this.member.getRemoteExtension().removeListener(this);
        }
        this.member = member;
        tagsHelper.setSession(session);
        tagsHelper.setMember(member);

        if (this.member != null) {
            this.member.getRemoteExtension().addListener(this);
        }

        refreshUi();
    }

    /**
     * 绑定成员头像与昵称
     */
    public static void bindMemberUserInfo(@Nullable ConfMember member,
                                          @Nullable AvatarImageView avatarView,
                                          @Nullable TextView nameView, IConfSession session) {
        // 此处的user由成员信息构造
        UserProfileObject user = new UserProfileObject();
        // Builds a profile from the member's agent fields only; a userId that does not parse as a
        // long becomes uid 0.
        user.uid = NumberParser.parseLong(member.getAgent().userId, 0L);
        user.nick = member.getAgent().userNick;
        user.avatarMediaId = member.getAgent().avatarMediaId;

        bindDisplayNick(new UserProfileWrapper(user), member, avatarView, nameView, session);
    }

    /**
     * 指定绑定上真正的用户头像与昵称数据
     */
    public static void bindDisplayNick(@Nullable McsUserInfo userInfo,
                                       @Nullable ConfMember member,
                                       @Nullable AvatarImageView avatarView,
                                       @Nullable TextView nameView, IConfSession session) {
        // Drops the result when userInfo or member is null or the uid differs. A profile that
        // arrives asynchronously after the row was rebound to another member is therefore ignored.
        if (userInfo == null) {
            return;
        }
        if (member == null) {
            return;
        }

        if (!userInfo.isEqual(member.getUid())) {
            return;
        }

        // The nick starts as the agent's userNick, or the localized display nick when the
        // English-nick gray key is on; if it is empty, the profile's sensitive nick is used.
        String userDisplayNick = member.getAgent().userNick;
        if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ENGLISH_NICK)) {
            userDisplayNick = member.getAgent().getDisplayNick(ActivityUtils.getAppContext());
        }

        if (TextUtils.isEmpty(userDisplayNick)) {
            userDisplayNick = userInfo.getSensitiveNick();
        }

        // MCU members get a fixed avatar media id labelled with the profile nick; a non-self MCU
        // with no nick is shown as the meeting-place string.
        if (ConfMemberUtils.isMcu(member)) {
            // mcu 特殊显示处理路径
            if (avatarView != null) {
                avatarView.setAvatar(userInfo.getNick(), "@lALPDgQ9zdv_92BYWA");
            }
            if (!member.isSelf() && StringUtils4.isEmpty(userDisplayNick)) {
                userDisplayNick = ResourceUtils.getString(StringIds.dt_conf_mcu_meeting_place);
            }
        } else {
            // 设置普通头像
            if (avatarView != null) {
                avatarView.setAvatar(userDisplayNick, userInfo.getAvatar());
            }
        }

        // 本人昵称后追加“（我）”
        final boolean isShowRoomsShareNickEnabled = ConfFeatureFlags.isShowRoomsShareNickEnabled();
        // For self, "Alice" becomes "Alice(" + me-flag + ")". For others with origin nicks
        // enabled, display "Bob" and origin "Robert" give "Bob(Robert)". If the member is
        // screen-publishing with share nick "Room", that becomes "Bob(Robert(Room))".
        if (member.isSelf()) {
            userDisplayNick = StringUtils4.concat(userDisplayNick, "(", ResourceUtils.getString(StringIds.conf_txt_me_flag), ")");
        } else {
            // 需要时追加原昵称
            if (ConfInfoHelper.shouldShowOriginNick(session, true) ||
                    session.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ANTI_FRAUD)) {
                String userShowOriginNick;
                if (session.getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ENGLISH_NICK)) {
                    userShowOriginNick = member.getAgent().getDisplayOriginNick(ActivityUtils.getAppContext());
                } else {
                    userShowOriginNick = member.getAgent().originNick;
                }
                // The origin nick is added only when it is non-empty and differs from the display
                // nick, so "Bob" with origin "Bob" stays "Bob".
                boolean showOriginNick = !TextUtils.isEmpty(userShowOriginNick) && !TextUtils.equals(userDisplayNick, userShowOriginNick);
                if (showOriginNick) {
                    if (isShowRoomsShareNickEnabled) {
                        userDisplayNick = StringUtils4.concat(userDisplayNick, "(", appendShareNick(member, userShowOriginNick), ")");
                    } else {
                        userDisplayNick = StringUtils4.concat(userDisplayNick, "(", userShowOriginNick, ")");
                    }
                } else {
                    if (isShowRoomsShareNickEnabled) {
                        userDisplayNick = appendShareNick(member, userDisplayNick);
                    }
                }
            } else if (isShowRoomsShareNickEnabled) {
                userDisplayNick = appendShareNick(member, userDisplayNick);
            }
        }

        // nameView may be null, so the computed nick is then discarded while the avatar is still
        // set.
        if (nameView != null) {
            nameView.setText(userDisplayNick);
        }

    }

    /**
     * Appends "(share nick)" only while the member's publish state is ScreenPublished and the
     * remote extension holds a non-empty rooms_share_nick; otherwise nick is returned unchanged.
     */
    public static String appendShareNick(ConfMember member, String nick) {
        if (member.getPublishState() == ConfMember.PublishState.ScreenPublished) {
            String roomsShareNick = member.getRemoteExtension().getValue("rooms_share_nick");
            if (!TextUtils.isEmpty(roomsShareNick)) {
                return StringUtils4.concat(nick, "(", roomsShareNick, ")");
            }
        }
        return nick;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (member != null) {
            member.addStateChangeListener(this);

            startMicAnimation();

            member.getRemoteExtension().addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ring animation and unregisters from the member while off screen; the member
        // field itself is kept for reattachment.
        super.onDetachedFromWindow();
        if (member != null) {
            member.removeStateChangeListener(this);

            if (ringAnimator != null) {
                ringAnimator.stop();
            }
            member.getRemoteExtension().removeListener(this);
        }
    }

    /**
     * Runs only for Active members whose mic view exists. A single RingAnimator is reused and
     * stopped before each start, so repeated refreshes never run two animations on the same views.
     */
    public final void startMicAnimation() {
        if (member.getAttendState() != ConfMember.AttendState.Active) {
            return;
        }
        View view = micStatusView.getMicView();
        if (view == null) {
            return;
        }
        if (ringAnimator == null) {
            ringAnimator = new RingAnimator();
        } else {
            ringAnimator.stop();
        }
        ringAnimator.start(session, callMeIcon, callMeCornerIcon, view, 0, member);
    }

    @Override
    public void onStateChange(ConfMember.StateChangeEvent event) {

    }

    @Override
    public void onClick(View v) {
        // fragmentProxy is not checked here, so it must already be set; the avatar branch also
        // requires the context to be an Activity.
        if (session == null || member == null) {
            LogWriter.log("MoziMemberListItemView", "mConfSession is null or mMember is null, so return");
            return;
        }
        if (v == avatarView) {
            MeetingLog.logClick(fragmentProxy.getSourcePageSpm(), "tapUserAvatar");
            AudioManagerHelper.showUserProfile((Activity) getContext(), session,
                    NumberParser.toLong(member.getUid()));
        } else if (v == inviteButton) {
            if (callState == 1) {
                // 取消呼叫
                doCancelCall();
            } else {
                //邀请
                doInviteUser();
            }
        } else if (v == phoneCallButton) {
            ControlService controller = session.getAPI(ControlService.class);
            // When switching is allowed, any pending call is cancelled first and then a phone call
            // is requested with the member's uid and nick and an empty middle field.
            if (DingPhoneBizUtils.canSwitchToPhoneCall(session)) {
                // 1.取消呼叫
                doCancelCall();
                PhoneCallRequest request = new PhoneCallRequest(new PhoneCallTarget(member.getUid(), "", member.getAgent().userNick));
                // 2.切换拨号
                ConfInviteHelper.switchToPhoneCall(session, request, null);

                MeetingLog.logEvent("switchToPhoneCall");
            } else {
                // A host without phone privilege gets the elapsed-realtime timestamp written to
                // the guide key, so each tap stores a distinct value; everyone else gets a toast.
                if (session.getSelf().isHost(false) && DingPhoneBizUtils.lacksPhoneCallPrivilege(session)) {
                    // Host并且本人没权限，弹出引导气泡
                    session.getLocalExtension().setValue("show_pstn_invite_no_privilege_guide", String.valueOf(SystemClock.elapsedRealtime()));

                } else {
                    //不能拨入电话
                    String msg = DingPhoneBizUtils.getNoPrivilegeMessage(session);
                    // Falls back to the generic "privilege not opened" string when
                    // getNoPrivilegeMessage returns empty.
                    ToastNotifier.getInstance().commonFullStringNotify(StringUtils4.isEmpty(msg) ? getContext().getString(StringIds.dt_conf_privilege_not_opened) : msg);
                }
            }
        } else if (v == contentView) {
            // Taps on the user's own other device, or by users who cannot manage members, are
            // ignored; otherwise the member menu opens anchored at touchPoint.
            if (member.isSelfOtherDevice()) {
                return;
            }
            if (!ConfMemberUtils.canManageMembers(session)) {
                return;
            }
            MeetingLog.logClick(fragmentProxy.getSourcePageSpm(), "tapUser");

            MemberDetailHelper.Options options = new MemberDetailHelper.Options()
                    .setSourceSpm(fragmentProxy.getSourcePageSpm())
                    .setFromList(true)
                    .setAnchor(touchPoint);
            MemberDetailHelper.showMemberMenu(getContext(), fragmentProxy.getHostFragmentManager(), session, member, options);

        }
    }

    @Override
    public void onValueChange(String namespace, String key, String value) {
        // Only the reject_reason namespace triggers a refresh, which re-evaluates the
        // rejection-message visibility along with the rest of the row.
        if (StringUtils4.isEqual(namespace, "reject_reason")) {
            refreshUi();
        }
    }

    /**
     * 取消呼叫
     */
    public final void doCancelCall() {
        // Only member is checked here; session and fragmentProxy are assumed set, as onClick
        // already guarantees for session.
        if (member == null) {
            LogWriter.log("MoziMemberListItemView", "mMember == null ,so doCancelCall return");
            return;
        }
        MeetingLog.logClick(fragmentProxy.getSourcePageSpm(), "Inmeeting_menu_bar_paticipants_cancel_call");
        ConfCallHelper.cancelCall(session, member, null);
    }

    /**
     * 邀请指定user入会
     */
    public final void doInviteUser() {
        MeetingLog.logClick(fragmentProxy.getSourcePageSpm(), "inviteUser");
        // With the flavor enabled, the helper may take over the invite, and then no call is
        // placed.
        if (isFlavorEnabled && ConfInviteHelper.interceptInvite(session, member, getContext())) {
            return;
        }
        // On success a "calling" toast is shown; failures go to handleInviteError with the
        // session.
        ConfCallHelper.inviteMember(session, member, new DDCallback() {
            @Override
            public void onSuccess(Object o) {
                ToastNotifier.getInstance().commonStringNotify(getResources().getString(StringIds.conf_txt_status_calling));
            }

            @Override
            public void onFail(ConfError err) {
                DingPhoneBizUtils.handleInviteError(session, err);
            }
        });

    }

    /**
     * The profile fetch is asynchronous, so the name and avatar can update after the rest of the
     * row; on failure the row falls back to the agent's own nick and avatar.
     */
    public final void refreshUi() {
        if (member == null) {
            return;
        }
        UserProfileUtils.fetchMcsUserInfo(member, new DDCallback<McsUserInfo>() {
            @Override
            public void onSuccess(McsUserInfo mcsUserInfo) {
                bindDisplayNick(mcsUserInfo, member, avatarView, nameView, session);
            }

            @Override
            public void onFail(ConfError err) {
                DDLog.log("MoziMemberListItemView", StringUtils4.concat("updateUi getProfile failed: ", ConfError.describe(err)));
                bindMemberUserInfo(member, avatarView, nameView, session);
            }
        });

        tagsHelper.refresh();

        // The rejection message shows only for InviteFailed with sub-code 1 and a non-empty
        // reject_reason; every other case hides it.
        if (member.getAttendState() == ConfMember.AttendState.InviteFailed && member.getSubCode() == 1) {
            String reason = member.getRemoteExtension().getValue("reject_reason");
            if (!StringUtils4.isEmpty(reason)) {
                rejectedMsgView.setVisibility(View.VISIBLE);
            } else {
                rejectedMsgView.setVisibility(View.GONE);
            }
        } else {
            rejectedMsgView.setVisibility(View.GONE);
        }

        if (member.getAttendState() == ConfMember.AttendState.Active) {
            micStatusView.setVisibility(View.VISIBLE);
            // The mic view is bound only once, while none exists. The third argument is false for
            // large conferences.
            if (micStatusView.getMicView() == null) {
                micStatusView.bind(session, member, !session.isLargeConf());
            }

            callMeView.setVisibility(View.VISIBLE);
            startMicAnimation();

            updateChatStateIcon(member.getChatState());

        } else {
            callMeView.setVisibility(View.GONE);

            micStatusView.setVisibility(View.GONE);

            updateChatStateIcon(ConfMember.ChatState.STATE_NONE);
        }

        // 摄像头icon
        updateCameraIcon();

        // Your own row never shows invite or phone buttons; other rows defer to
        // updateActionButton.
        if (!member.isSelf()) {
            updateActionButton();
        } else {
            inviteButton.setVisibility(View.GONE);
            phoneCallButton.setVisibility(View.GONE);
        }

        if (extraActionView != null) {
            ViewUtils.setVisible(extraActionView, ConfMemberUtils.canManageMembers(session));
        }

        // The device label is shown only for the user's other device; its icon is a globe for web,
        // a phone for mobile, and a desktop for everything else.
        deviceTypeView.setVisibility(member.isSelfOtherDevice() ? View.VISIBLE : View.GONE);
        int iconFontRes;
        if (DeviceTypeUtils.isWeb(member)) {
            iconFontRes = StringIds.TL_globe_20;
        } else if (DeviceTypeUtils.isMobile(member)) {
            iconFontRes = StringIds.TL_phone_20;
        } else {
            iconFontRes = StringIds.TL_desktop_20;
        }
        deviceTypeView.setText(iconFontRes);
    }

    public final void updateCameraIcon() {
        // Hidden for members who are not Active or are SIP users; otherwise the video icon is
        // shown, with a slash when the camera is off.
        if (member.getAttendState() != ConfMember.AttendState.Active
                || member.isSipUser()) {
            cameraIcon.setVisibility(View.GONE);
        } else {
            cameraIcon.setText(member.isCameraOpen() ? StringIds.TL_video_24 : StringIds.TL_video2_24);
            if (member.isCameraOpen()) {
                cameraIcon.setText(StringIds.TL_video_24);
                cameraIcon.hideSlash();
            } else {
                cameraIcon.setText(StringIds.TL_video2_24);
                cameraIcon.showSlash();
            }
            cameraIcon.setVisibility(View.VISIBLE);
        }
    }

    public final void updateChatStateIcon(ConfMember.ChatState state) {
        // -1 is the "no icon" sentinel: only hand-up and leave map to an icon, and every other
        // state hides the view.
        int icon = -1;
        switch (state) {
            case STATE_HAND_UP:
                icon = IconIds.icon_hands_up;
                break;
            case STATE_LEAVE:
                icon = IconIds.icon_leave;
                break;
        }

        if (icon == -1) {
            chatStateIcon.setVisibility(View.GONE);
        } else {
            chatStateIcon.setVisibility(View.VISIBLE);
            chatStateIcon.setImageResource(icon);
        }
    }

    public final void updateInviteVisibility() {
        // Visibility comes entirely from shouldShowInvite for the bound session and member.
        ViewUtils.setVisible(inviteButton, ConfMemberUtils.shouldShowInvite(session, member));
    }

    public void setFragmentProxy(IFragmentProxy fragmentProxy) {
        this.fragmentProxy = fragmentProxy;
    }

    /**
     * These static accessors return the row's fields directly, with no null checks or copies.
     */
    public static Point getTouchPoint(MoziMemberListItemView moziMemberListItemView){
        return moziMemberListItemView.touchPoint;
    }

    public static IConfSession getSession(MoziMemberListItemView moziMemberListItemView){
        return moziMemberListItemView.session;
    }

    public static ConfMember getMember(MoziMemberListItemView moziMemberListItemView){
        return moziMemberListItemView.member;
    }

    public static AvatarImageView getAvatarView(MoziMemberListItemView moziMemberListItemView){
        return moziMemberListItemView.avatarView;
    }

    public static TextView getNameView(MoziMemberListItemView moziMemberListItemView){
        return moziMemberListItemView.nameView;
    }
}
