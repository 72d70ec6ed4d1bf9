/*
 * Routes a user to the right conversation screen. Entry points by profile, cid, id, uid or a
 * loaded Conversation resolve or create the Conversation through ConversationService callbacks,
 * and all of them end in navToConversation. navToConversation picks a route from, in order, the
 * custom page, pad aggregation, parent, plugin, tag, scheme and biz URL checks. Most routes end in
 * startConvPage, which opens the page either in page through OdysseyInterface or through the
 * NAVIGATOR artifact with an IntentRewriter that sets flags and extras. The caller's arguments
 * Bundle is passed along, not copied, and several paths write into it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.odyssey.base.OdysseyInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.domain.DDDomain;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.util.ListUtils;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.notification.IMNotificationManager;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.CreateConversationParams;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.conversation.SubDomain;
import com.alibaba.wukong.im.message.MessageViewEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 点击入口，进入会话实现
 */

public class ConversationNavigator {

	/**
	 * 是否可在当前界面中完成跳转
	 * @param conv conv
	 * @param targetUrl targetUrl
	 * @param addToParent addToParent
	 * @return bool
	 */
	public static boolean canNavigateInPage(Conversation conv, String targetUrl, boolean addToParent) {
		// Every failing check returns false, which makes the caller fall back to Navigator-based
		// opening. startConvPage and isChildChatMode pass their child-chat flag in as addToParent,
		// so child-chat mode always returns false here.
		if (!MainModuleInterface.getInstance().isOdysseySupported()) {
            //不支持，false
			return false;
		}
		if (addToParent) {
            //如果是要打开double chat window则返回false
			return false;
		}
		// Thread, thread-detail, aggregation, office, channel and biz routes fail this check, so
		// only the plain and v2 conversation routes can open in page.
		if (!TextUtils.equals(targetUrl, "https://nav.example/page/conversation") &&
				!TextUtils.equals(targetUrl, "https://nav.example/page/conversation_v2")) {
			//如果targetUrl不是CONVERSATION，再看是否为CONVERSATION_V2
			return false;
		}
		return !ConversationUtils.isOdysseyExcluded(conv);
	}

	/**
	 * 开关打开时将会话标记为已读
	 * 
	 * @param conversation conv
	 */
	public final void markConversationRead(Conversation conversation) {
		boolean canNavToConv = ChatConfig.isMarkReadOnOpenEnabled();
		if (!canNavToConv) {
			return;
		}
		if (conversation != null) {
			// Resets the in-memory unread count, then marks the conversation read for the IM view.
			// A null conversation is skipped without error.
			conversation.resetUnreadCount();
			ConversationUtils.markRead(conversation, MessageViewEnum.VIEW_BIZ.IM);
		}
	}

	/**
	 * 创建会话
	 * 
	 * @param createConversationParams
	 *            会话参数
	 * @param callback
	 *            监听回调
	 */
	public void createConversation2(CreateConversationParams createConversationParams, final Callback<Conversation> callback) {
		// A null params object returns without invoking the callback, so a caller waiting on it
		// never gets a result.
		if (createConversationParams == null) {
			return;
		}
		SubDomain subDomain = createConversationParams.getSubDomain();
		// Any non-standard subdomain goes through getSingleChatConversation and uses only the
		// first open id. An empty id list yields openId 0. Example: openIds [42] with a
		// non-standard subdomain requests the single chat for 42 in that subdomain's name.
		if (subDomain != null && subDomain != SubDomain.STANDARD) {
			long openId = 0L;
			if (!ListUtils.isEmpty(createConversationParams.getOpenIds())) {
				// The callers shown fill openIds with Longs, for example navToSingleConversation
				// through Arrays.asList(uid).
				openId = NumberParser.toLong(createConversationParams.getOpenIds().get(0));
			}
			IMEngine.getIMService(ConversationService.class).getSingleChatConversation(openId, subDomain.getName(), true, callback);
		} else {
			// A type mask of 0 becomes 1 before creation, so callers that never set it get mask 1.
			// The -1 set by navToSingleConversation for global contacts is kept as is.
			if (createConversationParams.getTypeMask() == 0) {
				createConversationParams.setTypeMask(1);
			}
			IMEngine.getIMService(ConversationService.class).createConversation(callback, createConversationParams);
		}
	}

