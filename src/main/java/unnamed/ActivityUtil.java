/*
 * Static navigation helpers for the chat screens. Each method checks its inputs, gathers extras
 * into a Bundle or builds a URL string, and hands the result to a router: the Navigator artifact,
 * SpmTracker, the LightAppRuntimeReverseInterface web view, or a direct startActivity. Many public
 * entry points are thin wrappers around one worker. openUrl, openUrlWithPanel and
 * openUrlWithOptions all end in openWebPage, and every rich-input variant ends in navToWeDoc. When
 * a Conversation, profile or message is not yet at hand, it is fetched through an asynchronous
 * callback and navigation happens inside that callback, so it can happen later or not at all. The
 * IfAllowed variants call the caller's Callback with onSuccess just before opening the page, or
 * with onException and code 400 when a check fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.ding.base.interfaces.DingInterface;
import com.alibaba.android.dingtalk.doc.WEDocInterface;
import com.alibaba.android.dingtalk.search.base.SearchInterface;
import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.FriendRequestObject;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.activities.BanWordsActivityV2;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.creategroup.ExternalGroupUpgradeFragment;
import com.alibaba.android.dingtalkim.activities.msgunread.MsgUnreadBottomFragmentV3;
import com.alibaba.android.dingtalkim.activities.msgunread.MsgUnreadBottomFragmentV4;
import com.alibaba.android.dingtalkim.activities.msgunread.UnreadPage;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MsgDisplayType;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.chat.combine.message.jsapi.ContentTypeEnum;
import com.alibaba.android.dingtalkim.chat.input.RichInputParam;
import com.alibaba.android.dingtalkim.chat.member.fragment.MemberBottomSheetDialogFragmentV2;
import com.alibaba.android.dingtalkim.chat.theme.idl.object.ChatThemeItemObject;
import com.alibaba.android.dingtalkim.chatv2.consts.FirstScreenMode;
import com.alibaba.android.dingtalkim.config.SubConversationConfigFactory;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.mdrender.scheme.MdParams;
import com.alibaba.android.dingtalkim.mdrender.scheme.MdUrlDispatcher;
import com.alibaba.android.dingtalkim.nav.biz.safe.ChatSafeFeatureManager;
import com.alibaba.android.dingtalkim.notification.inspect.ui.NotificationInspectActivity;
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost;
import com.alibaba.android.dingtalkim.plugininterface.IChatNavigatorPlugin;
import com.alibaba.android.dingtalkim.richtext.RichTextActionType;
import com.alibaba.android.dingtalkim.thread.activity.ConvThreadActivity;
import com.alibaba.android.dingtalkui.dark.ThemeHelper;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.oabase.OAInterface;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.dingtalk.runtimebase.models.LocationMarker;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.androidutils.HandlerUtils;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.doraemon.utils.UrlUtil;
import com.alibaba.laiwang.photokit.picker.PhotoPickResult;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Member;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only static methods and no fields, so each call depends on its arguments and on feature switches
 * read at call time.
 */
