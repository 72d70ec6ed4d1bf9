/*
 * Static entry points that take the user from robot-related screens to the right page. They check
 * whether a robot template can be used in the current conversation's organization, open an
 * add-robot page either from a template URL or a built-in page, open a one-to-one conversation
 * with a robot user, open a chat by conversation id or object, and open robot settings. Opening a
 * conversation is a chain: createOTO yields a conversation id, openConversationByCid loads the
 * Conversation from IMEngine, and openChatPage opens the main page with extras that select the
 * chat. Each callback is wrapped by SpmTracker together with the activity before it reaches a
 * service.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.model.BotModelObject;
import com.alibaba.android.dingtalkim.base.model.BotTemplateModelObject;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.notification.IMNotificationManager;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.doraemon.utils.UrlUtil;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;

/**
 * 跳转相关逻辑
 */
public class RobotNavigator {
    /**
     * When InstrumentAPI.support reports that this flag handles a method's id, the arguments go to
     * surgeon$dispatch and the local body is skipped; each anonymous callback in this class holds
     * a field of the same kind for its own methods.
     */
    private static transient ISurgeon $surgeonFlag;

    /**
     * 返回当前组织和机器人的加入状态
     *
     * @return 0:已经加入; 1：机器人不在当前组织中; 2:外部组织，用户没有加入; 3: 机器人模板不支持在移动端添加
     */
    public static int checkJoinStatus(Conversation conversation, BotTemplateModelObject botTemplate) {
        if (InstrumentAPI.support($surgeonFlag, "-1176387848")) {
            return ((Number) $surgeonFlag.surgeon$dispatch("-1176387848", new Object[]{conversation, botTemplate})).intValue();
        }
        // A missing template yields -1, which lies outside the documented codes; templates that
        // are neither inner nor outer fall through to -1 at the end as well.
        if(botTemplate == null) {
            return -1;  // invalid param;
        }
        // This check runs before canAddInMobile, so a template that cannot be added on mobile
        // still gives 0 when there is no conversation.
        if(conversation == null) {
            return 0;  // 会话还没创建，这个认为是加入了
        }
        if(!botTemplate.canAddInMobile()) {
            return 3;
        }
        if(botTemplate.botOrgObject == null) {
            // 机器人缺乏组织参数
            return 0;
        }
        // Inner templates must match this organization exactly: template orgId 7 with a
        // conversation in org 9 gives 1, and with org 7 gives 0.
        long currentOrgId = ConversationUtils.getOrgId(conversation);
        if(botTemplate.isOrgInner()) {
            if(botTemplate.botOrgObject.orgId != currentOrgId) {
                return 1;
            }
            return 0;
        } else if (botTemplate.isOrgOuter()){
            // 外部组织，用户需要确认是否已经加入
            UserProfileExtensionObject userProfileExtensionObject = UserEngineInterface.getInstance().getCurrentUserProfileExtension();
            // For outer templates the conversation's organization plays no part; the user counts
            // as joined when any employee record has the template's orgId, and a missing profile,
            // a missing or empty list, or no match gives 2.
            if(userProfileExtensionObject != null && userProfileExtensionObject.orgEmployees!= null && !userProfileExtensionObject.orgEmployees.isEmpty()) {
                for (OrgEmployeeExtensionObject model: userProfileExtensionObject.orgEmployees) {
                    if(model != null && model.orgId == botTemplate.botOrgObject.orgId) {
                        return 0;
                    }
                }
            }
            return 2;
        }
        return -1;
    }

    public static void navigateToAddBot(Activity activity, BotTemplateModelObject botTemplate, Bundle extras) {
        if (InstrumentAPI.support($surgeonFlag, "1221623004")) {
            $surgeonFlag.surgeon$dispatch("1221623004", new Object[]{activity, botTemplate, extras});
            return;
        }
        if(activity == null || botTemplate == null) {
            return;
        }

        // The conversation is read from the extras under "conversation" and is used only to add
        // parameters to a template URL; the built-in page gets the whole extras bundle instead.
        Conversation conversation = null;
        if (extras != null) {
            conversation = (Conversation) extras.getSerializable("conversation");
        }
        // A non-empty addBotURL takes priority over the built-in add-robot page.
        if(!TextUtils.isEmpty(botTemplate.addBotURL)) {
            // 使用URL作为添加入口
            String uri = botTemplate.addBotURL;
            if (conversation != null) {
                // With a conversation, its id and title are appended as the cid and
                // conversationName parameters; without one, the URL is opened unchanged.
                uri = UrlUtil.addParam(uri, "cid", conversation.conversationId());
                uri = UrlUtil.addParam(uri, "conversationName", conversation.title());
            }
            WebViewInterface.getInstance().openUrl(activity, uri, null);
        } else {
            openAddRobotPage(activity, botTemplate, extras);
        }
    }