	/**
	 * 打开会话链接
	 * @param context context
	 * @param conv conv
	 * @param arguments arguments
	 * @param rewrite rewrite
	 * @param url url
	 */
	public final void openConversationUrl(final Context context, final Conversation conv, Bundle arguments, IntentRewriter rewrite, String url) {
		// A non-Activity context only logs, because openUrl needs an Activity.
		if (context instanceof Activity) {
			// The caller's bundle is reused, not copied, so the extras merged here and the
			// conversation_id written below are visible to the caller afterwards.
			Bundle bundle = arguments != null ? arguments : new Bundle();
			Intent intent = null;
			if (rewrite != null) {
				// The rewriter runs on the current Activity's intent. The extras of whatever
				// intent it returns are merged, and a null return merges nothing.
				intent = rewrite.onIntentRewrite(((Activity) context).getIntent());
			}
			if (intent != null && intent.getExtras() != null) {
				bundle.putAll(intent.getExtras());
			}
			// conversation_id is written after the merge, so it overrides any conversation_id that
			// came from the rewritten intent.
			bundle.putString("conversation_id", conv.conversationId());
			if (ChatConfig.isPrepareWindowEnabled()) {
				try {
					// Any exception from prepareWindow is swallowed, so a failure there never
					// stops the navigation below.
					ActivityUtils.prepareWindow(context, ((Activity) context).getWindow().getDecorView());
				} catch (Exception e) {
					// ignore
				}
			}
			// The conversation is marked read before openUrl is called, so marking happens whether
			// or not the page then opens.
			markConversationRead(conv);
			MainModuleInterface.getInstance().openUrl((Activity) context, Uri.parse(url), bundle);
		} else {
			Logger2.logDebug("ToConvPage", "navToConversationDetailV2. context should be Activity");
		}
	}