public class ActivityUtil {
    /**
     * 跳转到个人信息页，带上群昵称
     */
    public static void navToUserProfileWithNickName(Activity activity, final Conversation conversation, final UserProfileObject user, Bundle bundle) {
        // The call is rejected unless the conversation has a non-empty id, the user has a positive
        // uid and the activity is still active. In that case nothing opens and only an error is
        // logged.
        if (conversation == null || TextUtils.isEmpty(conversation.conversationId()) || user == null || user.uid <= 0 || !ActivityUtils.isActivityActive(activity)) {
            Logger2.error("IMNavigator", "navToUserProfileWithNickName param error");
            return;
        }
        // Conversations with a custom profile go to their own profile page, keyed by conversation
        // id and uid. This skips the interceptor, the bundle defaults and the nickname lookup
        // below.
        if (ConversationUtils.isCustomProfileConversation(conversation)) {
            CustomProfileNavigator.navToProfile(activity, conversation.conversationId(), user.uid);
            return;
        }
        // An interceptor that returns true has handled the tap itself, so the default profile page
        // must not open as well.
        if (ProfileInterceptor.intercept(activity, conversation, user.uid)) {
            return;
        }
        // Creating the bundle here lets every later step write into it without null checks. The
        // same object is later captured by the lookup callback.
        if (bundle == null) {
            bundle = new Bundle();
        }
        // fr_source is only a default. A caller that already set it, such as
        // navToUserProfileAddFriend, keeps its value. Group conversations get the message-box
        // member-click source and all others get the plain conversation source.
        if (ChatConfig.isFriendSourceFallbackEnabled() && !bundle.containsKey("fr_source")) {
            if (ConversationChecks.isGroupConversation(conversation)) {
                bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION_MSG_BOX_MEMBER_CLICK.getValue());
            } else {
                bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION.getValue());
            }
        }

        // When a local nickname may be used, no lookup is needed. alias is used when non-empty,
        // otherwise nick; for example, an empty alias with nick set gives nick. Navigation then
        // happens synchronously and the asynchronous lookup below is skipped.
        if (ChatConfig.isLocalGroupNickEnabled() && UserProfileChecks.canUseLocalNick(user)) {
            bundle.putString("intent_key_group_nick", !TextUtils.isEmpty(user.alias) ? user.alias : user.nick);
            navToUserProfile(activity, conversation, user, bundle);
            return;
        }

        // The parameter was reassigned above, so a final copy is needed for the anonymous callback
        // to capture it.
        final Bundle finalBundle = bundle;
        // The name scheme for the AT_CONTENT category decides which display name the lookup
        // returns in this conversation.
        DingtalkBaseConsts.NAME_SCHEME nameType = ConversationUtils.getNameScheme(conversation, DingtalkBaseConsts.NAME_SCHEME_CATEGORY.AT_CONTENT);
        // Asks for the member's display name using the conversation id, the org id and the uid.
        // The callback is passed through the event butler's newCallback together with the activity
        // before it is handed to the lookup.
        AtMessageSender.queryDisplayName(conversation.conversationId(), ConversationUtils.getOrgId(conversation), user.uid, nameType, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<NameWrapper>() {
            @Override
            public void onSuccess(NameWrapper result) {
                // Only a non-null result that has a name adds intent_key_group_nick. Otherwise the
                // profile still opens, just without a group nick.
                if (result != null && result.hasName()) {
                    finalBundle.putString("intent_key_group_nick", result.getName());
                }
                navToUserProfile(activity, conversation, user, finalBundle);
            }

            @Override
            public void onProgress(NameWrapper data, int progress) {

            }

            @Override
            public void onException(String code, String reason) {
                Logger2.error("IMNavigator", StringUtils.concat("IMNavigator.navToUserProfileWithNickName code=", code, ", reason=", reason));
                // A failed lookup is logged but does not block navigation. The profile opens with
                // whatever the bundle already holds, so the user always reaches a profile once the
                // lookup has started.
                navToUserProfile(activity, conversation, user, finalBundle);
            }
        }, Callback.class, activity));
    }

    /**
     * 跳转到个人信息页
     */
    public static void navToUserProfileDefault(Activity activity, Conversation conversation, UserProfileObject user) {
        // Passing null lets navToUserProfileWithNickName create the bundle and apply its default
        // friend-request source.
        navToUserProfileWithNickName(activity, conversation, user, null);
    }

    /**
     * 跳转到个人信息页
     */
    public static void navToUserProfile(Activity activity, Conversation conversation, UserProfileObject userObject, Bundle bundle) {
        // Each required argument ends the call silently when null; unlike
        // navToUserProfileWithNickName, nothing is logged here.
        if (activity == null) {
            return;
        }
        if (conversation == null) {
            return;
        }
        if (userObject == null) {
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        // The add-friend flag is true only when the conversation forbids adding this uid and the
        // uid is not the current user, so one's own profile never carries it. Example: a
        // forbidding conversation with uid equal to the current uid gives false.
        bundle.putBoolean("intent_key_forbidden_add_friend", ConversationUtils.isAddFriendForbidden(conversation, userObject.uid) && userObject.uid != UserEngineInterface.getInterfaceImpl().getCurrentUid());
        // Extras already in the bundle, such as the group nick and fr_source, travel with the
        // request to the contact module.
        ContactInterface.getInterfaceImpl().navToUserProfile(activity, userObject, bundle);
    }

    /**
     * 跳转到个人信息页
     */
    public static void navToUserProfileAddFriend(Conversation conversation, Activity activity, UserProfileObject user) {
        if (conversation == null) {
            return;
        }

        // The forbidden flag is computed here from the raw uid. navToUserProfile later recomputes
        // it with the current-user exception and overwrites this value.
        boolean forbiddenAddFriend = ConversationUtils.isAddFriendForbidden(conversation, user.uid);
        long orgId = ConversationUtils.getOrgId(conversation);
        Bundle bundle = new Bundle();
        // fr_source is always set here, so the default in navToUserProfileWithNickName never
        // replaces it. The switch picks between the message-box member-click source and the plain
        // conversation source.
        if (ChatConfig.isMsgBoxFriendSourceEnabled()) {
            bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION_MSG_BOX_MEMBER_CLICK.getValue());
        } else {
            bundle.putInt("fr_source", FriendRequestObject.FriendRequestSource.CONVERSATION.getValue());
        }
        bundle.putString("fr_source_title", conversation.title());
        bundle.putBoolean("intent_key_forbidden_add_friend", forbiddenAddFriend);
        bundle.putString("cid", conversation.conversationId());
        // org_id is written only for org groups. For other conversations the key is absent rather
        // than carrying an unrelated id.
        if (ConversationUtils.isOrgGroup(conversation)) {
            bundle.putLong("org_id", orgId);
        }
        // Goes through the nickname flow, so the profile also shows the member's name in this
        // conversation.
        navToUserProfileWithNickName(activity, conversation, user, bundle);
    }

    /**
     * 跳转到群文档查找页
     */
    public static void navToFindDocs(Context activity, String cid) {
        // The conversation id is added as the cid query parameter. The page then opens through
        // openUrl, which stops when the context is inactive.
        String url = "https://alidocs.dingtalk.com/i/u/im-find-docs";
        String urlWithCid = UrlUtil.addParam(url, "cid", cid);
        openUrl(activity, urlWithCid);
    }

    /**
     * 根据uid跳转到个人信息页
     */
    public static void navToUserProfileByUid(final Activity activity, final Conversation conversation, long uid, final Bundle b) {
        // The profile is fetched asynchronously and all navigation happens in onDataReceived. A
        // failure is only logged, so the caller gets no signal either way.
        ContactInterface.getInterfaceImpl().getUserProfile(uid, new ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject object) {
                if (object == null) {
                    return;
                }
                // The activity may have finished while the profile was loading; in that case no
                // page is opened from it.
                if (!ActivityUtils.isActivityActive(activity)) {
                    return;
                }
                // Profiles that use the simple view go straight to the user detail page by uid.
                // This skips the conversation nickname lookup and drops the caller's bundle.
                if (ConversationExtras.usesSimpleProfile(object)) {
                    ContactInterface.getInterfaceImpl().navToUserDetail(activity, object.uid, null);
                    return;
                }
                navToUserProfileWithNickName(activity, conversation, object, b);
            }

            @Override
            public void onException(String errorCode, String reason) {
                Logger2.error("IMNavigator", StringUtils.concat("IMNavigator.NavToUserProfile code=", errorCode, ", reason=", reason));
            }

            @Override
            public void onProgress(Object object, int progress) {
            }
        });
    }

    public static void navToWeDoc(Activity activity, Conversation conversation, long messageId, long referMessageId, RichTextActionType actionType) {
        // A host activity that implements IChatMsgHost gets the first chance to show rich input in
        // place. Only when nav2RichInput returns false does the method fall back to the web editor
        // URL.
        if (activity instanceof IChatMsgHost) {
            RichInputParam param = new RichInputParam();
            param.conversation = conversation;
            param.mid = messageId;
            param.referMid = referMessageId;
            param.actionType = actionType;
            if (((IChatMsgHost) activity).nav2RichInput(param)) {
                return;
            }
        }
        // A null conversation makes buildWeMessageUrl return null, so the empty check ends the
        // call without opening anything.
        String url = buildWeMessageUrl(conversation, messageId, referMessageId, actionType, null);
        if (!TextUtils.isEmpty(url)) {
            WEDocInterface.getInterfaceImpl().openUrl(activity, url);
        }
    }

    /**
     * Opens the unread detail with no extra bundle, so the sheet uses its own default tab.
     */
    public static void navToUnreadDetailDefault(@NonNull Activity activity, Message message) {
        navToUnreadDetail(activity, message, null);
    }

    public static void navToUnreadDetail(@NonNull Activity activity, Message message, Bundle bundle) {
        if (message == null) {
            Logger2.error("IMNavigator", "nav2UnreadDetailPage return, message is null");
            return;
        }

        // Conversations with more than 500 members use the V4 sheet and all others use V3. Exactly
        // 500 members still counts as small and gets V3.
        boolean isBigGroup = message.conversation().totalMembers() > 500;

        if (isBigGroup) {
            MsgUnreadBottomFragmentV4.show(activity, message, bundle);
        } else {
            MsgUnreadBottomFragmentV3.show(activity, message, bundle);
        }
    }

    public static void navToUnreadList(@NonNull Activity activity, Message message, boolean needNav2ReadDetail, long groupRoleId) {
        Bundle unreadIntent = new Bundle();
        // needNav2ReadDetail true opens the read tab and false opens the unread tab. The
        // UnreadPage value is stored as a Serializable extra.
        unreadIntent.putSerializable("unread_list_page", needNav2ReadDetail ? UnreadPage.READ : UnreadPage.UNREAD);
        // Only a positive role id is sent, so 0 or a negative value means no role filter.
        if (groupRoleId > 0) {
            unreadIntent.putLong("group_role_id", groupRoleId);
        }
        navToUnreadDetail(activity, message, unreadIntent);
    }

    /**
     * nav to message shortcut panel
     */
    public static void navToMessageShortcut(Context context, long filterTab, boolean hideTab) {
        // With the shortcut panel switch on, navToMessageShortcutPanel handles the request and
        // this mini-app path is skipped.
        if (ChatConfig.isMessageShortcutPanelEnabled()) {
            navToMessageShortcutPanel(context, filterTab, hideTab);
            return;
        }

        final Bundle b = new Bundle();
        DDStringBuilder sb = new DDStringBuilder();
        sb.append("dingtalk://dingtalkclient/action/open_mini_app?bundle_page_render=weex&ddCombined=0&ddMode=float&ddJointNavi=0&ddTitleBarDisplay=0");
        sb.append("&miniAppId=").append("2019060365469215");
        // The inner page and its filterType are encoded together as one value. For example,
        // filterTab 3 gives pages%2Findex%2Findex%3FfilterType%3D3, while hide_tab below stays an
        // outer parameter.
        sb.append("&page=").append(Uri.encode(StringUtils.concat("pages/index/index", "?filterType=", String.valueOf(filterTab))));
        if (hideTab) {
            sb.append("&hide_tab=1");
        }
        b.putString("url", sb.toString());
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, b);
    }

    public static void navToMessageShortcutPanel(Context context, long filterTab, boolean hideTab) {
        // One switch chooses both the outer prefix and the inner page address, so the two always
        // belong together.
        boolean newPanel = ChatConfig.isAppLinkPanelEnabled();
        final Bundle b = new Bundle();
        DDStringBuilder sb = new DDStringBuilder();
        sb.append(newPanel ? "https://applink.dingtalk.com/page/link?target=panel&url="
                : "dingtalk://dingtalkclient/action/open_mini_app?ddMode=float&containerType=online&page=");
        // The inner address is first passed through DebugUtils.unwrapUrl. filterTab is then
        // appended as the value of its trailing filterType parameter.
        String url = StringUtils.concat(DebugUtils.unwrapUrl(newPanel
                ? "https://n.dingtalk.com/dingding/h5-message-shortcut/home/index.html?dd_amplify=false&dd_share=false&newPanel=true&filterType="
                : "https://n.dingtalk.com/dingding/h5-message-shortcut/home/index.html?filterType="),
                String.valueOf(filterTab));
        // Tab parameters from MediaConfig are appended verbatim right after the filterType value,
        // so they must begin with their own separator.
        String tabParams = MediaConfig.getShortcutTabParams();
        if (!TextUtils.isEmpty(tabParams)) {
            url = StringUtils.concat(url, tabParams);
        }
        // The whole inner URL, including the tab parameters and hide_tab, is encoded as a single
        // value, so its & and = do not split the outer query. Unlike navToMessageShortcut,
        // hide_tab ends up inside the encoded inner URL here.
        sb.append(Uri.encode(hideTab ? StringUtils.concat(url, "&hide_tab=1") : url));
        if (!newPanel) {
            //小程序请求需要传递小程序Id
            sb.append("&miniAppId=1");
        }
        b.putString("url", sb.toString());
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, b);
    }

    public static void navToHome(Context context) {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(MainModuleInterface.getInterfaceImpl().getHomeUrl(), new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // addFlags ORs both flags into whatever flags the Navigator already set on the
                // intent; it does not replace them.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        });
    }

    public static void navToCustomizeGroupBottomSheet(Activity activity, Bundle bundle) {
        // Always opens in bottom-sheet mode.
        navToCustomizeGroup(activity, bundle, true);
    }

    public static void navToCustomizeGroup(Activity activity, final Bundle bundle, final boolean isBottomSheet) {
        // A null activity ends the call; the bundle may be null.
        if (activity == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/customize_group.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // The bottom-sheet flag is put before the caller's extras. A bundle that also
                // contains mIsBottomSheetMode therefore replaces it, because putExtras overwrites
                // existing keys.
                if (isBottomSheet) {
                    intent.putExtra("mIsBottomSheetMode", true);
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                return intent;
            }
        });
    }

    public static void navToCreateGroup(Activity activity, final Bundle b) {
        if (activity == null) return;
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(getCreateGroupUrl(b), new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // The extras are merged only when given. The target page comes from
                // getCreateGroupUrl, which reads the same bundle.
                if (b != null) {
                    intent.putExtras(b);
                }
                return intent;
            }
        });
    }

    public static String getCreateGroupUrl(Bundle b) {
        String url;
        boolean isOrgSelfGroup = false;
        if (b != null) {
            isOrgSelfGroup = "orgSelfGroup".equals(b.getString("intent_key_type"));
        }
        // v3 is used only when the switch is on and the bundle is not tagged as an org self group.
        // For example, intent_key_type orgSelfGroup always gets v2, even with the switch on. A
        // null bundle counts as not an org self group.
        if (ChatConfig.isCreateGroupV3Enabled() && !isOrgSelfGroup) {
            url = "https://qr.dingtalk.com/create_group_v3.html";
        } else {
            url = "https://qr.dingtalk.com/create_group_v2.html";
        }
        return url;
    }

    public static void navToRemoveGroupMember(final Context context, final Conversation conversation, final Callback<Void> callback) {
        // Returns early when DebugUtils.checkArgs reports false. The callback is handed to
        // checkArgs, so whether the caller hears about the rejection depends on checkArgs.
        if (!DebugUtils.checkArgs(callback, false, context, conversation)) {
            return;
        }

        // The bundle is built asynchronously because fillOwnerMember loads the managers, so
        // everything after this point happens in the callback.
        loadRemoveMemberBundle(context, conversation, new Callback<Bundle>() {

            @Override
            public void onProgress(Bundle data, int progress) {

            }

            @Override
            public void onException(String code, String reason) {
                Logger2.error("IMNavigator", "can't nav to remove group member page, code=" + code + ", reason=" + reason);
                if (null != callback) {
                    callback.onException(code, reason);
                }
            }

            @Override
            public void onSuccess(Bundle data) {
                // The caller hears success before the member page starts and is told nothing more
                // about the page itself. A null bundle is reported as code 400 and nothing opens.
                if (null != data) {
                    if (null != callback) {
                        callback.onSuccess(null);
                    }
                    navToGroupMembers(context, data);
                } else {
                    if (null != callback) {
                        callback.onException("400", "bundle is null");
                    }
                }
            }
        });

    }

    /**
     * Forwards a raw Callback type, so any callback reaches navToRemoveGroupMember without a
     * generic check.
     */
    public static void navToRemoveMember(Context context, Conversation conversation, Callback callback) {
        navToRemoveGroupMember(context, conversation, callback);
    }

    public static void removeGroupMemberIfAllowed(Context context, String conversationId, Callback<Void> callback) {
        if (!DebugUtils.checkArgs(callback, false, context, conversationId)) {
            return;
        }

        // Loads the conversation by id, then checks removal permission on the loaded object rather
        // than on data the caller holds.
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation data, int progress) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                // A null conversation is treated like a denied permission and reported with code
                // 400.
                boolean canRemoveMember = conversation != null && ConversationUtils.canRemoveMember(conversation);
                if (canRemoveMember) {
                    navToRemoveMember(context, conversation, callback);
                } else {
                    if (null != callback) {
                        callback.onException("400", "can't remove group member");
                    }
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (null != callback) {
                    callback.onException(code, reason);
                }
            }
        }, conversationId);
    }

    public static void navToGroupMembers(@NonNull final Context context, final Bundle bundle) {
        // Captured before the rewriter runs. Android only accepts an activity start from a
        // non-activity context when FLAG_ACTIVITY_NEW_TASK is set.
        final boolean fromActivity = context instanceof Activity;

        String url = null;
        // The switch picks between the v2 and the original group member page; both receive the
        // same extras.
        if (ChatConfig.isGroupMemberPageV2Enabled()) {
            url = "https://qr.dingtalk.com/group_chat_member_v2.html";
        } else {
            url = "https://qr.dingtalk.com/group_chat_member.html";
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(url, new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                if (!fromActivity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return intent;
            }
        });
    }

    public static void loadRemoveMemberBundle(final Context context, Conversation conversation, Callback<Bundle> callBack) {
        if (!DebugUtils.checkArgs(callBack, false, context, conversation)) {
            return;
        }
        String conversationId = conversation.conversationId();
        Bundle bundle = new Bundle();
        // The fixed picker arguments go in first. fillOwnerMember then adds the pre-selected owner
        // and managers and delivers the finished bundle to callBack.
        putRemoveMemberArgs(bundle, context, conversationId);
        fillOwnerMember(bundle, conversation, callBack);
    }

    public static void putRemoveMemberArgs(Bundle bundle, Context context, String conversationId) {
        // checkArgs gets no callback here, so a rejection ends the call silently and leaves the
        // bundle unchanged.
        if (!DebugUtils.checkArgs(null, false, bundle, context, conversationId)) {
            return;
        }
        bundle.putString("conversation_id", conversationId);
        // Integer.MAX_VALUE puts no practical cap on how many members can be picked for removal.
        bundle.putInt("count_limit", Integer.MAX_VALUE);
        bundle.putBoolean("filter_myself", true);
        bundle.putString("activity_identify", "activity_identify_remove");
        // The title string is read from the application context held by AppContextHolder, not from
        // the context argument.
        bundle.putString("key_pick_member_title", AppContextHolder.getInstance().getContext().getString(StringRes5.conversation_title_remove));
        // Only IM activities carry a seed; for any other context the intent_key_at_seed key is
        // absent.
        if (context instanceof IMBaseActivity) {
            IMBaseActivity baseActivity = (IMBaseActivity) context;
            bundle.putLong("intent_key_at_seed", baseActivity.getSeed());
        }
    }

    public static void fillOwnerMember(Bundle bundle, Conversation conversation, Callback<Bundle> callBack) {
        if (!DebugUtils.checkArgs(null, false, bundle, conversation)) {
            return;
        }
        // The owner id becomes the first pre-selected user. OwnerMembersCallback receives this
        // list together with the bundle, the callback and the conversation when
        // ConversationChecks2.loadManagers answers, so the managers are added asynchronously.
        long ownerId = conversation.getOwnerId();
        List<Long> preSelectedUserIds = new ArrayList<>();
        preSelectedUserIds.add(ownerId);

        ConversationChecks2.loadManagers(conversation, new OwnerMembersCallback(preSelectedUserIds, bundle, callBack, conversation));
    }

    public static void navToMemberProfile(@NonNull final Activity activity, final Conversation conversation, final SelectedMember selectedMember) {
        // A missing conversation or member ends the call silently.
        if (conversation == null || selectedMember == null) {
            return;
        }

        // Tapping another member opens that member's profile. Only a tap on oneself continues to
        // the message-based handling below.
        if (selectedMember.uid != AppContextHolder.getInstance().getAccount().getCurrentUid()) {
            navToMemberProfileByFlag(activity, conversation, selectedMember);
            return;
        }

        // Every remaining path depends on the message the member row belongs to; without it
        // nothing happens.
        if (selectedMember.message == null) {
            return;
        }

        //处理自定义的UserProfile的逻辑
        ProfileClickDelegate userProfileDelegate = ProfileClickDelegateRegistry.getInstance().find(selectedMember.message);
        // A delegate registered for the message is bound first. If it is not visible the tap is
        // ignored. If it is clickable and its onClick returns true, it has handled the tap. A
        // visible delegate that is not clickable, or whose onClick returns false, falls through to
        // the default handling.
        if (userProfileDelegate != null) {
            userProfileDelegate.bind(selectedMember.message);
            if (!userProfileDelegate.isVisible()) {
                return;
            } else {
                if (userProfileDelegate.isClickable()) {
                    if (userProfileDelegate.onClick(activity)) {
                        return;
                    }
                }
            }
        }

        // A message carrying a dingId private extension opens that ding's detail. Any other
        // message opens its unread detail sheet.
        String exValue = selectedMember.message.privateExtension("dingId");
        if (!TextUtils.isEmpty(exValue)) {
            DingInterface.getInterfaceImpl().navToDingDetail(activity, exValue);
        } else {
            navToUnreadDetailDefault(activity, selectedMember.message);
        }
    }

    public static void navToGroupAvatarSetting(@NonNull Activity activity, @NonNull Conversation conversation) {
        StringBuilder sb = new StringBuilder();
        sb.append("https://n.dingtalk.com/dingding/group-avatar-setting/index.html");
        // The conversation id is appended raw. Title and avatar go through appendEncodedParam,
        // which leaves each one out entirely when it is null.
        sb.append("?dd_darkmode=true&dd_mini_app_id=5000000004627152&cid=").append(conversation.conversationId());
        sb.append("&dd_progress=false");
        appendEncodedParam(sb, "&title=", conversation.title());
        appendEncodedParam(sb, "&avatar=", conversation.groupIcon());

        Bundle params = new Bundle();
        params.putString("url", sb.toString());
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, params);
    }

    public static void navToGroupAvatarSettingWithIcon(@NonNull Activity activity, String iconContent, String iconColor, int iconStyle) {
        Bundle params = new Bundle();
        StringBuilder sb = new StringBuilder();
        sb.append("https://n.dingtalk.com/dingding/group-avatar-setting/index.html");
        // With empty content, empty color and a non-positive style, the URL carries only the fixed
        // dark-mode and app-id pair.
        if (TextUtils.isEmpty(iconContent) && TextUtils.isEmpty(iconColor) && iconStyle <= 0) {
            sb.append("?dd_darkmode=true&dd_mini_app_id=5000000004627152");
        } else {
            sb.append("?");
            // valueCount counts the icon parameters already written, so each later one knows
            // whether it needs a leading &. For example, content A, an empty color and style 2
            // give ?iconContent=A&iconStyle=2& followed by the fixed pair.
            int valueCount = 0;
            if (!TextUtils.isEmpty(iconContent)) {
                // The one-argument URLEncoder.encode uses the platform default charset, unlike
                // appendEncodedParam, which names UTF-8.
                sb.append("iconContent=").append(URLEncoder.encode(iconContent));
                valueCount++;
            }
            if (!TextUtils.isEmpty(iconColor)) {
                if (valueCount > 0) {
                    sb.append("&");
                }
                sb.append("iconColor=").append(URLEncoder.encode(iconColor));
                valueCount++;
            }
            if (iconStyle > 0) {
                if (valueCount > 0) {
                    sb.append("&");
                }
                sb.append("iconStyle=").append(iconStyle);
                valueCount++;
            }
            // This branch is only reached when at least one icon value was given, so valueCount is
            // at least 1 and the & is always written.
            if (valueCount > 0) {
                sb.append("&");
            }
            sb.append("dd_darkmode=true&dd_mini_app_id=5000000004627152");
        }

        params.putString("url", sb.toString());
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, params);
    }

    // 将编码的字符串放在Builder中
    public static void appendEncodedParam(@NonNull StringBuilder builder, @NonNull String paramName, String param) {
        // A null value writes neither the name nor the value, so callers can pass optional fields
        // directly. An empty string still writes the name followed by an empty value.
        if (param == null) {
            return;
        }
        // Every Java platform must support UTF-8, so the catch branch is not expected to run. If
        // it did, nothing would be appended and the builder would stay as it was.
        try {
            String encodeParam = URLEncoder.encode(param, "UTF-8");
            builder.append(paramName);
            builder.append(encodeParam);
        } catch (UnsupportedEncodingException exp) {
            Logger2.info("Encode failed");
        }
    }

    public static void navToBanWords(Context context, Conversation conversation) {
        if (!DebugUtils.checkArgs(null, false, context, conversation)) {
            return;
        }
        // The ban-words screen is started directly by class with the conversation as an extra,
        // bypassing the URL router.
        Intent intent = new Intent(context, BanWordsActivityV2.class);
        intent.putExtra("conversation", conversation);
        context.startActivity(intent);
    }

    public static void navToBanWordsPage(Context context, Conversation conversation) {
        navToBanWords(context, conversation);
    }

    public static void navToBanWordsIfAllowed(Context context, String conversationId, Callback<Void> callback) {
        if (!DebugUtils.checkArgs(callback, false, context, conversationId)) {
            return;
        }
        // The conversation is fetched fresh by id, so the checks below see its current state.
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation data, int progress) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    reportError(callback, "400", "conversation is null");
                    return;
                }
                // Both conditions must hold. A non-group conversation is refused even if
                // ConversationChecks2.canBanWords would allow it.
                boolean canBanWords = ConversationChecks.isGroupConversation(conversation) &&
                        ConversationChecks2.canBanWords(conversation);
                // Success is reported before the page starts, matching the other IfAllowed
                // methods.
                if (canBanWords) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    navToBanWordsPage(context, conversation);
                } else {
                    reportError(callback, "400", "can't ban words");
                }

            }

            @Override
            public void onException(String code, String reason) {
                reportError(callback, code, reason);
            }

            // Helper local to this anonymous callback. Its parameter shadows the outer callback,
            // and every call passes that outer callback in.
            public final void reportError(Callback<Void> callback, String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }
            }
        }, conversationId);
    }

    public static void navToChatTheme(Context context, Conversation conversation) {
        if (!DebugUtils.checkArgs(null, false, context, conversation)) {
            return;
        }
        SpmTracker.from(context).to("https://qr.dingtalk.com/page/chat_theme.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // cid is always set. The menu seed is added only when the context is an
                // IMBaseActivity; otherwise the key is absent.
                intent.putExtra("cid", conversation.conversationId());
                if (context instanceof IMBaseActivity) {
                    intent.putExtra("intent_key_menu_seed", ((IMBaseActivity) context).getSeed());
                }
                return intent;
            }
        });
    }

    public static void navToChatThemePage(Context context, Conversation conversation) {
        navToChatTheme(context, conversation);
    }

    public static void navToChatThemeWithCallback(Context context, Conversation conversation, Callback<Void> callback) {
        if (!DebugUtils.checkArgs(callback, false, context, conversation)) {
            return;
        }

        // A sub-conversation is decided by its config, which is fetched asynchronously. Any other
        // conversation is decided by ChatThemeManager visibility, checked synchronously, with code
        // 400 when the theme is hidden.
        if (SubConversationChecks.isSubConversation(conversation)) {
            navToGroupThemeSetWithConfig(context, conversation, callback);
        } else if (ChatThemeManager.getInstance().isThemeVisible(conversation)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
            navToChatTheme(context, conversation);
        } else {
            if (callback != null) {
                callback.onException("400", "chat theme is invisible");
            }
        }
    }

    /**
     * Forwards a raw Callback type to navToChatThemeWithCallback.
     */
    public static void navToChatThemeIfVisible(Context context, Conversation conversation, Callback callback) {
        navToChatThemeWithCallback(context, conversation, callback);
    }

    public static void navToGroupThemeSetWithConfig(Context context, Conversation conversation, Callback<Void> callback) {
        if (!DebugUtils.checkArgs(callback, false, context, conversation)) {
            return;
        }
        SubConversationConfigFactory.getInstance().getConfig(conversation, new SubConversationConfigFactory.SubConversationConfigCallback() {
            @Override
            public void onConfigUpdate(String conversationId, SubConvConfig config) {
                // The config callback may report a different conversation id. Only a matching id
                // with a non-null config in which feature 3005 is not banned opens the page; every
                // other case is reported as code 400.
                if (TextUtils.equals(conversationId, conversation.conversationId()) && config != null && !config.isFeatureBanned(3005)) {
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    navToChatThemePage(context, conversation);
                } else {
                    if (callback != null) {
                        callback.onException("400", "chat theme is ban by config");
                    }
                }
            }

            @Override
            public void onException(String conversationId, String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }
                // The exception path reports to the callback before logging and never opens the
                // page.
                Logger2.error("IMNavigator", "failed to move to group theme setting page due to get subConversationConfig exception, cid:" + conversationId + ", code:" + code + ", msg:" + reason);
            }
        });
    }

    public static void navToGroupThemeSetIfAllowed(final Context context, String conversationId, final Callback<Void> callback) {
        if (!DebugUtils.checkArgs(callback, false, context, conversationId)) {
            return;
        }
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation data, int progress) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                // A found conversation goes through navToChatThemeIfVisible, so the
                // sub-conversation and visibility rules still apply. A missing conversation is
                // reported as code 400.
                if (conversation != null) {
                    navToChatThemeIfVisible(context, conversation, callback);
                } else {
                    if (callback != null) {
                        callback.onException("400", "conversation is null");
                    }
                }
            }

            @Override
            public void onException(String code, String reason) {
                if (callback != null) {
                    callback.onException(code, reason);
                }
            }
        }, conversationId);
    }

    public static void navToGroupThemeSet(final Context context, final String cid) {
        // An Activity is required because the listener is wrapped with it below. Any other
        // context, or an empty cid, ends the call silently.
        if (!(context instanceof Activity)) {
            return;
        }
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        ApiEventListener<IndexChatThemeObject> listener = new ApiEventListener<IndexChatThemeObject>() {
            @Override
            public void onDataReceived(IndexChatThemeObject indexChatTheme) {
                // A null response ends the flow after logging, and no settings page opens.
                if (indexChatTheme == null) {
                    ImLogger.log("im", null, "IMNavigator.nav2GroupThemeSetActivity IndexChatThemeObject is null");
                    return;
                }
                ChatThemeItemObject themeItem = indexChatTheme.chatThemeItem;
                // Without a stored theme, a new item of type 1 is created, so the settings page
                // always receives an item.
                if (themeItem == null) {
                    themeItem = new ChatThemeItemObject();
                    themeItem.type = 1;
                }
                // The name is always overwritten with the localized group-background title, even
                // for a stored theme item.
                themeItem.themeName = context.getString(StringRes5.dt_im_chat_group_background);
                navToChatThemeSet(context, cid, themeItem, null);
            }

            @Override
            public void onException(String code, String reason) {
                ImLogger.log("im", null, StringUtils.concat("IMNavigator.nav2GroupThemeSetActivity code=", code, ", reason=", reason));
            }

            @Override
            public void onProgress(Object indexChatThemeObject, int i) {
            }
        };

        Activity ac = (Activity) context;
        ApiEventListener<IndexChatThemeObject> realListener = listener;
        // Unless wrapping is disabled, the listener is passed through SpmTracker.wrapListener with
        // the activity before the request is made.
        if (!DeviceUtils.isListenerWrapDisabled()) {
            realListener = SpmTracker.wrapListener(listener, ApiEventListener.class, ac);
        }
        ChatServiceLocator.getInstance().getChatThemeService().getIndexChatTheme(cid, realListener);
    }

    public static void navToChatThemeSet(Context context, final String cid, final ChatThemeItemObject theme, final Bundle extras) {
        // Extras are put after cid and the theme item, so an extras bundle using the same keys
        // replaces them.
        SpmTracker.from(context).to("https://qr.dingtalk.com/page/chat_theme_set.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                intent.putExtra("cid", cid);
                intent.putExtra("intent_key_chat_theme_item", theme);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                return intent;
            }
        });
    }

    public static void navToMessageShortcutHome(Context context, long tab) {
        // Forwards with hideTab false, so the tab bar stays visible.
        navToMessageShortcut(context, tab, false);
    }

    public static void navToMiniAppIndex(Context context, long filterType, String title) {
        //新版消息布局开关 重定向到消息设置页面
        if (ChatConfig.isMessageLayoutSettingsEnabled()) {
            // The surrounding branch runs when the layout settings switch is on. This second
            // switch chooses the Flutter or the web settings page, and filterType and title are
            // ignored on this path.
            if (ChatConfig.isFlutterLayoutSettingsEnabled()) {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("dingtalk://dingtalkclient/page/flutter?f_page=setting_message_layout");
            } else {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/msg_layout_settings.html");
            }
            return;
        }

        Bundle b = new Bundle();

        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        // At most two query pairs are built: targetItem when filterType is positive, and source
        // when title is non-empty.
        List<Pair<String, String>> params = new ArrayList<>(2);
        if (filterType > 0) {
            params.add(new Pair<>("targetItem", String.valueOf(filterType)));
        }
        if (!TextUtils.isEmpty(title)) {
            params.add(new Pair<>("source", title));
        }
        if (!params.isEmpty()) {
            // The first pair is preceded by ? and later pairs by &. For example, filterType 3 and
            // title news give ?targetItem=3&source=news.
            for (int i = 0; i < params.size(); i++) {
                Pair<String, String> p = params.get(i);
                if (i == 0) {
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(p.first);
                sb.append("=");
                sb.append(p.second);
            }
        }

        // The built query is encoded as one value and appended after the already-encoded page
        // path, so it becomes part of the page parameter, e.g. %3FtargetItem%3D3%26source%3Dnews.
        // An empty builder adds nothing, and the title is not encoded separately before this.
        b.putString(
                "url",
                StringUtils.concat("dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019061165458865&ddJointNavi=1001&ddMode=push&mainTask=true&page=pages%2Findex%2Findex",
                        Uri.encode(sb.toString()))
        );
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, b);
    }

    public static void navToLocationBrowser(Activity activity, long skipId, long id, MessageContent.GeoContent geo, Conversation conversation) {
        // Needs an activity and geo content. A null conversation only drops the cid extra.
        if (activity == null || geo == null) {
            return;
        }
        Bundle b = new Bundle();
        b.putDouble("location_latitude", geo.latitude());
        b.putDouble("location_longitude", geo.longitude());
        b.putString("location_text", geo.locationName());
        if (conversation != null) {
            b.putString("cid", conversation.conversationId());
        }
        // The org and corp ids come from the current org rather than the conversation, and both
        // are sent as strings.
        long org_id = OAInterface.getInterfaceImpl().getCurrentOrgId(null);
        b.putString("org_id", String.valueOf(org_id));
        b.putString("corp_id", String.valueOf(OAInterface.getInterfaceImpl().getCorpId(org_id)));
        // The message id and seed are sent only for a positive id, so a location not tied to a
        // message carries neither key.
        if (id > 0) {
            b.putLong("message_id", id);
            b.putLong("intent_key_menu_seed", skipId);
        }
        LocationMarker locationMarker = new LocationMarker();
        locationMarker.redId = DrawableRes6.msg_select_location_mark;
        locationMarker.anchorX = 0.5f;
        locationMarker.anchorY = 0.5f;
        b.putSerializable("location_select_marker", locationMarker);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToLocationBrowserPage(activity, b);
    }

    public static void navToMessageLayoutSettings(Context context) {
        // Same redirect as in navToMiniAppIndex: with the layout settings switch on, the home
        // settings page below is never opened.
        if (ChatConfig.isMessageLayoutSettingsEnabled()) {
            if (ChatConfig.isFlutterLayoutSettingsEnabled()) {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("dingtalk://dingtalkclient/page/flutter?f_page=setting_message_layout");
            } else {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://qr.dingtalk.com/msg_layout_settings.html");
            }
            return;
        }
        String url = "https://n.dingtalk.com/dingding/h5-dingtalk-home-setting/index/index.html?dd_share=false&showmenu=false&dd_progress=false&source=frontpage";
        // Env type 1 selects the pre host; any other value keeps the default host.
        if (ContactInterface.getInterfaceImpl().getEnvType() == 1) {
            url = "https://pre-n.dingtalk.com/dingding/h5-dingtalk-home-setting/index/index.html?dd_share=false&showmenu=false&dd_progress=false&source=frontpage";
        }

        DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
        sb.append(url);

        // Both switches are sent as 1 or 0. The base address already has a query, so appending
        // with & is correct.
        sb.append("&is0307At=").append(
                ChatConfig.isMessageShortcutPanelEnabled() ? 1 : 0
        );
        sb.append("&supportsHiddenMoreItem=").append(
                MainModuleInterface.getInterfaceImpl().supportsHiddenMoreItem() ? 1 : 0
        );

        openUrl(context, sb.toString());
    }

    public static void navToCreateVote(Context context, String cid) {
        // The context is checked for null and cid for emptiness, and each failure ends the call.
        // cid is appended as-is after an already-encoded page value, so it becomes the last cid
        // parameter of that inner page.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(cid)) {
            Logger2.error("IMNavigator", "vote click, conv id is null.");
            return;
        }
        openUrl(context, StringUtils.concat("dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019072966009280&ddMode=push&page=pages%2Fcreate2im%2Fcreate2im%3Fpre_step%3Dim_plus%26cid%3D", cid));
    }

    public static void sendPickedPhotos(final Activity activity, final String cid, final Bundle data) {
        // All three arguments are required. The conversation is then fetched by cid before
        // anything opens.
        if (activity == null || TextUtils.isEmpty(cid) || data == null) {
            return;
        }
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation data, int progress) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                try {
                    // This reads the outer data Bundle; the data parameter of onProgress only
                    // shadows it inside onProgress. The unchecked cast is inside the try, so a
                    // wrong type is caught and logged along with any other failure.
                    ArrayList<PhotoPickResult> photoList = (ArrayList<PhotoPickResult>) data
                            .getSerializable("com.workapp.choose.pictire.from.album.results");
                    if (null != photoList) {
                        List<String> picList = new ArrayList<>();
                        for (PhotoPickResult p : photoList) {
                            // Null picks and empty URLs are skipped, so the list can be shorter
                            // than the selection.
                            if (p != null && !TextUtils.isEmpty(p.url)) {
                                picList.add(p.url);
                            }
                        }
                        // The cache key is the list's hashCode, so two picks with the same URLs in
                        // the same order share a key. An empty list gives the key 1.
                        String picCacheKey = String.valueOf(picList.hashCode());
                        boolean isSendOriginPic = data.getBoolean("send_origin_picture", false);
                        // The photos and the original-picture flag are stored under the key before
                        // the editor opens, so the editor can find them through memoKey.
                        LightAppRuntimeReverseInterface.getInterfaceImpl().savePhotoPickCacheData(picCacheKey, isSendOriginPic, picList);
                        // The key is passed as memoKey, and mid and refer id 0 leave those
                        // parameters out. A null conversation yields a null URL, so nothing opens.
                        String url = getWeMessageUrl(conversation, 0, 0, null, picCacheKey);
                        if (!TextUtils.isEmpty(url)) {
                            WEDocInterface.getInterfaceImpl().openUrl(activity, url);
                        }
                    }
                } catch (Exception e) {
                    Logger2.info("IMNavigator", "get photo data error:", e.getMessage());
                }
            }

            @Override
            public void onException(String errorCode, String reason) {
                Logger2.info("IMNavigator", "get conv error, code:", errorCode, ", reason:", reason);
            }
        }, cid);
    }

    public static void addConversationMembersFragment(DingtalkConversation conversation) {
        if (conversation == null) {
            return;
        }
        // Sends an in-process broadcast through LocalBroadcastManager on the application context
        // instead of starting a page.
        Intent intent = new Intent("com.workapp.add.new.fragment");
        intent.putExtra("fragment_key", "onversationMembersFragment");
        // A live Conversation object takes precedence; otherwise the title and cid come from the
        // map. With neither, no broadcast is sent.
        if (conversation.mConversation != null) {
            intent.putExtra("bread_node_name", conversation.mConversation.title());
            intent.putExtra("conversation_id", conversation.mConversation.conversationId());
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
        } else if (conversation.mConversationMap != null) {
            intent.putExtra("bread_node_name", conversation.mConversationMap.get("title"));
            intent.putExtra("conversation_id", conversation.mConversationMap.get("cid"));
            LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
        }
    }

    public static String buildWeMessageUrl(Conversation conversation, long mid, long referMessageId, RichTextActionType actionType, String memoKey) {
        // Returns null for a null conversation, so callers can test the result with
        // TextUtils.isEmpty.
        if (null == conversation) {
            return null;
        }
        String url;
        // API env type 1 selects the pre host; every other value uses the default host.
        if (1 == ContactInterface.getInterfaceImpl().getApiEnvType()) {
            url = "https://pre-n.dingtalk.com/dingding/we-message/index.html?dd_darkmode=true#/mobile";
        } else {
            url = "https://n.dingtalk.com/dingding/we-message/index.html?dd_darkmode=true#/mobile";
        }

        // Uri.Builder keeps the #/mobile fragment separate. Every parameter appended below lands
        // in the query before the fragment, next to the fixed dd_darkmode=true already there.
        Uri.Builder builder = Uri
                .parse(url)
                .buildUpon();
        builder.appendQueryParameter("cid", conversation.conversationId());
        // A mid of 0 means no target message and is left out. referMessageId below is sent only
        // when positive.
        if (mid != 0L) {
            builder.appendQueryParameter("mid", String.valueOf(mid));
        }
        if (actionType != null) {
            builder.appendQueryParameter("action", actionType.getAction());
        }
        builder.appendQueryParameter("conv_title", conversation.title() != null ? conversation.title() : "");
        // conv_type is 0 for single chats, 1 for group chats, and absent for any other
        // conversation.
        if (ConversationCounts.isSingleChat(conversation)) {
            builder.appendQueryParameter("conv_type", "0");
        } else if (ConversationCounts.isGroupChat(conversation)) {
            builder.appendQueryParameter("conv_type", "1");
        }
        if (!TextUtils.isEmpty(memoKey)) {
            builder.appendQueryParameter("memoKey", memoKey);
        }
        // can_use_at is 1 unless @ is restricted and the conversation grants no exception. For
        // example, restricted and not allowed gives 0, while restricted but allowed gives 1.
        builder.appendQueryParameter("can_use_at", !ConversationChecks.isAtRestricted(conversation) || ConversationUtils.isAtAllowed(conversation) ? "1" : "0");
        if (ChatConfig.isWeMessageMiniAppEnabled()) {
            builder.appendQueryParameter("dd_mini_app_id", "5000000002680027");
        }
        // 编辑消息时不带定时及静默消息参数
        if (actionType != RichTextActionType.EDIT_MSG) {
            // Only EDIT_MSG leaves these options out; a null actionType still gets the schedule
            // flag and, with the switch on, the silence flag.
            if (ChatConfig.isSilenceMessageEnabled()) {
                builder.appendQueryParameter("enable_silence_msg", String.valueOf(true));
            }
            builder.appendQueryParameter("enableSchedule", "1");
        }
        // A second dd_darkmode reflects the current theme as true or false, alongside the fixed
        // one from the base address.
        builder.appendQueryParameter("dd_darkmode", ThemeHelper.isDarkMode() ? Boolean.TRUE.toString() : Boolean.FALSE.toString());
        if (referMessageId > 0) {
            builder.appendQueryParameter("refererMid", String.valueOf(referMessageId));
        }

        if (ChatFeatureFlags.isCompressToWebpEnabled()) {
            builder.appendQueryParameter("intent_key_compress_to_webp", String.valueOf(true));
        }

        if (ChatFeatureFlags.isFromBizTypeEnabled()) {
            builder.appendQueryParameter("intent_key_from_biz_type", "im");
        }
        return builder.toString();
    }

    public static String getWeMessageUrl(Conversation conversation, long mid, long referMessageId, RichTextActionType actionType, String memoKey) {
        return buildWeMessageUrl(conversation, mid, referMessageId, actionType, memoKey);
    }


    /**
     * Runs on the caller's thread. navToRichInputSafely posts here when it is called off the main
     * thread.
     */
    public static void navToRichInputDirect(Activity activity, Conversation conversation, long messageId, long referMessageId, RichTextActionType actionType) {
        navToWeDoc(activity, conversation, messageId, referMessageId, actionType);
    }

    public static void navToRichInputSafely(final Activity activity, final Conversation conversation, final long messageId, final long referMessageId, final RichTextActionType actionType) {
        // Navigation touches UI, so a call made off the main thread is posted to the main looper
        // and runs later. On the main thread it runs immediately.
        if (HandlerUtils.isMainThread()) {
            navToWeDoc(activity, conversation, messageId, referMessageId, actionType);
        } else {
            HandlerUtils.getMainLooperHandler().post(new Runnable() {
                @Override
                public void run() {
                    navToRichInputDirect(activity, conversation, messageId, referMessageId, actionType);
                }
            });
        }
    }

    public static void navToRichInput(Activity activity, Conversation conversation) {
        // No message, refer id or action, so an empty editor opens.
        navToRichInputSafely(activity, conversation, 0L, 0L, null);
    }

    public static void navToRichInputWithAction(Activity activity, Conversation conversation, RichTextActionType actionType) {
        navToRichInputSafely(activity, conversation, 0L, 0L, actionType);
    }

    public static void navToRichInputForMessage(Activity activity, Conversation conversation, Message message, long referMessageId, RichTextActionType actionType) {
        // A null message maps to id 0, which buildWeMessageUrl leaves out of the URL.
        navToRichInputSafely(activity, conversation, message == null ? 0L : message.messageId(), referMessageId, actionType);
    }

    public static void navToConversationAlias(@Nullable final Context context, @Nullable final String cid) {
        // Both arguments are nullable, and either one missing ends the call.
        if (context == null || TextUtils.isEmpty(cid)) {
            return;
        }
        SpmTracker.from(context).to("https://qr.dingtalk.com/page/conversation_alias.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // The rewriter checks the intent for null before adding the extra and returns
                // whatever it was given.
                if (intent != null) {
                    intent.putExtra("conversation_id", cid);
                }
                return intent;
            }
        });
    }

    public static void navToConversationSearch(Activity activity, final Conversation conversation, final long seed) {
        if (conversation == null) {
            return;
        }
        // The new search receives an empty keyword, the conversation id and source 203. The seed
        // is only passed to the older search page.
        if (SearchInterface.getInterfaceImpl().isNewSearchEnabled()) {
            SearchInterface.getInterfaceImpl().navToSearch(activity, "", conversation.conversationId(), 203);
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/page/conversation_search.html", new IntentRewriter() {
                @Override
                public Intent onIntentRewrite(Intent intent) {
                    intent.putExtra("conversation_id", conversation.conversationId());
                    intent.putExtra("conversation", conversation);
                    intent.putExtra("conversation_type", conversation.type());
                    intent.putExtra("intent_key_menu_seed", seed);
                    return intent;
                }
            });
        }
    }

    public static void navToSearchByIds(@NonNull final Context context, @NonNull final String conversationId, final ArrayList<Long> ids) {
        // Loads the conversation asynchronously and opens search from the callback. A null result
        // ends silently and an exception is only logged.
        IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {
            @Override
            public void onProgress(Conversation data, int progress) {

            }

            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                    return;
                }
                SpmTracker.from(context).to("https://qr.dingtalk.com/page/conversation_search.html", new IntentRewriter() {
                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        intent.putExtra("conversation_id", conversation.conversationId());
                        intent.putExtra("conversation", conversation);
                        intent.putExtra("conversation_type", conversation.type());
                        // Auto search is switched on only when ids has at least one entry. The
                        // list itself is always sent, even when it is null or empty.
                        intent.putExtra("intent_key_auto_search", !ListUtils.isEmpty(ids));
                        intent.putExtra("intent_key_auto_search_ids", ids);
                        return intent;
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                ImLogger.log("im", null, StringUtils.concat("navToConversationMsgFilter failed. s=", code, " s1=", reason));
            }
        }, conversationId);
    }

    public static void navToExternalGroupUpgrade(@NonNull Activity activity, Conversation conversation, boolean isOwner, ExternalGroupUpgradeFragment.ExternalGroupUpgradeCallback callback) {
        // The fragment shows itself; the callback and the isOwner flag are passed through
        // unchanged.
        ExternalGroupUpgradeFragment.show(activity, conversation, isOwner, callback);
    }

    public static void navToDownloadPage(Context activity) {
        // A context whose channel id equals 212200 uses the contact module's download flow. Every
        // other channel opens the download web page through openUrl.
        if ("212200".equals(CaptchaUtils.getChannelId(activity))) {
            ContactInterface.getInterfaceImpl().navToDownload(activity, DingtalkBaseConsts.DOWNLOAD_SOURCE);
        } else {
            openUrl(activity, "https://h5.dingtalk.com/base/download.html");
        }
    }

    public static void navToSelectConversation(final Context context, final Bundle extras) {
        SpmTracker.from(context).to("https://qr.dingtalk.com/page/select_conversation", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // Caller extras are copied first. A non-activity context also gets
                // FLAG_ACTIVITY_NEW_TASK so that Android accepts the start.
                intent.putExtras(extras);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                return intent;
            }
        });
    }

    /**
     * nav to at member
     */
    public static void navToAtMember(final DingtalkBaseActivity activity, final Conversation conversation, final long seed) {
        // A null conversation ends the call before any bundle is built.
        if (conversation == null) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversation.conversationId());
        // The picker setup matches the remove-member one, but it is tagged for @ and adds the more
        // menu, long-click type 1 and the caller's seed.
        bundle.putInt("count_limit", Integer.MAX_VALUE);
        bundle.putBoolean("filter_myself", true);
        bundle.putString("activity_identify", "ACTIVITY_IDENTIFY_AT");
        bundle.putString("key_pick_member_title", activity.getString(StringRes5.conversation_title_at));
        bundle.putString("rightMenuType", "more");
        bundle.putInt("longClickType", 1);
        bundle.putLong("intent_key_at_seed", seed);
        // The current user's identity is listed under unchecked_users, in addition to
        // filter_myself.
        ArrayList<UserIdentityObject> uncheckedIdentities = new ArrayList<>();
        uncheckedIdentities.add(UserIdentityObject.getUserIdentityObject(UserEngineInterface.getInterfaceImpl().getCurrentUserProfile()));
        bundle.putParcelableArrayList("unchecked_users", uncheckedIdentities);

        showMemberBottomSheet(activity, bundle);
    }

    /** The @ selector of a rich editor: the conversation's member picker, tied to the input by seed. */
    public static void openAtSelector(DingtalkBaseActivity activity, Conversation conversation, long seed) {
        navToAtMember(activity, conversation, seed);
    }

    /**
     * 展示@人列表或者选人群组
     */
    public static void showMemberBottomSheet(DingtalkBaseActivity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }

        // An installed navigator plugin takes over the @ page entirely, and no bottom sheet is
        // created.
        IChatNavigatorPlugin navigatorPlugin = ChatPluginManager.getInstance().getNavigatorPlugin();
        if (navigatorPlugin != null) {
            navigatorPlugin.nav2AtPage(activity, bundle);
            return;
        }

        DialogFragment memberBottomSheet = MemberBottomSheetDialogFragmentV2.Companion.newInstance(activity, bundle);
        // show can throw, for example after the activity has saved its state. The exception is
        // logged and no sheet appears.
        try {
            memberBottomSheet.show(activity.getSupportFragmentManager(), "MemberBottomSheetDialogFragment");
        } catch (Exception e) {
            Logger2.info("IMNavigator", "show MemberBottomSheetDialogFragment exception = ", e.getMessage());
        }
    }

    public static void navToGroupEditAnnouncement(Context context, String cid, long mId) {
        if (context == null) {
            return;
        }
        // This check only logs; an empty cid does not stop the call.
        if (TextUtils.isEmpty(cid)) {
            Logger2.error("IMNavigator", StringUtils.concat("IMNavigator", " nav2GroupEditAnnouncement cid = null"));
        }

        Bundle bundle = new Bundle();
        // cid and the message id fill the two %s slots in the fragment query, in that order, with
        // cid inserted as given.
        bundle.putString("url", String.format("https://n.dingtalk.com/dingding/group_notice/index.html?dtaction=os&dt_editor_toolbar=true&dd_darkmode=true&dd_mini_app_id=992024071116380276&dd_progress=false#/mobile/edit?cid=%s&msgId=%s&dd_from=chatMsg", cid, String.valueOf(mId)));
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, bundle);
    }

    /**
     * Builds the same picker arguments as navToAtMember, but tags them for the map flow. It adds
     * im_callback_id only when given, turns @ roles off with can_at_role false, and opens the full
     * member page instead of the bottom sheet.
     */
    public static void navToAtMemberMap(Context context, String conversationId, long seed, String callbackId) {
        Bundle bundle = new Bundle();
        bundle.putString("conversation_id", conversationId);
        bundle.putInt("count_limit", Integer.MAX_VALUE);
        bundle.putBoolean("filter_myself", true);
        bundle.putString("activity_identify", "ACTIVITY_IDENTIFY_AT_MAP");
        bundle.putString("key_pick_member_title", AppContextHolder.getInstance().getContext().getString(StringRes5.conversation_title_at));
        bundle.putString("rightMenuType", "more");
        bundle.putInt("longClickType", 1);
        bundle.putLong("intent_key_at_seed", seed);
        if (!TextUtils.isEmpty(callbackId)) {
            bundle.putString("im_callback_id", callbackId);
        }
        ArrayList<UserIdentityObject> uncheckedIdentities = new ArrayList<>();
        uncheckedIdentities.add(UserIdentityObject.getUserIdentityObject(UserEngineInterface.getInterfaceImpl().getCurrentUserProfile()));
        bundle.putParcelableArrayList("unchecked_users", uncheckedIdentities);
        bundle.putBoolean("can_at_role", false);

        navToGroupMembers(context, bundle);
    }

    public static void navToConversationOwnerSettings(@NonNull Context context, @NonNull Conversation conversation) {
        // Ownership is decided by comparing the owner id with the current uid. The role sent is
        // MASTER for the owner, even one who is also an admin, and ADMIN otherwise.
        boolean isOwner = conversation.getOwnerId() == AppContextHolder.getInstance().getAccount().getCurrentUid();
        //管理员
        boolean isManager = ConversationChecks2.isAdmin(conversation);
        if (!isOwner && !isManager) {
            //非群主或管理无权设置
            return;
        }

        SpmTracker.from(context).to("https://qr.dingtalk.com/conversation/conversation_owner_settings.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                intent.putExtra("conversation", conversation);
                intent.putExtra("intent_key_role_type", (isOwner ? Member.RoleType.MASTER : Member.RoleType.ADMIN).typeValue());
                return intent;
            }
        });
    }

    public static void navToChatAiSettings(@Nullable final Activity activity, @Nullable final String cid, @Nullable final Bundle extras) {
        // A null activity or an empty cid ends the call.
        if (activity == null || StringUtils.isEmpty(cid)) {
            return;
        }
        SpmTracker.from(activity).to("https://qr.dingtalk.com/conversation/chat_conversation_ai_settings_v2.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // Extras are put after cid, so an extras bundle with its own cid replaces it.
                intent.putExtra("cid", cid);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                return intent;
            }
        });
    }

    public static void navToGroupWorkBench(Context context, Conversation conversation) {
        if (conversation == null) {
            Logger2.error("IMNavigator", "navToGroupWorkBench conv null");
            return;
        }
        // ${cid} is a literal token replaced with the conversation id. The URL is then opened with
        // unwrap true and no panel.
        String url = "https://n.dingtalk.com/dingding/h5-group-workbench/index.html?dd_mini_app_id=5000000004736399&dd_progress=false&dd_darkmode=true&dd_share=false&cid=${cid}";
        url = url.replace("${cid}", conversation.conversationId());
        openUrlWithOptions(context, url, false, true);
    }

    public static void dealWithUrlDefault(Activity activity, Conversation conversation, String url) {
        dealWithUrl(activity, conversation, url, false);
    }

    public static void dealWithUrl(Activity activity, Conversation conversation, String url, boolean openWithPanel) {
        if (TextUtils.isEmpty(url)) {
            Logger2.error("IMNavigator", "dealWithUrl Url is null");
            return;
        }

        // An opaque URI, one whose part after the scheme does not start with a slash, is rejected
        // with a format-error toast. Relative URIs are never opaque and pass this check.
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            Logger2.error("IMNavigator", "dealWithUrl Url is invalid");
            ActivityUtils.showToast(StringRes5.dt_im_url_format_error);
            return;
        }

        String scheme = uri.getScheme();
        // Links with the dtmd scheme go to MdUrlDispatcher with the conversation and source
        // im_shortcut. A failed dispatch is only logged.
        if ("dtmd".equals(scheme)) {
            Logger2.info("IMNavigator", "dealWithUrl Url=", url);
            MdParams mdParams = new MdParams.Builder(activity)
                    .setConversation(conversation)
                    .setUrl(url)
                    .setSource("im_shortcut")
                    .setResultListener(new MdUrlDispatcher.DispatchResultListener() {
                        @Override
                        public void onDispatchResultGet(int i, boolean success) {
                            if (!success) {
                                Logger2.info("IMNavigator", "dealWithUrl failed Url=", url);
                            }
                        }
                    })
                    .build();
            MdUrlDispatcher.dispatch(mdParams);
        } else {
            Intent intent = new Intent();
            intent.putExtra("intent_key_env_for_panel", "im_shortcut");
            // Other URLs go first to the main module's handleUri, with an intent carrying the
            // panel env. Only when handleUri returns false is the URL opened as a web page.
            if (!MainModuleInterface.getInterfaceImpl().handleUri(activity, uri, intent)) {
                // The panel flag is passed on only for http or https. For example, openWithPanel
                // true with a custom scheme opens without the panel. newPanel=true is always added
                // to the fallback URL.
                boolean broadcastOpenWithPanel = openWithPanel && (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https"));
                openUrlWithPanel(activity, UrlUtil.addParam(url, "newPanel", Boolean.TRUE.toString()), broadcastOpenWithPanel);
            }
        }
    }

    /**
     * Defaults to no panel and no unwrap.
     */
    public static void openUrl(Context activity, String url) {
        openUrlWithPanel(activity, url, false);
    }

    /**
     * Defaults to no unwrap and no extra bundle.
     */
    public static void openUrlWithPanel(Context activity, String url, boolean openWithPanel) {
        openUrlWithOptions(activity, url, openWithPanel, false);
    }

    public static void openUrlWithOptions(Context activity, String url, boolean openWithPanel, boolean unwrap) {
        openWebPage(activity, url, openWithPanel, unwrap, null);
    }

    /**
     * Opens at once, without the context-active check, empty-URL check or unwrap that openWebPage
     * performs.
     */
    public static void openUrlInPanel(Context activity, @NonNull String url) {
        Bundle bundle = new Bundle();
        bundle.putString("intent_key_env_for_panel", "im_shortcut");
        bundle.putString("url", url);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }

    public static void openWebPage(Context activity, String url, boolean openWithPanel, boolean unwrap, @Nullable Bundle extraBundle) {
        // An inactive context or an empty URL ends the call before any bundle is built.
        if (!ActivityUtils.isContextActive(activity) || TextUtils.isEmpty(url)) {
            return;
        }

        if (unwrap) {
            url = DebugUtils.unwrapUrl(url);
        }

        Bundle bundle = new Bundle();
        // Caller extras are copied first, so url and intent_key_env_for_panel below always replace
        // same-named keys.
        if (extraBundle != null) {
            bundle.putAll(extraBundle);
        }
        bundle.putString("url", url);
        // The panel flag is written only when true, so its absence means false.
        if (openWithPanel) {
            bundle.putBoolean("intent_key_open_with_panel", true);
        }
        bundle.putString("intent_key_env_for_panel", "im_shortcut");
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }

    public static void handleActionUrl(Context context, String url) {
        // A null context or an empty URL ends the call.
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            Logger2.warn("IMNavigator", "url illegal, url:", null);
            return;
        }
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String path = uri.getPath();
        // Any URL without the dtmd scheme is opened as a web view, but only while the
        // silence-message switch is on; otherwise it is dropped. Either way the method ends here.
        if (!TextUtils.equals(scheme, "dtmd")) {
            if (ChatConfig.isSilenceMessageEnabled()) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, bundle);
                } catch (Exception e) {
                    Logger2.info("IMNavigator", "nav to mini app error,", e.getMessage());
                }
            }
            return;
        }
        // A dtmd URL is acted on only when both the host and the /closeCurPopView path match;
        // anything else returns silently.
        if (!TextUtils.equals(host, "dingtalkclient")) {
            return;
        }
        if (!TextUtils.equals(path, "/closeCurPopView")) {
            return;
        }
        // 关闭弹窗后打开 followAction 指定的地址
        String followAction = UriUtils.getQueryParameter(uri, "followAction");
        if (TextUtils.isEmpty(followAction)) {
            return;
        }
        // Errors while opening are caught and logged, so a bad followAction never reaches the
        // caller as an exception.
        try {
            Bundle bundle = new Bundle();
            bundle.putString("url", followAction);
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, bundle);
        } catch (Exception e) {
            Logger2.info("IMNavigator", "nav to mini app error,", e.getMessage());
        }
    }

    /**
     * 若cid为前台会话，重置dot
     *
     * @param cid cid
     */
    public static void resetForegroundChat(String cid) {
        if (TextUtils.isEmpty(cid)) {
            return;
        }
        // The dot is reset only when the top foreground screen is a ChatMsgActivity showing this
        // same cid. Any other case logs and returns.
        String forgroundCid = getForegroundConversationId();
        if (!cid.equals(forgroundCid)) {
            ImLogger.log("im", null, "cid not match foreground ChatMsgActivity activity");
            return;
        }
        // resetUnreadDot is called with 0L.
        ChatEventBus.getInstance().resetUnreadDot(0L);
    }

    @Nullable
    public static String getForegroundConversationId() {
        // The top activity comes from the lifecycle monitor. The result is null whenever that
        // activity is not a ChatMsgActivity.
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        Activity forgroundActivity = monitor.getForegroundTopActivity();
        if (!(forgroundActivity instanceof ChatMsgActivity)) {
            ImLogger.log("im", null, "top foreground activity is not ChatMsgActivity");
            return null;
        }
        return ((ChatMsgActivity) forgroundActivity).getConversationID();
    }

    public static void anchorMessage(String cid, String mid) {
        if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(mid)) {
            return;
        }
        // A parsed id of 0 is rejected, so mid "0" ends the call.
        final long messageId = NumberParser.parseLong(mid);
        if (messageId == 0) {
            return;
        }
        Logger2.info("IMNavigator", "anchor message, cid: ", cid, ", mid: ", mid);
        LifecycleMonitor monitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        final Activity forgroundActivity = monitor.getForegroundTopActivity();

        // With the thread anchor switch on and a thread screen on top, the message is opened in
        // its thread. On this path cid is not compared with the screen.
        if (ImSwitches.isThreadAnchorEnabled() && forgroundActivity instanceof ConvThreadActivity) {
            navToThreadDetail((ConvThreadActivity) forgroundActivity, cid, messageId);
        } else {
            if (!(forgroundActivity instanceof ChatMsgActivity)) {
                Logger2.error("IMNavigator", "anchor message, top foreground activity is not ChatMsgActivity");
                return;
            }

            ChatMsgActivity chatMsgActivity = (ChatMsgActivity) forgroundActivity;
            // The chat path anchors only when the top chat screen shows the same conversation.
            if (!TextUtils.equals(cid, chatMsgActivity.getConversationID())) {
                Logger2.error("IMNavigator", "anchor meeeage, cid not match foreground ChatMsgActivity activity");
                return;
            }
            // The anchor params are built from the activity and its current conversation; the true
            // argument is passed unchanged.
            chatMsgActivity.anchorMessage(cid, messageId, true, ChatAnchorHelper.buildAnchorParams(chatMsgActivity, chatMsgActivity.getConversation()));
        }
    }

    public static void navToThreadDetail(final DingtalkBaseActivity activity, final String cid, final long messageId) {
        // The message is fetched first because the thread topic id is read from it. A null
        // message, an empty topic id or an exception means nothing opens.
        IMInterface.getInterfaceImpl().fetchMessage(cid, messageId, new ApiEventListener<Message>() {
            @Override
            public void onException(String code, String reason) {
                Logger2.info("IMNavigator", "navToThreadDetail getMessageById exception code=", code, ",reason=", reason);
            }

            @Override
            public void onDataReceived(Message message) {
                if (message == null) {
                    return;
                }
                String threadTopicId = ConversationUtils2.getThreadTopicId(message);
                if (!TextUtils.isEmpty(threadTopicId)) {
                    // Opens with FirstScreenMode.SHOW_NEWEST, a null argument and 0L.
                    ConvThreadHelper.INSTANCE.openThreadDetail(activity, cid, threadTopicId, null, FirstScreenMode.SHOW_NEWEST, 0L);
                }
            }

            @Override
            public void onProgress(Object message, int i) {

            }
        });
    }

    public static void navToTodo(Activity activity) {
        if (!ActivityUtils.isActivityActive(activity)) {
            Logger2.error("IMNavigator", "navToTodo activity active false");
            return;
        }
        Bundle b = new Bundle();
        b.putString(
                "url",
                "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2019080166090491&ddMode=push&page=pages%2fall-task%2fall-task%3ffrom%3dchat_detail_page%26activeTab%3d2"
        );
        // Uses the main module's hybrid page rather than the common web view used elsewhere in
        // this class.
        MainModuleInterface.getInterfaceImpl().navToHybridPage(activity, b);
    }

    public static void navToChatListDetail(@NonNull final Activity activity, @NonNull final Message message) {
        // Only forward-combine messages are handled; any other content returns silently.
        if (!(message.messageContent() instanceof MessageContent.ForwardCombineContent)) {
            return;
        }
        final MessageContent.ForwardCombineContent content = (MessageContent.ForwardCombineContent) message.messageContent();
        final String title = content.title();
        // The combined contents are stored in ChatSessionManager, and only the returned stamp
        // travels in the intent, which keeps the message list out of the extras.
        final long timeStamp = ChatSessionManager.getInstance().putContents(content.contents());
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/conversation/chat_list_detail.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                // When the Navigator builds the intent, the rewriter stores a second entry, a
                // MessagePair holding the same message twice, and sends its stamp as well.
                MessagePair model = new MessagePair(message, message);
                long mTimeStamp = ChatSessionManager.getInstance().putModel(model);
                ArrayList<String> messageChain = new ArrayList<String>();
                messageChain.add(String.valueOf(message.messageId()));
                intent.putExtra("title", title);
                intent.putExtra("intent_key_time_stamp", timeStamp);
                intent.putExtra("intent_key_chat_list_message_model_time_stamp", mTimeStamp);
                ConversationIntentHelper.putConversation(intent, message.conversation());
                intent.putExtra("intent_key_message_chain", messageChain);
                // The extra decoration is applied only when DeviceUtils enables it, after all
                // other extras are set.
                if (DeviceUtils.isChatIntentDecorationEnabled()) {
                    ChatIntentDecorator.decorate(intent, activity, message.conversation());
                }
                return intent;
            }

        });
    }

    public static void navToMemberProfileByFlag(@NonNull final Activity activity, final Conversation conversation, final SelectedMember selectedMember) {
        if (selectedMember == null) {
            return;
        }
        // A profile that is already loaded opens at once. Otherwise it is fetched by uid and
        // opened only if it is non-null and the activity is still active.
        if (selectedMember.userProfile != null) {
            IMInterface.getInterfaceImpl().openUserProfile(activity, conversation, selectedMember.userProfile, null);
            return;
        }

        ContactInterface.getInterfaceImpl().getUserProfile(selectedMember.uid, new ApiEventListener<UserProfileObject>() {
            @Override
            public void onDataReceived(UserProfileObject userProfileObject) {
                if (userProfileObject == null) {
                    return;
                }
                if (!ActivityUtils.isActivityActive(activity)) {
                    return;
                }
                IMInterface.getInterfaceImpl().openUserProfile(activity, conversation, userProfileObject, null);
            }

            @Override
            public void onException(String code, String reason) {
                Logger2.info("IMNavigator", "get getUserProfile exception, code=", code, ",msg=", reason);
            }

            @Override
            public void onProgress(Object userProfileObject, int i) {
            }
        });
    }

    public static void navToCombineMsgDetail(@NonNull Activity activity, @NonNull String cid, long cardMsgId, @NonNull CombinedMessageModel model) {
        ContentTypeEnum typeEnum = null;
        String contentTypeStr = null;
        MsgDisplayType displayType = model.getDisplayType();
        // Duplicate-text and keyword merges map to TEXT with tracking type 1, and praise merges
        // map to GOOD_LIKE with type 2. Any other display type logs and ends.
        if (displayType == MsgDisplayType.CombinedDupTextMsgRealTime
                || displayType == MsgDisplayType.CombinedKeyword) {
            typeEnum = ContentTypeEnum.TEXT;
            contentTypeStr = "1";
        } else if (displayType == MsgDisplayType.CombinedPraiseRealTime) {
            typeEnum = ContentTypeEnum.GOOD_LIKE;
            contentTypeStr = "2";
        }

        if (typeEnum == null) {
            Logger2.error("IMNavigator", "[IMNavigator] nav2ComMsgDetailPage typeEnum is null");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("contentType", contentTypeStr);
        // The click is tracked before the page opens using the string type, while the URL carries
        // typeEnum.typeValue().
        SpmTracker.getTracker().uploadClickPropsWithSpmD("im_chat_samemessage_merge_detail_click", params);

        // The hybrid-panel prefix is only used on the legacy branch below.
        DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
        builder.append("dingtalk://dingtalkclient/action/im_open_hybrid_panel?hybridType=online&pageUrl=");
        String url = UrlUtil.addParam("https://n.dingtalk.com/dingding/msg-combine-landing-page/index.html?dd_darkmode=true&dd_mini_app_id=5000000004627030&dd_amplify=false&dd_share=false", "cid", cid);
        url = UrlUtil.addParam(url, "cardMsgId", String.valueOf(cardMsgId));
        url = UrlUtil.addParam(url, "contentType", String.valueOf(typeEnum.typeValue()));

        // With the combine panel switch on, the landing URL gets newPanel=true and opens in a
        // panel. Otherwise it is encoded into the hybrid-panel link as pageUrl.
        if (ChatConfig.isNewPanelEnabled("combine")) {
            openUrlWithPanel(activity, UrlUtil.addParam(url, "newPanel", Boolean.TRUE.toString()), true);
        } else {
            builder.append(URLEncoder.encode(url));

            Bundle param = new Bundle();
            param.putString("url", builder.toString());
            MainModuleInterface.getInterfaceImpl().navToHybridPage(activity, param);
        }
    }

    public static void navToTextEmotionEdit(Activity activity, Message message) {
        if (!ActivityUtils.isActivityActive(activity) || message == null) {
            Logger2.warn("IMNavigator", "nav2TextEmotionEditPage message == null", message == null);
            return;
        }

        if (message.messageId() <= 0 || message.conversation() == null) {
            Logger2.warn("IMNavigator", "nav2TextEmotionEditPage message id <= 0 = ", message.messageId() <= 0);
            return;
        }
        if (TextUtils.isEmpty(message.conversation().conversationId())) {
            Logger2.error("IMNavigator", "nav2TextEmotionEditPage message cid is empty");
            return;
        }

        String baseUrl = MediaConfig.getTextEmotionEditUrl();
        // Parameters are added before the placeholders are filled. replace swaps every {{msgId}},
        // {{cid}} and {{isSupportSort}} token, and a token missing from the configured URL is
        // ignored.
        String url = UrlUtil.addParam(baseUrl, "target", "panel");
        url = UrlUtil.addParam(url, "dd_amplify", "false");
        url = UrlUtil.addParam(url, "dd_share", "false");
        url = url.replace("{{msgId}}", String.valueOf(message.messageId()));
        url = url.replace("{{cid}}", message.conversation().conversationId());
        url = url.replace("{{isSupportSort}}", "1");

        // 是否带上会员标识
        if (ChatConfig.isTextEmotionVipEnabled()) {
            // isVip is 1 or 0, depending on whether the user has the VIP_TEXT_EMOTION benefit.
            url = UrlUtil.addParam(url, "isVip", DingVipInterface.getInterfaceImpl().hasBenefit(DingtalkVipBenefit.VIP_TEXT_EMOTION) ? "1" : "0");
        }
        if (ChatConfig.isMoreTextSaveEnabled()) {
            url = UrlUtil.addParam(url, "isSupportMoreTextSave", Boolean.TRUE.toString());
        }
        // Unwrapping runs last, after all parameters are in place, and the log records both the
        // base and the final URL.
        url = DebugUtils.unwrapUrl(url);
        Logger2.info("IMNavigator", "nav2TextEmotionEditPage origin url = ", baseUrl, ", url =", url);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putBoolean("newPage", true);
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }

    public static void navToNotificationInspect(Activity activity, Bundle bundle) {
        if (activity == null) {
            return;
        }
        // Started directly by class; the extras are copied only when a bundle is given.
        Intent intent = new Intent(activity, NotificationInspectActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static void navToGroupNotice(Context context, Conversation conversation) {
        // All three conditions must hold. Otherwise nothing happens and nothing is logged.
        if (context != null && conversation != null && !TextUtils.isEmpty(conversation.conversationId())) {
            Bundle params = new Bundle();
            String url;
            if (ChatConfig.isGroupNoticeEditorEnabled()) {
                // The env type matters only with the editor switch on; without it the default host
                // is always used. The cid is appended after the fragment's cid= key.
                url = ContactInterface.getInterfaceImpl().getEnvType() == 1
                        ? "https://pre-n.dingtalk.com/dingding/group_notice/index.html?dd_darkmode=true&dd_mini_app_id=992024071116380276&dd_progress=false&dt_editor=true#/mobile/feed?cid="
                        : "https://n.dingtalk.com/dingding/group_notice/index.html?dd_darkmode=true&dd_mini_app_id=992024071116380276&dd_progress=false&dt_editor=true#/mobile/feed?cid=";
            } else {
                url = "https://n.dingtalk.com/dingding/group_notice/index.html?dd_darkmode=true&dd_mini_app_id=992024071116380276&dd_progress=false#/mobile/feed?cid=";
            }
            params.putString("url", StringUtils.concat(url, conversation.conversationId()));

            // Conversations that forbid chat screenshots pass k_forbiden_screen_shot true;
            // otherwise the key is absent.
            if (ChatSafeFeatureManager.INSTANCE.forbiddenChatWindowScreenshot(conversation)) {
                params.putBoolean("k_forbiden_screen_shot", true);
            }
            LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(context, params);
        }
    }

    public static void navToNotifyManage(Activity activity) {
        if (activity == null) {
            Logger2.error("IMNavigator", "navToNotifyManage activity == null");
            return;
        }
        Bundle bundle = new Bundle();
        // Opens a fixed mini-app page; no conversation or user data is passed.
        bundle.putString("url", "dingtalk://dingtalkclient/action/open_mini_app?miniAppId=2021001162634588&ddMode=push&page=pages%2Fhome%2Fhome");
        LightAppRuntimeReverseInterface.getInterfaceImpl().navToCommonWebView(activity, bundle);
    }

    /**
     * Opens a chat: the conversation when at hand, else the main page asked to show the chat of the id.
     */
    public static void openChat(Activity activity, final Conversation conversation, final long conversationId, final Bundle extras) {
        if (conversation != null) {
            RobotNavigator.openChatPage(activity, conversation);
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(MainModuleInterface.getInstance().getMainPageUrl(), intent -> {
            intent.putExtra("to_page", "to_chat");
            intent.putExtra("conversation_id", String.valueOf(conversationId));
            if (extras != null) {
                intent.putExtras(extras);
            }
            return intent;
        });
    }

    /** Opens the group picture editor on the group's current picture. */
    public static void openGroupIconEditor(Activity activity, Conversation conversation) {
        Intent intent = new Intent(activity, com.alibaba.android.dingtalkim.activities.AvatarSettingActivity.class);
        intent.putExtra("avatar", conversation.groupIcon());
        intent.putExtra("conversation_id", conversation.conversationId());
        // the chosen picture comes back as the "intent_key_set_avatar_action" broadcast, with the opening page's seed
        intent.putExtra("send_result_by_broadcast", true);
        if (activity instanceof com.alibaba.android.dingtalkim.IMBaseActivity) {
            intent.putExtra("request_code", (int) ((com.alibaba.android.dingtalkim.IMBaseActivity) activity).getSeed());
        }
        activity.startActivity(intent);
    }

    // group owner settings
    /** Opens the group member picker with the given extras (conversation_id, activity_identify, ...); it answers by a local broadcast. */
    public static void openPickGroupMember(Activity activity, final Bundle bundle) {
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.dingtalk.com/pick_group_member.html", new IntentRewriter() {
            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                return intent;
            }
        });
    }

    public static void startMemberPicker(Activity activity, Bundle bundle) {
        openPickGroupMember(activity, bundle);
    }

    public static void openUserProfile(Conversation conversation, Activity activity, UserProfileObject user) {
        navToUserProfileDefault(activity, conversation, user);
    }
}