    public static void openOtoConversation(final Activity activity, final UserProfileObject user) {
        if (InstrumentAPI.support($surgeonFlag, "352149749")) {
            $surgeonFlag.surgeon$dispatch("352149749", new Object[]{activity, user});
            return;
        }
        // Only a user with userType 5 and a positive uid goes on; any other input returns
        // silently, with no toast.
        if(activity == null || user == null || user.userType != 5 || user.uid <= 0) {
            return;
        }
        ApiEventListener<String> callback = new ApiEventListener<String>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(String cid) {
                if (InstrumentAPI.support($surgeonFlag, "-1596934742")) {
                    $surgeonFlag.surgeon$dispatch("-1596934742", new Object[]{this, cid});
                } else if (!TextUtils.isEmpty(cid)) {
                    // A non-empty cid continues the chain in openConversationByCid, which loads
                    // the conversation before opening the chat.
                    openConversationByCidHelper(cid, activity);
                } else {
                    ImLogger.log("im", null, "nav2RobotConversation get cid empty");
                    // An empty cid is logged and shown as the generic unknown-error toast with
                    // code "0".
                    ActivityUtils.showErrorToast("0", AppContextHolder.getInstance().getContext().getString(StringRes5.unknown_error));
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (InstrumentAPI.support($surgeonFlag, "-1903278903")) {
                    $surgeonFlag.surgeon$dispatch("-1903278903", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                if (InstrumentAPI.support($surgeonFlag, "-938437212")) {
                    $surgeonFlag.surgeon$dispatch("-938437212", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                ActivityUtils.showErrorToast(errorCode, errorMsg);
            }
        };

        // createOTO receives the SpmTracker wrapper, not the raw listener, so its results reach
        // the listener through that wrapper.
        ApiEventListener<String> adapter = SpmTracker.wrap(callback, ApiEventListener.class, activity);
        OtoConversationManager.getInstance().createOTO(user.uid, adapter);
    }

    public static void openOtoConversationWithCallback(final Activity activity, final UserProfileObject user, final Bundle extras, final Callback<Void> callback) {

        if (InstrumentAPI.support($surgeonFlag, "1854358826")) {
            $surgeonFlag.surgeon$dispatch("1854358826", new Object[]{activity, user, extras, callback});
            return;
        }
        // Same checks as openOtoConversation, but a rejected call is reported to the optional
        // callback with code "400" instead of being dropped silently.
        if(activity == null || user == null || user.userType != 5 || user.uid <= 0) {
            if(callback != null) {
                callback.onException("400", "invalid parameter");
            }
            return;
        }
        ApiEventListener<String> listener = new ApiEventListener<String>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(String cid) {
                if (InstrumentAPI.support($surgeonFlag, "1065228555")) {
                    $surgeonFlag.surgeon$dispatch("1065228555", new Object[]{this, cid});
                } else if (!TextUtils.isEmpty(cid)) {
                    openConversationByCidHelper(cid, activity);
                    if(callback != null) {
                        // Success is reported as soon as a conversation id is known; if
                        // openConversationByCid later fails to load the conversation, it only
                        // shows a toast and this callback never hears of it.
                        callback.onSuccess(null);
                    }
                } else {
                    ImLogger.log("im", null, "nav2RobotConversation createOTO cid empty");
                    // An empty id is both shown as a toast and passed to the callback as code
                    // "400".
                    ActivityUtils.showErrorToast("0", AppContextHolder.getInstance().getContext().getString(StringRes5.unknown_error));
                    if(callback != null) {
                        callback.onException("400", "createOTO cid is empty");
                    }
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                if (InstrumentAPI.support($surgeonFlag, "666207496")) {
                    $surgeonFlag.surgeon$dispatch("666207496", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                if (InstrumentAPI.support($surgeonFlag, "987096099")) {
                    $surgeonFlag.surgeon$dispatch("987096099", new Object[]{this, errorCode, errorMsg});
                    return;
                }
                // The user already sees this toast when the same code and message reach the
                // callback.
                ActivityUtils.showErrorToast(errorCode, errorMsg);
                if(callback != null) {
                    callback.onException(errorCode, errorMsg);
                }
            }
        };
        ApiEventListener<String> adapter = SpmTracker.wrap(listener, ApiEventListener.class, activity);
        OtoConversationManager.getInstance().createOTO(user.uid, adapter);
    }

    public static void openConversationByCid(final String cid, final Activity activity) {
        if (InstrumentAPI.support($surgeonFlag, "1951306925")) {
            $surgeonFlag.surgeon$dispatch("1951306925", new Object[]{cid, activity});
            return;
        }
        // An empty cid or a missing activity returns silently.
        if(TextUtils.isEmpty(cid) || activity == null) {
            return;
        }
        Callback<Conversation> callback = new Callback<Conversation>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(Conversation conversation) {
                if (InstrumentAPI.support($surgeonFlag, "-475035151")) {
                    $surgeonFlag.surgeon$dispatch("-475035151", new Object[]{this, conversation});
                } else if (conversation != null) {
                    // A loaded conversation goes on to openChatPage through its helper; a null one
                    // is logged and shown as the unknown-error toast.
                    openChatPageHelper(activity, conversation);
                } else {
                    ImLogger.log("im", null, "nav2RobotConversationByCid get cid empty");
                    ActivityUtils.showErrorToast("0", AppContextHolder.getInstance().getContext().getString(StringRes5.unknown_error));
                }
            }

            @Override
            public void onProgress(Conversation data, int progress) {
                if (InstrumentAPI.support($surgeonFlag, "-940442286")) {
                    $surgeonFlag.surgeon$dispatch("-940442286", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                if (InstrumentAPI.support($surgeonFlag, "1430996773")) {
                    $surgeonFlag.surgeon$dispatch("1430996773", new Object[]{this, errorCode, errorMsg});
                } else {
                    ActivityUtils.showErrorToast(errorCode, errorMsg);
                }
            }
        };
        Callback<Conversation> adapter = SpmTracker.wrap(callback, Callback.class, activity);
        // The conversation is looked up by cid through the SpmTracker-wrapped callback, which then
        // opens the chat page.
        IMEngine.getIMService(ConversationService.class).getConversation(adapter, cid);
    }

    public static void openChatPage(Activity activity, final Conversation conversation) {
        if (InstrumentAPI.support($surgeonFlag, "145274168")) {
            $surgeonFlag.surgeon$dispatch("145274168", new Object[]{activity, conversation});
            return;
        }
        if(activity == null || conversation == null) {
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(MainModuleInterface.getInstance().getMainPageUrl(), new IntentRewriter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (InstrumentAPI.support($surgeonFlag, "40746149")) {
                    return (Intent) $surgeonFlag.surgeon$dispatch("40746149", new Object[]{this, intent});
                }
                // These extras tell the main page to switch to the chat for this conversation;
                // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing instance of the
                // target instead of stacking a new one.
                intent.putExtra("to_page", "to_chat");
                intent.putExtra("conversation_id", conversation.conversationId());
                intent.putExtra("conversation", conversation);
                intent.putExtra("im_navigator_from", "profile");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                return intent;
            }
        });
        // After navigation is requested, the unread count is reset only when it is positive, and
        // then the conversation's notification is cleared.
        if(conversation.unreadMessageCount() > 0) {
            conversation.resetUnreadCount();
        }
        IMNotificationManager.getInstance().clearNotification(conversation.conversationId());
    }

    public static void openRobotSetting(Activity activity, final BotModelObject robotModel, final Conversation conversation) {
        if (InstrumentAPI.support($surgeonFlag, "-1035624863")) {
            $surgeonFlag.surgeon$dispatch("-1035624863", new Object[]{activity, robotModel, conversation});
        } else if (activity != null && robotModel != null && robotModel.isManageable()) {
            if (!TextUtils.isEmpty(robotModel.settingBotURL)) {
                WebViewInterface.getInstance().openUrl(activity, robotModel.settingBotURL, null);
            } else {
                ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.chat.example/conversation/robot_setting.html", new IntentRewriter() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public Intent onIntentRewrite(Intent intent) {
                        if (InstrumentAPI.support($surgeonFlag, "-1867134167")) {
                            return (Intent) $surgeonFlag.surgeon$dispatch("-1867134167", new Object[]{this, intent});
                        }
                        intent.putExtra("intent_key_robot_object", robotModel);
                        if (conversation != null) {
                            intent.putExtra("conversation", conversation);
                        }
                        return intent;
                    }
                });
            }
        }
    }

    public static void openConversationByCidHelper(String cid, Activity activity) {
        // Static pass-through that the anonymous callbacks in this class use to reach
        // openConversationByCid.
        openConversationByCid(cid, activity);
    }

    public static void openChatPageHelper(Activity activity, Conversation conversation) {
        // Static pass-through that the conversation callback uses to reach openChatPage.
        openChatPage(activity, conversation);
    }

    public static void openAddRobotPage(Activity activity, final BotTemplateModelObject botTemplate, final Bundle extras) {
        if (InstrumentAPI.support($surgeonFlag, "734432545")) {
            $surgeonFlag.surgeon$dispatch("734432545", new Object[]{activity, botTemplate, extras});
            return;
        }
        ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to("https://qr.chat.example/conversation/add_robot.html", new IntentRewriter() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public Intent onIntentRewrite(Intent intent) {
                if (InstrumentAPI.support($surgeonFlag, "-196620598")) {
                    return (Intent) $surgeonFlag.surgeon$dispatch("-196620598", new Object[]{this, intent});
                }
                intent.putExtra("intent_key_robot_template_object", botTemplate);
                if (extras != null) {
                    // The extras are copied in after the template, so an extras entry under
                    // "intent_key_robot_template_object" would replace the template.
                    intent.putExtras(extras);
                }
                return intent;
            }
        });
    }
}