	/**
	 * navigate to chat conversation page by profile.
	 * 
	 * @param activity activity
	 * @param profile the user objec info
	 * @param finishParent when false, activities above the target are cleared
	 * @param flagChange open as child chat window in bottom sheet mode
	 */
	public void navToProfileChat(final Activity activity, final UserProfileObject profile, final boolean finishParent, final boolean flagChange) {
		// Invalid input (null activity, null profile or uid <= 0) returns with no toast and no
		// callback.
		if (activity == null || profile == null || profile.uid <= 0) {
			return;
		}
		// Profiles with userType 5 are handed to RobotNavigator.openOtoConversation and never
		// reach createConversation.
		if (profile.userType == 5) {
			RobotNavigator.openOtoConversation(activity, profile);
			return;
		}
        //如果是普通的用户类型
		List<UserProfileObject> list = new ArrayList<UserProfileObject>(1);
		list.add(profile);
		// The one-element list lets buildMemberNames produce the display name that is passed to
		// createConversation alongside profile.nick.
		String nick = IMInterface.getInstance().buildMemberNames(list, false);

		Callback<Conversation> callback = new Callback<Conversation>() {
			@Override
			public void onSuccess(final Conversation conversation) {
				if (conversation != null) {
                    //nav to conversation
					((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(activity).to(MainModuleInterface.getInstance().getHomeUrl(), new IntentRewriter() {
						@Override
						public Intent onIntentRewrite(Intent intent) {

							if(flagChange){
								intent.putExtra("chatWindowMode", "childChatWindow");
								intent.putExtra("mIsBottomSheetMode", true);
							}
							intent.putExtra("to_page", "to_chat");
							intent.putExtra("conversation_id", conversation.conversationId());
							intent.putExtra("conversation", conversation);
							intent.putExtra("im_navigator_from", "profile");
							// When finishParent is false, FLAG_ACTIVITY_CLEAR_TOP clears the
							// activities above an existing home instance. When it is true, the
							// stack is left as is.
							if (!finishParent) {
								intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							}
							return intent;
						}
					});
					// The unread reset and the notification cancel run as soon as navigation is
					// requested, without waiting for the page to appear.
					if (conversation.unreadMessageCount() > 0) {
						conversation.resetUnreadCount();
					}
					IMNotificationManager.getInstance().cancelNotification(conversation.conversationId());
				} else {
					ActivityUtils.showToast(activity.getString(R_string.and_create_con_error));
				}
			}

			@Override
			public void onProgress(Conversation data, int progress) {
			}

			@Override
			public void onException(String code, String reason) {
				ActivityUtils.showToast(activity.getString(R_string.and_create_con_error));
			}
		};
		// The callback is wrapped by SpmTracker before it is handed to the service. Creation is
		// asynchronous with type 1 and the profile uid boxed to Long, so success and failure both
		// arrive in the callback above.
		IMEngine.getIMService(ConversationService.class).createConversation(SpmTracker.wrapCallback(callback, Callback.class, activity), profile.nick, nick, null,
				1, Long.valueOf(profile.uid));
	}

	/**
	 * 真正进入会话的地方
	 * @param context context
	 * @param conversation conversation
	 * @param arguments arguments
	 * @param rewriter rewriter
	 * @param addToParent 是否以新任务打开
	 */
	public final void navToConversation(final Context context, final Conversation conversation, final Bundle arguments, final IntentRewriter rewriter, final boolean addToParent) {
		// Null inputs return silently.
		if (context == null || conversation == null) {
			return;
		}
		// Captured once because the parent-list rewriter and startConvPage both use it to decide
		// on FLAG_ACTIVITY_NEW_TASK.
		final boolean isContextActivity = context instanceof Activity;

		boolean isAcg = false;
		String url = null;
		// A non-empty custom page URL takes priority over every other route. url keeps that value
		// for startConvPage.
		if (!TextUtils.isEmpty(url = ConversationUtils.getCustomPageUrl(conversation))) {
			isAcg = true;
		}
		if (isAcg) {
			ConversationUtils.prepareCustomPage(conversation);
			// A throwaway Intent goes through the rewriter only so the intent_key_robot_text extra
			// can be read from it. startConvPage applies the rewriter again to its own intent.
			Intent intent = new Intent();
			if (rewriter != null) rewriter.onIntentRewrite(intent);
			String text = IntentExtras.getStringExtra(intent, "intent_key_robot_text");
			if (!TextUtils.isEmpty(text)) {
				IMInterface.getInstance().applyConversationExtras(conversation, text, null);
			}
			startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, url);
			return;
		}
		// On pad, aggregation conversations open a list page with conversation_id instead of a
		// chat. With a non-Activity context this branch does nothing.
		if (DeviceUtils.isPadMode() && ConversationTypeChecker.isAggregationConversation(conversation)) {
			String conversationListUrl = "https://nav.example/page/aggregation_msg";
			// The checks run in order: aggregation entrance first, then the boss list when it is
			// enabled, then thread, else the default list URL.
			if (ConversationUtils.isAggregationEntrance(conversation)) {
				conversationListUrl = "https://nav.example/page/aggregation_msg";
			} else if (ChatConfig.isBossListEnabled() && ConversationUtils.isBossConversation(conversation)) {
				conversationListUrl = "https://nav.example/conversation/conversation_secondary_list_v7_boss";
			} else if (ConversationTypeChecker.isThreadConversation(conversation)) {
				conversationListUrl = "https://nav.example/conversation/conversation_secondary_list_v7_conv_thread";
			} else {
				conversationListUrl = ConversationListUrls.getConversationListUrl();
			}
			Uri toUrl = Uri.parse(conversationListUrl);
			Bundle bundle = new Bundle();
			bundle.putString("conversation_id", conversation.conversationId());
			if (isContextActivity) {
				MainModuleInterface.getInstance().openUrl(((Activity) context), toUrl, bundle);
			}
		} else if (conversation.isParent()) {
			((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to("https://nav.example/im/children_list.html",
					new IntentRewriter() {
						@Override
						public Intent onIntentRewrite(Intent intent) {
							// CLEAR_TOP is added before the caller's rewriter runs, so the
							// rewriter can change flags. p_conversation is put after it, so the
							// rewriter cannot replace it.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							if (rewriter != null) {
								rewriter.onIntentRewrite(intent);
							}
							intent.putExtra("p_conversation", conversation);
							// NEW_TASK is added unless the context is an Activity and addToParent
							// is false. Example: an Activity with addToParent true still gets a
							// new task, and so does any non-Activity context.
							if (!(isContextActivity && !addToParent)) {
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							}
							return intent;
						}
					});
		} else {
			// A conversation that navigateIfPlugin handles is opened there, and routing stops.
			if (ConversationNavigator2.navigateIfPlugin(context, conversation, null, arguments)) {
				return;
			}
			// Later checks refine toUrl in order, each one overriding the last: the v2 switch,
			// then thread type, then aggregation entrance.
			String toUrl = "https://nav.example/page/conversation";
			if (ChatConfig.isConversationV2Enabled()) {
				toUrl = "https://nav.example/page/conversation_v2";
			}
			if (ImSwitches.isThreadEnabled()) {
				if (ConversationUtils2.isTopicThread(conversation)) {
					toUrl = "https://nav.example/page/conversation_thread";
				} else if (ConversationUtils2.isTopicThreadDetail(conversation)) {
					toUrl = "https://nav.example/page/conversation_thread_detail";
				}
			}
			if (ChatConfig.isAggregationEntranceEnabled() && ConversationTypeChecker.isAggregationConversation(conversation) && ConversationUtils.isAggregationEntrance(
					conversation)) {
				toUrl = "https://nav.example/page/aggregation_msg";
			}
			// Tag 6, or tag 1 with the tag scheme on, tries the anchor and message URLs unless
			// arguments carry ignoreSchemeUrl "true". Tags 7 and 10 change the route. Collab and
			// board tags open fallback pages.
			long tag = conversation.tag();
			Logger2.logDebug("ToConvPage", StringUtils.concat("navToConversationDetailV2, tag=", String.valueOf(tag)));
			if ((tag == 6L || isSpecialTagEnabled(tag)) && !(
					arguments != null && "true".equals(arguments.get("ignoreSchemeUrl")))) {
				// A positive anchor_id hands off to the async anchor lookup and stops here.
				// Otherwise the latest message's URL is tried, and an empty result falls through
				// to the checks below.
				if (navToAnchorMessage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl)) {
					return;
				}
				String messageUrl = ConversationUtils.getMessageUrl(conversation, conversation.latestMessage());
				if (!TextUtils.isEmpty(messageUrl)) {
					openConversationUrl(context, conversation, arguments, rewriter, messageUrl);
					return;
				}
			} else if (tag == 7L) {
				toUrl = "https://nav.example/page/office";
			} else if (tag == 10L) {
				toUrl = "https://nav.example/page/channel";
			} else if (ConversationTagChecker.isCollabTag(conversation)) {
				// The final int argument is 1 for the collab tag here and 0 for the board tag
				// below. Both paths return without opening a conversation page.
				ConversationNavigator2.openFallbackPage(context, null, addToParent,
						1);
				return;
			} else if (ConversationTagChecker.isBoardTag(conversation)) {
				ConversationNavigator2.openFallbackPage(context, null, addToParent,
						0);
				return;
			} else if (ChatConfig.isSchemeConversationEnabled() && "1".equals(conversation.extension(
					"support_scheme"))) {
				// When the scheme switch is on and support_scheme is "1", the scheme extension is
				// opened directly, but only with an Activity context. Otherwise routing continues
				// below.
				String schemeUrl = conversation.extension("scheme");
				if (!TextUtils.isEmpty(schemeUrl) && isContextActivity) {
					MainModuleInterface.getInstance().openSchemeUrl(((Activity) context), Uri.parse(schemeUrl), null);
					return;
				}
			}
			// A non-empty biz URL wins over the route computed so far.
			url = ConversationUtils.getBizUrl(conversation);
			if (!TextUtils.isEmpty(url)) {
				openConversationUrl(context, conversation, arguments, rewriter, url);
				return;
			}
			// Single chats that are not me-to-me and not sync-marked load their details first, so
			// a biz URL found on the loaded copy can still be opened.
			if (ChatConfig.isSingleChatDetailEnabled() && conversation.isSingleChat() && !conversation.isMeToMeChat()
					&& !conversation.isSyncMarked()) {
				navToSingleChatDetail(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
			} else {
				startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
			}
		}
	}

	/**
	 * 带有conversation的跳转
	 * @param activity activity
	 * @param conversation conversation
	 * @param addToParent 是否以新任务打开
	 * @param fromTag 跳转的tag
	 */
	public void navToConversationFrom(final Activity activity, final Conversation conversation, boolean addToParent, String fromTag) {
		// A fresh bundle holds only the source tag, so these calls never carry caller arguments or
		// a rewriter.
		Bundle bundle = new Bundle();
		bundle.putString("im_navigator_from", fromTag);
		navToConversation(activity, conversation, bundle, null, addToParent);
	}

	/**
	 * navigate to chat conversation page by conversation cid
	 * @param activity activity
	 * @param cid cid
	 * @param arguments arguments
	 * @param addToParent 是否以新任务打开
	 */
	public void navToConversationByCid(final Activity activity, final String cid, final Bundle arguments,
			final boolean addToParent) {
		String aggEntranceCid = null;
		// The aggregation entrance id is read only when the feature is on and arguments are
		// present.
		if (ChatConfig.isAggregationEntranceEnabled() && arguments != null) {
			aggEntranceCid = arguments.getString("cs_agg_entrance_id");
		}
		if (!TextUtils.isEmpty(aggEntranceCid)) {
			// The entrance id is parsed to a number and normalized into the cid used for the
			// lookup.
			final String normalizedCid = ConversationTypeChecker.normalizeCid(NumberParser.parseLongSafe(aggEntranceCid), false);
			IMEngine.getIMService(ConversationService.class).getConversation(new Callback<Conversation>() {

				@Override
				public void onSuccess(Conversation conversation) {
					// Only a conversation that is an aggregation entrance opens here. Otherwise,
					// and on any lookup error, the original cid is loaded, or created if missing.
					if (ConversationUtils.isAggregationEntrance(conversation)
					) {
						navToConversation(activity, conversation, arguments, null, addToParent);
					} else {
						navToConversationOrCreate(activity, cid, arguments, addToParent);
					}
				}

				@Override
				public void onProgress(Conversation data, int progress) {

				}

				@Override
				public void onException(String code, String reason) {
					Logger2.logError("ToConvPage", "get by aggEntranceCid exception, aggEntranceCid=", normalizedCid, ",code=",
							code, ", reason=", reason);
					navToConversationOrCreate(activity, cid, arguments, addToParent);
				}
			}, normalizedCid);
		} else {
			navToConversationOrCreate(activity, cid, arguments, addToParent);
		}
	}

	/**
	 * navigate to chat conversation page by conversation id
	 * @param context context
	 * @param id id
	 * @param arguments arguments
	 * @param rewriter rewriter
	 */
	public void navToConversationById(final Context context, final String id, final Bundle arguments, final IntentRewriter rewriter) {
		if (context == null) {
			return;
		}
		if (TextUtils.isEmpty(id)) {
			return;
		}
		// The in-memory cache is checked first so a hit opens at once. A miss goes through the
		// async getConversation with ConversationByIdCallback, which may create a single chat.
		Conversation conversation = IMEngine.getIMService(ConversationService.class).getConversationFromMemory(id);
		if (conversation != null) {
			// This path always opens with addToParent false.
			navToConversation(context, conversation, arguments, rewriter, false);
		} else {
			IMEngine.getIMService(ConversationService.class).getConversation(new ConversationByIdCallback(this, context, arguments, rewriter, id), id);
		}
	}

	/**
	 * 跳转到单聊
	 * @param activity activity
	 * @param subDomainType 域名类型
	 * @param uid uid
	 * @param isGlobalContact 是否使用标准域名创建
	 * @param arguments arguments
	 * @param addToParent 是否以新任务打开
	 */
	public void navToSingleConversation(final Activity activity, SubDomain subDomainType, final long uid, final boolean isGlobalContact, final Bundle arguments, final boolean addToParent) {
		CreateConversationParams createConversationParams = new CreateConversationParams();
		// Global contacts use the standard subdomain with mask -1, which createConversation2
		// keeps. Other contacts use the given subdomain with mask 1, so a non-standard subdomain
		// goes to getSingleChatConversation.
		if (isGlobalContact) {
			createConversationParams.setSubDomain(SubDomain.STANDARD);
			createConversationParams.setTypeMask(-1);
		} else {
			createConversationParams.setSubDomain(subDomainType);
			createConversationParams.setTypeMask(1);
		}
		createConversationParams.setTitle("");
		createConversationParams.setIcon("");
		// Arrays.asList boxes the uid into a one-element List<Long>, the only open id that
		// createConversation2 reads.
		createConversationParams.setOpenIds(Arrays.asList(uid));
		createConversation2(createConversationParams, new Callback<Conversation>() {

			@Override
			public void onSuccess(Conversation data) {
				// A null result and an exception are only logged, so the user sees no toast on
				// this path.
				if (data != null) {
					navToConversation(activity, data, arguments, null, addToParent);
				} else {
					Logger2.logInfo("ToConvPage", "navToSingleConversationPage conv null uid=", uid);
				}
			}

			@Override
			public void onProgress(Conversation data, int progress) {
			}

			@Override
			public void onException(String type, String detail) {
				Logger2.logInfo("ToConvPage", "navToSingleConversationPage onException uid=", uid, ",code=", type, ",reason=", detail);
			}
		});
	}

	/**
	 * 开启会话页面
	 * @param context context
	 * @param conversation conversation
	 * @param arguments arguments
	 * @param rewriter rewriter
	 * @param addToParent addToParent
	 * @param isContextActivity isContextActivity
	 * @param toUrl toUrl
	 */
	public final void startConvPage(final Context context, final com.alibaba.wukong.im.Conversation conversation, final Bundle arguments, final IntentRewriter rewriter,
			final boolean addToParent, final boolean isContextActivity, final String toUrl) {
		// newPage is false unless the arguments set it. When it is false, the Navigator intent
		// below gets FLAG_ACTIVITY_CLEAR_TOP.
		boolean newPage = arguments != null && arguments.getBoolean("newPage");
		boolean canDisplayBySubDomain = conversation.canDisplayBySubDomain(DDDomain.getInstance().getSubDomain());
		boolean newPageTmp = newPage;
		boolean isChildChatMode = false;
		// Child-chat mode applies when the arguments ask for it and either a child window is
		// allowed and isChildChatMode is false, or the conversation cannot display in the current
		// subdomain. In that mode newPage becomes true only when no child conversation id is held.
		if (ChildChatArgs.shouldOpenAsChildChat(arguments)
				&& ((MultiChatWindowManager.getInstance().canOpenAsChild(conversation) && !this.isChildChatMode(conversation, toUrl))  //可作为子会话打开 且 不在页内打开
					|| !canDisplayBySubDomain)) { //域名不匹配，在主domain中不决议
			Logger2.logDebug("ToConvPage", "should open as child chat mode");
			ChildChatArgs.applyChildChatArgs(arguments); //替换参数
			newPageTmp = TextUtils.isEmpty(MultiChatWindowManager.getInstance().getChildConversationId(true));
			isChildChatMode = true;
		} else if (ChildChatArgs.hasChildChatArgs(arguments)) {
			ChildChatArgs.removeChildChatArgs(arguments); //移除参数
			isChildChatMode = true;
		}

		final boolean finalNewPage = newPageTmp;

		// navBundle copies arguments after the child-chat edits above, so the edited values are
		// what get sent.
		final Bundle navBundle = new Bundle();
		if (arguments != null) {
			navBundle.putAll(arguments);
		}
		if (ChatConfig.isBottomSheetModeEnabled() && ConversationUtils.isBottomSheetConversation(conversation)) {
			navBundle.putBoolean("mIsBottomSheetMode", true);
		}
		Logger2.logInfo("ToConvPage", "toConvPage, toUrl=", toUrl, ", newPage:", finalNewPage, ", newTask:", addToParent, ", isContextActivity:", isContextActivity, ", context:", context);
		// A new-page request that arrives while ChatMessageLoader is still loading is dropped,
		// which ignores repeated taps.
		if (finalNewPage && ChatMessageLoader.isLoading()) {
			Logger2.logDebug("ToConvPage", "fast click");
			return;
		}
		Context ctx = context;
		boolean newTask = addToParent;
		// An inactive context is replaced by the foreground top Activity. Failing that, the
		// application context is used with newTask forced true, since starting an activity from a
		// non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
		if (!ActivityUtils.isActivityActive(ctx)) {
			Logger2.logInfo("ToConvPage", "context not active:", ctx);
			LifecycleMonitor lm = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
			ctx = lm.getForegroundTopActivityCompat();
			if (ctx == null) {
				Logger2.logDebug("ToConvPage", "getForegroundTopActivityCompat is null");
				ctx = AppContextHolder.getInstance().getAppRuntime().getApplicationContext();
				// 只剩应用上下文时需以新任务打开
				newTask = true;
			}
		}
		// In-page opening needs one of the two Odyssey switches and canNavigateInPage to pass, and
		// canNavigateInPage is false whenever child-chat mode is set.
		if ((DeviceUtils.isOdysseyEnabled() || DeviceUtils.isOdysseyCompatEnabled())
				&& canNavigateInPage(conversation, toUrl, isChildChatMode)) {
			Intent intent = new Intent();
			// On the in-page path only the rewriter's extras are kept, merged over navBundle. Any
			// flags it sets on the scratch intent are discarded.
			if (rewriter != null) {
				rewriter.onIntentRewrite(intent);
				Bundle rewriterBundle = intent.getExtras();
				if (rewriterBundle != null) {
					navBundle.putAll(rewriterBundle);
				}
			}
			OdysseyInterface.getInstance().openConversation(ctx, conversation, navBundle);
		} else {
			final Context finalCtx = ctx;
			final boolean finalNewTask = newTask;
			((Navigator) Doraemon.getArtifact("NAVIGATOR"))
					.from(finalCtx).to(toUrl, new IntentRewriter() {
				@Override
				public Intent onIntentRewrite(final Intent intent) {
					// CLEAR_TOP is added unless a new page is wanted. NEW_TASK|SINGLE_TOP is added
					// unless the original context was an Activity and no new task is needed.
					// Example: the application-context fallback sets newTask true, so both are
					// added.
					if (!finalNewPage) {
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					}
					if (!(isContextActivity && !finalNewTask)) {
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					}
					// navBundle extras go in first, then the caller's rewriter runs, then
					// conversation_id is put, so the id overrides both.
					intent.putExtras(navBundle);
					if (rewriter != null) {
						rewriter.onIntentRewrite(intent);
					}
					intent.putExtra("conversation_id", conversation.conversationId());

					// When no baseSubDomain was supplied, personal conversations get PERSONAL and
					// all others get STANDARD.
					String plannedDomain = intent.getStringExtra(
							"baseSubDomain");
					if (TextUtils.isEmpty(plannedDomain)) {
						SubDomain preferredDomain;
						if (SubDomainResolver.isPersonalConversation(conversation)) {
							preferredDomain = SubDomain.PERSONAL;
						} else {
							preferredDomain = SubDomain.STANDARD;
						}
						DDDomain.setBaseSubDomain(intent, preferredDomain.getName());
					}
					return intent;
				}
			});
		}
	}

	/**
	 * 带有锚点消息时，按该消息的链接打开会话
	 * @return 是否已处理跳转
	 */
	public final boolean navToAnchorMessage(final Context context, final Conversation conversation, final Bundle arguments,
			final IntentRewriter rewriter, final boolean addToParent, final boolean isContextActivity, final String toUrl) {
		// Returns true as soon as a positive anchor_id starts the async lookup. The navigation
		// itself happens later in the listener, so the caller must stop routing.
		if (arguments == null) {
			return false;
		}
		long anchorId = arguments.getLong("anchor_id", -1L);
		if (anchorId > 0L) {
			IMInterface.getInstance().getMessageById(conversation.conversationId(), anchorId, new ApiEventListener<Message>() {
				@Override
				public void onDataReceived(Message message) {
					// A missing message, an empty message URL or a lookup error all fall back to
					// the regular conversation page at toUrl.
					if (message == null) {
						startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
						return;
					}
					String messageUrl = ConversationUtils.getMessageUrl(conversation, message);
					if (TextUtils.isEmpty(messageUrl)) {
						startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
					} else if (context instanceof Activity) {
						// The caller's arguments get conversation_id and are reused as the openUrl
						// bundle. With a non-Activity context the branch below only logs, so
						// nothing opens.
						arguments.putString("conversation_id", conversation.conversationId());
						markConversationRead(conversation);
						MainModuleInterface.getInstance().openUrl((Activity) context, Uri.parse(messageUrl), arguments);
					} else {
						Logger2.logDebug("ToConvPage", "navToConversationDetailV2. context should be Activity");
					}
				}

				@Override
				public void onException(String code, String reason) {
					Logger2.logDebug("ToConvPage", StringUtils.concat("getMessageById failed, s=", code, " s1=", reason));
					startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
				}

				@Override
				public void onProgress(Object data, int progress) {
				}
			});
			return true;
		}
		return false;
	}

	/**
	 * 是否以子会话在页内打开
	 * @param conversation conversation
	 * @param url url
	 * @return bool
	 */
	public final boolean isChildChatMode(Conversation conversation, String url) {
		// True only when the child switch is on and the conversation could open in page as a
		// non-child. startConvPage needs this to be false before it picks child-chat mode for a
		// child-capable conversation.
		if (!DeviceUtils.isOdysseyChildEnabled() || !canNavigateInPage(conversation, url, false)) {
			return false;
		}

		return true;
	}

	/**
	 * 特标是否开启
	 * @param tag tag
	 * @return bool
	 */
	public final boolean isSpecialTagEnabled(long tag) {
		// Only tag 1 qualifies, and only while the tag-scheme switch is on. Every other tag
		// returns false.
		boolean officeTag = (tag == 1L
				&& DeviceUtils.isTagSchemeEnabled());
		return officeTag;
	}

	/**
	 * 按cid加载会话，会话不存在时创建后再进入
	 * @param activity activity
	 * @param cid cid
	 * @param arguments arguments
	 * @param addToParent addToParent
	 */
	public final void navToConversationOrCreate(final Activity activity, final String cid, final Bundle arguments,
			final boolean addToParent) {
		// Loads by cid asynchronously. ConversationByCidCallback opens the result, or creates a
		// single chat when the cid contains ':'.
		IMEngine.getIMService(ConversationService.class).getConversation(new ConversationByCidCallback(this,  activity, arguments, addToParent, cid), cid);
	}

	/**
	 * 加载单聊详情后再进入会话
	 */
	public final void navToSingleChatDetail(final Context context, final Conversation conversation, final Bundle arguments,
			final IntentRewriter rewriter, final boolean addToParent, final boolean isContextActivity, final String toUrl) {
		// Loads the full conversation by id. A biz URL on the loaded copy opens that URL with the
		// loaded copy. Otherwise, or on error, the original conversation opens at toUrl.
		new ConversationLoader(context).loadConversation(conversation.conversationId(), new Callback<Conversation>() {
			@Override
			public void onSuccess(Conversation detailConv) {
				String bizUrl = ConversationUtils.getBizUrl(detailConv);
				if (!TextUtils.isEmpty(bizUrl)) {
					openConversationUrl(context, detailConv, arguments, rewriter, bizUrl);
				} else {
					startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
				}
			}

			@Override
			public void onProgress(Conversation data, int progress) {
			}

			@Override
			public void onException(String code, String reason) {
				startConvPage(context, conversation, arguments, rewriter, addToParent, isContextActivity, toUrl);
			}
		});
	}
}
