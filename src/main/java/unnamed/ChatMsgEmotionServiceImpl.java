/*
 * Drives the emotion panel of the chat input: it sets up the panel once, inserts emoji into the
 * text box, and sends stickers as chat messages. The normal path is showEmotionBoard, then
 * initInputEmotionBoard, which runs only once per instance, then initRichInputPanel. That step
 * builds the quick praise and celebrate scene renderer and calls bindEmotionFooter.
 * bindEmotionFooter attaches the footer's button and grid handlers, the preset package tabs and
 * the topic GIF center with its search. Each collaborator is a service looked up from chatContext
 * at the point of use, and most steps quietly do nothing when one is missing. onDestroy undoes the
 * event bus registration and tears down the centers and the renderer.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.vip365.DingVipInterface;
import com.alibaba.android.dingtalk.userbase.vip365.DingtalkVipBenefit;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.widgets.EmotionParser;
import com.alibaba.android.dingtalkbase.widgets.RecentEmotionRecorder;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionFooterView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.EmotionGridView;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IBaseEmotion;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.IEmotionFooter;
import com.alibaba.android.dingtalkbase.widgets.views.Emotion.OnBaseEmotionClickListener;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputViewType;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.activities.EmotionFavActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgEmotionService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSubConvService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ServiceLoadRestrict;
import com.alibaba.android.dingtalkim.gifemotion.TopicEmotionCenter;
import com.alibaba.android.dingtalkim.gifemotion.search.TopicEmotionSearchCenter;
import com.alibaba.android.dingtalkim.imtools.ChatEmotionInterface;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.imtools.QuickPraiseController;
import com.alibaba.android.dingtalkim.imtools.picinteractive.PicInteractiveIconManager;
import com.alibaba.android.dingtalkim.imtools.scene.ChaosSceneRender;
import com.alibaba.android.dingtalkim.imtools.scene.ChatSceneHelper;
import com.alibaba.android.dingtalkim.imtools.scene.FallingView;
import com.alibaba.android.dingtalkim.imtools.scene.PraiseSceneAction;
import com.alibaba.android.dingtalkim.mgr.emotion.AISmartEmojiUtils;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionPackageMgr;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils;
import com.alibaba.android.dingtalkim.mgr.emotion.ImEmotionManager;
import com.alibaba.android.dingtalkim.mgr.emotion.defaultemotion.DefaultEmotionHelper;
import com.alibaba.android.dingtalkim.models.EmotionTemplateObject;
import com.alibaba.android.dingtalkim.views.DtPresetEmotionPagerView;
import com.alibaba.doraemon.utils.CallbackUtils;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loaded lazily by the chat service framework. One instance serves as both the chat emotion
 * service and the ChatEmotionInterface, so both interfaces share the fields below.
 */
@ServiceLoadRestrict(ServiceLoadRestrict.LoadMode.LAZY)
public class ChatMsgEmotionServiceImpl extends BaseChatService implements ChatMsgEmotionService, ChatEmotionInterface {

    public boolean emotionSearchShown = false;
    public boolean imeVisible = false;

    /**
     * Read and written inside the send task on the task queue. It changes only when a sticker send
     * passes the one-second throttle, and it starts at 0, so the first send always passes.
     */
    public long lastSendTimeMillis = 0L; // 上次图片发送时间

    /**
     * Guards initInputEmotionBoard. It is set before any of the setup work runs, so a nested call
     * during setup (showEmotionBoard from initRichInputPanel) returns at once instead of
     * recursing.
     */
    public boolean initInputEmotionBoard = false;

    /**
     * Both centers are created in bindEmotionFooter and stay null until it runs or if it returns
     * early, which is why every user of them checks for null.
     */
    public TopicEmotionCenter topicEmotionCenter;
    public TopicEmotionSearchCenter topicEmotionSearchCenter;
    /**
     * Size handed to the emoji span builders each time an emoji is clicked. A value set through
     * setInputEmotionDp only affects emoji inserted after that call.
     */
    public float inputEmotionDp = 24f;
    public int emotionColumnCount = 1;
    /**
     * These three listeners are created together in getVisibilityListener and kept as fields so
     * the exact instances added on attach are the ones removed on detach.
     */
    public EmotionFooterView.VisibilityListener visibilityListener;
    public CustomEmotionMgr.CustomEmotionListener customEmotionListener;
    public EmotionPackageMgr.EmotionPackageListener emotionPackageListener;
    /**
     * Read once when the instance is built. Changing the flag later does not add or remove the
     * base emotion click listener in bindEmotionFooter.
     */
    public final boolean baseEmotionEnabled = ChatFeatureFlags.isBaseEmotionClickEnabled();

    public PicInteractiveIconManager picInteractiveIconManager;

    /**
     * Created in initRichInputPanel. updateChaosSceneGuide, hideChaosGuide and onDestroy all
     * handle the null it holds before then.
     */
    public ChaosSceneRender chaosSceneRender;

    /**
     * Needs the list, send, input and float services. If any of them is missing it returns before
     * any wiring, so the scene renderer, the footer handlers and the event bus registration are
     * all skipped.
     */
    public final void initRichInputPanel(RichInputPanel inputPanel) {
        if (inputPanel == null) {
            return;
        }
        ChatMsgListService listService = chatContext.getService(ChatMsgListService.class);
        if(listService == null){
            return ;
        }
        ChatMsgSendService sendService = chatContext.getService(ChatMsgSendService.class);
        if (sendService == null) {
            return;
        }
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        ChatMsgFloatService floatService = chatContext.getService(ChatMsgFloatService.class);
        if (floatService == null) {
            return;
        }
        DingtalkBaseActivity activity = chatContext.activity;
        // The float service's static praise view is resized to a 135 dp square (converted to
        // pixels for this activity) before it goes to the praise controller.
        ImageView staticQuickPraiseView = floatService.getQuickPraiseView();
        ViewGroup.LayoutParams params = staticQuickPraiseView.getLayoutParams();
        params.width = ActivityUtils.dp2px(activity, 135.0F);
        params.height = ActivityUtils.dp2px(activity, 135.0F);
        staticQuickPraiseView.setLayoutParams(params);
        // The list view is picked by the current page type. A missing list throws in debug builds
        // so the problem shows up; release builds return silently and leave the footer unbound.
        View listView = listService.getListView(ConvThreadHelper.getPageType(chatContext));
        if(listView==null){
            if (DebugUtils.isDebug()) {
                throw new RuntimeException("listView is null");
            }
            return;
        }
        // The controller links the panel's own praise button, the enlarged overlay view and the
        // list. This anonymous subclass switches it to icon-font style and binds the outlined like
        // glyph as the button's text.
        QuickPraiseController quickPraiseController =
                new QuickPraiseController(chatContext, activity, chatContext != null ? chatContext.rootView : null,
                        inputPanel.getQuickPraiseView(),
                        staticQuickPraiseView, listView, null, ImEmotionManager.getInstance()) {
                    @Override
                    public boolean isIconFontStyle() {
                        return true;
                    }

                    @Override
                    public void bindIconFontView(@NonNull TextView textView) {
                        textView.setText(StringRes5.ding_icons_Like_L_outlined);
                    }
                };
        FallingView fallingView = floatService.getFallingView();
        // Joins the panel's celebrate button, the float layer's falling view and its celebrate
        // view, and the list, so a scene can animate across both layers.
        ChatSceneHelper sceneHelper = new ChatSceneHelper(activity,
                inputPanel.getQuickCelebrateView(), fallingView, floatService.getQuickCelebrateView(),
                listView);

        PraiseSceneAction praiseAction = new PraiseSceneAction(quickPraiseController);
        // Praise and scene effects run through one renderer. When an animation starts, the list is
        // forced to the bottom, tagged "chaos_render", so it sits at the newest messages while the
        // effect plays.
        chaosSceneRender = new ChaosSceneRender(praiseAction,
                sceneHelper, new ChaosSceneRender.OnAnimationStatusListener() {
            @Override
            public void onAnimationStart() {
                listService.listViewForceToBottom(false, "chaos_render");
            }
        });

        ChatMessageSender messageSender = sendService.getMessageSender();
        Conversation conversation = chatContext.getConversation();
        // Sender and conversation are given to the renderer before the guide check.
        // updateChaosSceneGuide does nothing while chaosSceneRender is null, so it must run after
        // the renderer is built.
        chaosSceneRender.setMessageSender(messageSender);
        chaosSceneRender.setConversation(conversation);
        updateChaosSceneGuide();

        ChatMsgSubConvService subConvService = chatContext.getService(ChatMsgSubConvService.class);
        // Treated as false when there is no sub-conversation service.
        boolean onlyShowDefaultEmotion = subConvService != null && subConvService.isOnlyShowDefaultEmotion();
        if (!onlyShowDefaultEmotion) {
            ImEmotionManager.getInstance();
        }

        // A positive value in the intent args asks for the board to open right away. When setup
        // was entered from initInputEmotionBoard, the flag is already set, so showEmotionBoard
        // does not start setup again. Any other value clears the intent args.
        if (chatContext.intentArgs.getShowEmotionBoardValue() > 0) {
            showEmotionBoard();
        } else {
            chatContext.intentArgs.reset();
        }

        EmotionUtils.prepare();
        if (subConvService != null && subConvService.isOnlyShowDefaultEmotion()) {
        }
        // The footer is bound before registering on ChatEventBus. The matching unregister is in
        // onDestroy.
        bindEmotionFooter(inputPanel);
        ChatEventBus.getInstance().register(this);
    }

    /**
     * The sender stays null when there is no send service and is passed to both topic centers as
     * is. inputPanelService may also be null, so every handler below checks it. With no footer,
     * the method returns before the topic centers are created.
     */
    public final void bindEmotionFooter(RichInputPanel inputPanel) {
        ChatMessageSender messageSender;
        ChatMsgSendService sendService = chatContext.getService(ChatMsgSendService.class);
        if (sendService != null) {
            messageSender = sendService.getMessageSender();
        } else {
            messageSender = null;
        }
        ChatMsgInputService inputPanelService = chatContext.getService(ChatMsgInputService.class);
        ImEmotionManager emotionManager = ImEmotionManager.getInstance();
        IEmotionFooter emotionFooter = inputPanel.getEmotionFooter();
        if (emotionFooter == null) {
            return;
        }
        // Returns the one cached listener, so the custom emotion and package listeners are live
        // only while the footer is attached to a window.
        EmotionFooterView.VisibilityListener listener = getVisibilityListener();
        emotionFooter.setVisibilityListener(listener);
        // When the footer asks for a custom emotion sync, the sync runs with no callback and the
        // emotion tab as its trigger type.
        emotionFooter.setCustomEmotionSyncDelegate(new EmotionFooterView.CustomEmotionSyncDelegate() {
            @Override
            public void doAction() {
                Logger2.e(getServiceName(), "CustomEmotionMgr.getInstance().sync");
                CustomEmotionMgr.getInstance().sync(null, CustomEmotionMgr.TriggerType.EMOTION_TAB);
            }
        });
        // 初始化官方表情 tab
        fillPresetEmotionViews(emotionFooter);

        // 初始化话题用 gif 动图表情中心
        topicEmotionCenter = new TopicEmotionCenter(chatContext, inputPanel, emotionFooter, emotionManager);
        // The center is set up first, then given the sender, then refreshed with false, so the
        // refresh runs against a fully configured center.
        topicEmotionCenter.setup();
        topicEmotionCenter.setMessageSender(messageSender);
        topicEmotionCenter.refresh(false);
        final AppCompatActivity activity = chatContext.activity;
        // The search UI is inflated from the activity's ViewStub and works on top of the topic
        // center built just above.
        topicEmotionSearchCenter = new TopicEmotionSearchCenter(activity, topicEmotionCenter,
                (ViewStub) activity.findViewById(IdRes3.vs_chat_topic_emotion_search), emotionManager);
        // Of the three callbacks, only a sent search result does something: it scrolls the list to
        // the bottom through forceListViewToBottom.
        topicEmotionSearchCenter.setListener(new TopicEmotionSearchCenter.TopicEmotionSearchListener() {
            @Override
            public void onTopicEmotionSearchSent() {
                forceListViewToBottom("topic_emotion_search_sent");
            }

            @Override
            public void onImeVisibleChanged(boolean visible) {
            }

            @Override
            public void onDynamicEmotionSearchShowed() {
            }
        });
        topicEmotionSearchCenter.setMessageSender(messageSender);
        topicEmotionSearchCenter.setupKeyboard();

        // Handles the footer's function buttons. A null type is ignored, and unlisted types fall
        // to default and do nothing.
        emotionFooter.setOnEmotionButtonClickListener(new EmotionFooterView.OnEmotionButtonClickListener() {
            @Override
            public void onEmotionButtonClick(EmotionFooterView.EmotionButtonTypeEnum type, View sourceEmotionButton) {
                if (type == null) {
                    return;
                }
                switch (type) {
                    case Send:
                        if (inputPanelService != null) {
                            inputPanelService.performSendClick();
                        }
                        break;
                    case Enter:
                        // The current selection is replaced by a newline and the cursor is placed
                        // just after it. For example, selection 3..7 becomes one "\n" at 3 with
                        // the cursor at 4, and an empty selection 5..5 inserts at 5 with the
                        // cursor at 6. Nothing happens while the flag is off.
                        if(ChatFeatureFlags.isEmotionEnterEnabled()){
                            // 换行
                            int selectionStart = inputPanel.getSelectionStart();
                            int selectionEnd = inputPanel.getSelectionEnd();
                            inputPanel.replace(selectionStart,selectionEnd,"\n");
                            inputPanel.setSelection(selectionStart+1);
                        }
                        break;
                    // Opens the emotion store page through SpmTracker navigation and records a
                    // click event against the chat info.
                    case EmotionStore:
                        SpmTracker.from(chatContext.context).to(
                                "https://qr.app.example/im/emotion_store.html");
                        TrackUtil.trackEvent(chatContext.chatInfo, "ClickEmotionStoreIcon");
                        break;
                    // Search opens only when the topic center exists and reports search as
                    // enabled. The click statistic is sent only in that case.
                    case EmotionSearch:
                        if (topicEmotionCenter != null && topicEmotionCenter.isSearchEnabled()) {
                            topicEmotionCenter.showSearch(sourceEmotionButton);
                            SpmTracker.getStatistics().ctrlClicked("dt_im_gif_search_click_v2");
                        }
                        break;
                    case EmotionSetting:
                        SpmTracker.from(chatContext.context).to(
                                "https://qr.app.example/im/emotion_mine.html");
                        break;
                    // When the super emotion feature is on, the panel is closed with delay 0, the
                    // block is tracked, and the SUPER_EMOTION benefit page opens. The channelCode
                    // marks the panel tip as the source.
                    case VipGuide:
                        if (ChatConfig.isSuperEmotionVipEnabled()) {
                            if (inputPanelService != null) {
                                inputPanelService.closeInputPanel(0l);
                            }
                            VipTracker.trackBlocked("emoji", "sendemoji");
                            Map<String, String> openParam = new HashMap<>(1);
                            openParam.put("channelCode", "Emoji_superemoji_panel_tip");
                            DingVipInterface.getInstance().openVipPage(chatContext.context, DingtalkVipBenefit.SUPER_EMOTION, openParam);
                        }
                        break;
                    // When the flag is on, the panel is closed first, then the drawing page opens
                    // with both option flags set to true.
                    case AiGraffiti:
                        if (ChatFeatureFlags.isAiGraffitiEnabled()) {
                            if (inputPanelService != null) {
                                inputPanelService.closeInputPanel(0l);
                            }
                            String url = "https://docs.app.example/draw/create?target=panel&showmenu=true&dd_full_screen=false&dd_enable_replace=true&plugin=emotion&source=emotion&filename=ai-emotion&ai_type=emotion&top_bar=native&main_toolbar=false&drawing_toolbar=false&context_toolbar=false&aux_toolbar=false";
                            ActivityUtil.openUrlWithOptions(chatContext.context, url, true, true);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        // Grid clicks are dispatched on the runtime type of the item's data. Stickers are sent as
        // messages, plain and dynamic emoji are inserted into the text box, and the only other
        // item acted on is the favorite add tile.
        emotionFooter.setEmotionClickListener(new EmotionGridView.OnEmotionClickListener() {
            @Override
            public void onEmotionClick(final EmotionGridView.GridItem emotionItem) {
                if (emotionItem.data instanceof EmotionDetailObject) {
                    // 商业化逻辑
                    if (ChatConfig.isSuperEmotionVipEnabled()) {
                        EmotionDetailObject emotionDetailObject = (EmotionDetailObject) emotionItem.data;
                        // Only benefitType 1 stickers are gated. They send when the user has the
                        // SUPER_EMOTION benefit or the sticker allows a try-out. Otherwise the
                        // panel closes, the block is tracked, the benefit page opens, and the
                        // method returns without sending. With the feature off, there is no gating
                        // at all.
                        if (emotionDetailObject.benefitType == 1) {
                            boolean sendByOpenVip = DingVipInterface.getInstance().hasBenefit(DingtalkVipBenefit.SUPER_EMOTION)
                                    || emotionDetailObject.canTryOut;
                            if (!sendByOpenVip) {
                                if (inputPanelService != null) {
                                    inputPanelService.closeInputPanel(0l);
                                }
                                VipTracker.trackBlocked("emoji", "sendemoji");
                                Map<String, String> openParam = new HashMap<>(1);
                                openParam.put("channelCode", "Emoji_superemoji_panel_send");
                                DingVipInterface.getInstance().openVipPage(chatContext.context, DingtalkVipBenefit.SUPER_EMOTION, openParam);
                                return;
                            } else {
                                VipTracker.trackPassed("emoji", "sendemoji");
                            }
                        }
                    }
                    // Sending runs on the task queue named after ChatMsgActivity instead of inside
                    // the click. Any UI work from the task is posted back through
                    // CallbackUtils.runOnUiThread.
                    ActivityUtils.getTaskQueue(ChatMsgActivity.class.getName()).start(new Runnable() {
                        @Override
                        public void run() {
                            ChatMessageSender sender = new ChatMessageSender(chatContext.chatInfo);
                            // The reply path applies when reply stickers are enabled and a reply
                            // target id above 0 is set. It sends the sticker as a reply, clears
                            // the input on the UI thread, and returns before the throttle, so
                            // replies are not rate-limited here.
                            if(ChatConfig.isReplyEmotionEnabled() && inputPanelService != null && inputPanelService.getReplyMessageId() > 0){
                                sender.sendEmotionReply((EmotionDetailObject) emotionItem.data, inputPanelService.getReplyMessageId());
                                CallbackUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        inputPanelService.clearInputText();
                                    }
                                });
                                return;
                            }

                            // Sends at most one sticker per second. For example, with the last
                            // send at 10000 ms, a click at 10800 gives 800, which is not above
                            // 1000, so a toast is shown and the timestamp stays. A click at 11001
                            // gives 1001, so it sends and the timestamp becomes 11001.
                            final long nowSendTime = System.currentTimeMillis();
                            if (nowSendTime - lastSendTimeMillis > 1000) {
                                lastSendTimeMillis = nowSendTime;
                                sender.sendEmotion((EmotionDetailObject) emotionItem.data);
                            } else {
                                ActivityUtils.showToast(StringRes5.dt_im_send_msg_too_frequent);
                            }
                        }
                    });
                } else if (emotionItem.data instanceof EmotionParser.EmotionItem) {
                    // The emoji name is turned into a span at inputEmotionDp and inserted at the
                    // cursor. Unnamed items are inserted but not tracked. Recent and normal clicks
                    // go to separate statistics events.
                    EmotionParser.EmotionItem emotion = (EmotionParser.EmotionItem) emotionItem.data;
                    SpannableString emotionSpannableString = EmojiParser.getInstance()
                            .parse(ChatMsgEmotionServiceImpl.this.chatContext.context, emotion.getName(), inputEmotionDp);
                    insertText(emotionSpannableString);
                    if (!TextUtils.isEmpty(emotion.getName())) {
                        Map<String, String> param = new HashMap<>();
                        param.put("name", emotion.getName());
                        if (emotionItem.sourceType == 1) { // recent
                            SpmTracker.getStatistics().ctrlClicked("dt_im_recent_emoji_click", param);
                        } else {
                            SpmTracker.getStatistics().ctrlClicked("dt_im_emoji_click", param);
                        }
                    }
                } else if (emotionItem.data instanceof DynamicEmotionObject) {
                    // A named dynamic emoji is recorded in the recent list before insertion, then
                    // rendered through DefaultEmotionHelper with flags true and false. Tracking
                    // follows the same recent/normal split as plain emoji, with dynamic event
                    // names.
                    DynamicEmotionObject dynamicEmotion = (DynamicEmotionObject) emotionItem.data;
                    if (!TextUtils.isEmpty(dynamicEmotion.getName())) {
                        RecentEmotionRecorder.getInstance().record(dynamicEmotion.getName());
                    }

                    // 动图表情
                    SpannableString emotionSpannableString = DefaultEmotionHelper.getInstance()
                            .getSpannable(ChatMsgEmotionServiceImpl.this.chatContext.context, dynamicEmotion.getName(),
                                    inputEmotionDp, true, false);
                    insertText(emotionSpannableString);
                    if (!TextUtils.isEmpty(dynamicEmotion.getName())) {
                        Map<String, String> param = new HashMap<>();
                        param.put("name", dynamicEmotion.getName());
                        if (emotionItem.sourceType == 1) {
                            SpmTracker.getStatistics().ctrlClicked("dt_im_dynamic_recent_emoji_click", param);
                        } else {
                            SpmTracker.getStatistics().ctrlClicked("dt_im_dynamic_emoji_click", param);
                        }
                    }
                } else {
                    // Data of any other type is acted on only when the tile's icon is the favorite
                    // add drawable, which opens EmotionFavActivity. All other tiles do nothing.
                    if(emotionItem.iconResId == DrawableRes6.emotion_bg_fav_add){
                        Intent intent = new Intent(ChatMsgEmotionServiceImpl.this.chatContext.context, EmotionFavActivity.class);
                        ChatMsgEmotionServiceImpl.this.chatContext.context.startActivity(intent);
                    }
                }
            }
        });

        // Only EmotionTemplateObject clicks are handled. The send service is looked up again at
        // click time, and the click is dropped if it is missing.
        if (baseEmotionEnabled) {
            emotionFooter.setBaseEmotionClickListener(new OnBaseEmotionClickListener() {
                @Override
                public void onBaseEmotionClick(@NonNull IBaseEmotion baseEmotion) {
                    if (baseEmotion instanceof EmotionTemplateObject) {
                        ChatMsgSendService sendService = chatContext.getService(ChatMsgSendService.class);
                        if (sendService == null) {
                            return;
                        }
                        EmotionTemplateObject emotionTemplateObject = (EmotionTemplateObject) baseEmotion;
                        AISmartEmojiUtils.INSTANCE.sendEmotion(emotionTemplateObject, sendService.getMessageSender());
                    }
                }
            });
        }
    }

    /**
     * Always scrolls the Default page type, not the page type from ConvThreadHelper that
     * initRichInputPanel uses. It does nothing without a list service.
     */
    public final void forceListViewToBottom(String reason) {
        ChatMsgListService chatMsgListService = chatContext.getService(ChatMsgListService.class);
        if (chatMsgListService != null) {
            chatMsgListService.listViewForceToBottom(ChatMsgPageType.Default, false, reason);
        }
    }

    /**
     * Only the null check on visibilityListener guards creating all three listeners, so they are
     * built together once and every later call returns the same listener.
     */
    public final EmotionFooterView.VisibilityListener getVisibilityListener() {
        if (visibilityListener == null) {
            customEmotionListener = new CustomEmotionMgr.CustomEmotionListener() {
                @Override
                public void onUpdateAll(List<EmotionDetailObject> list) {
                    // The updated list is not used. Any change just triggers a full refresh
                    // through the input service.
                    Logger2.e("ChatMsgEmotionServiceImpl", "onUpdateAll()" + " -> " + "refreshEmotionImpl()");
                    refreshEmotionList();
                }
            };
            emotionPackageListener = new EmotionPackageMgr.EmotionPackageListener() {
                @Override
                public void onChange() {
                    Logger2.e("ChatMsgEmotionServiceImpl", "onChange()" + " -> " + "refreshEmotionImpl()");
                    refreshEmotionList();
                }

                @Override
                public void onStart(long packageId) {

                }

                @Override
                public void onDownloading(long packageId, int progress) {

                }

                @Override
                public void onInstalling(long packageId) {

                }

                // The list is refreshed on every finish, but the finished package's tab is
                // selected only when the install succeeded.
                @Override
                public void onFinish(long packageId, boolean succeed) {
                    Logger2.e("ChatMsgEmotionServiceImpl", "onFinish()" + " -> " + "refreshEmotionImpl()");
                    refreshEmotionList();
                    if (succeed) {
                        selectEmotionPackage(packageId);
                    }
                }

                @Override
                public void onUninstall(long packageId) {
                    Logger2.e("ChatMsgEmotionServiceImpl", "onUninstall()" + " -> " + "refreshEmotionImpl()");
                    refreshEmotionList();
                }

                @Override
                public void onError(long packageId, String message) {

                }
            };
            visibilityListener = new EmotionFooterView.VisibilityListener() {
                @Override
                public void onAttachToWindow() {
                    // Adding on attach and removing on detach limits the manager callbacks, and
                    // the refreshes they trigger, to the time the footer is attached to a window.
                    CustomEmotionMgr.getInstance().addListener(customEmotionListener);
                    EmotionPackageMgr.getInstance().addListener(emotionPackageListener);
                }

                @Override
                public void onDetachToWindow() {
                    CustomEmotionMgr.getInstance().removeListener(customEmotionListener);
                    EmotionPackageMgr.getInstance().removeListener(emotionPackageListener);
                }
            };
        }
        return visibilityListener;
    }

    /**
     * Builds one pager view per preset package, tagged with its package id, in the map's key
     * iteration order. An empty map hands the footer an empty list.
     */
    public final void fillPresetEmotionViews(IEmotionFooter emotionFooter) {
        Map<Long, EmotionPackageMgr.PresetPackage> presetEmotionPackages = EmotionPackageMgr.getInstance().getPresetPackages();
        List<View> presetEmotionViews = new ArrayList<>(presetEmotionPackages.size());

        for (Long packageId : presetEmotionPackages.keySet()) {
            EmotionPackageMgr.PresetPackage packageDetail = presetEmotionPackages.get(packageId);
            DtPresetEmotionPagerView presetEmotionPagerView = new DtPresetEmotionPagerView(chatContext.context);
            presetEmotionPagerView.setData(packageDetail);
            presetEmotionPagerView.setTag(packageId);
            presetEmotionViews.add(presetEmotionPagerView);
        }
        emotionFooter.setPresetEmotionView(presetEmotionViews);
    }

    /**
     * Inserts at the selection start without replacing any selected text. It is a no-op when there
     * is no input service or input panel.
     */
    public final void insertText(SpannableString emotionSpannableString) {
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        BaseRichInputPanel inputPanel = chatMsgInputService.getInputPanel();
        if (inputPanel == null) {
            return;
        }
        inputPanel.insert(inputPanel.getSelectionStart(), emotionSpannableString);
    }

    /**
     * Used after a successful package install to switch the footer to that package's tab. Any
     * missing service, panel or footer ends it silently.
     */
    public final void selectEmotionPackage(long packageId1) {
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        RichInputPanel inputPanel = chatMsgInputService.getRichInputPanel();
        if (inputPanel == null) {
            return;
        }
        IEmotionFooter emotionFooter = inputPanel.getEmotionFooter();
        if (emotionFooter == null) {
            return;
        }
        emotionFooter.setSelectionByPackageId(packageId1);
    }

    /**
     * Delegates to the input service and does nothing when that service is missing.
     */
    public final void refreshEmotionList() {
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        chatMsgInputService.refreshEmotionList();
    }

    /**
     * The receive guide is enabled only when the sub-conversation service either is absent or
     * allows the input like, the conversation does not have the effect disabled, and, when the
     * config check is on, the conversation is not limited. For example, an absent service with the
     * effect not disabled and the check off gives true.
     */
    public final void updateChaosSceneGuide() {
        ChatMsgInputService input = chatContext.getService(ChatMsgInputService.class);
        if (input == null) {
            return;
        }
        boolean canShowReceiveChaos = true;

        ChatMsgSubConvService subConvService = chatContext.getService(ChatMsgSubConvService.class);
        if (subConvService != null && !subConvService.isShowInputLike()) {
            canShowReceiveChaos = false;
        }
        Conversation conversation = chatContext.getConversation();
        canShowReceiveChaos = canShowReceiveChaos && !ConversationUtils.isChaosDisabled(conversation);
        if(ChatConfig.isChaosConvCheckEnabled()){
            canShowReceiveChaos = canShowReceiveChaos && !ConversationUtils.isChaosLimited(conversation);
        }

        if (chaosSceneRender != null) {
            chaosSceneRender.setGuideEnabled(canShowReceiveChaos);
        }
    }

    /**
     * Only the search center reacts to IME height changes, and only after bindEmotionFooter has
     * created it.
     */
    @Override
    public void adjustImeHeight() {
        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.adjustImeHeight();
        }
    }

    @Override
    public String getServiceName() {
        return "ChatMsgEmotionServiceImpl";
    }

    /**
     * This service supplies no remind source.
     */
    @Override
    public String getRemindSource() {
        return null;
    }

    /**
     * Created on first request and reused after that.
     */
    @Override
    public PicInteractiveIconManager getPicInteractiveIconManager() {
        if (picInteractiveIconManager == null) {
            picInteractiveIconManager = new PicInteractiveIconManager();
        }
        return picInteractiveIconManager;
    }

    /**
     * The base teardown runs first, then the event bus unregister. The renderer is released only
     * when its release config is on.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ChatEventBus.getInstance().unregister(this);
        if (topicEmotionCenter != null) {
            topicEmotionCenter.destroy();
        }
        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.destroy();
        }
        if (chaosSceneRender != null) {
            if (ChatConfig.isChaosReleaseEnabled()) {
                chaosSceneRender.release();
            }
        }
    }

    @Override
    public TopicEmotionCenter getTopicEmotionCenter() {
        return topicEmotionCenter;
    }

    /**
     * False until the search center exists, then whatever the center reports.
     */
    @Override
    public boolean isEmotionSearchInterceptLayoutChanged() {
        return topicEmotionSearchCenter != null && topicEmotionSearchCenter.isInterceptLayoutChanged();
    }

    /**
     * Back is consumed only when the search center is intercepting layout changes and handles the
     * back press itself. Otherwise false lets the caller go on.
     */
    @Override
    public boolean onBackPressed() {
        if (!isEmotionSearchInterceptLayoutChanged()) {
            return false;
        }
        return topicEmotionSearchCenter != null && topicEmotionSearchCenter.onBackPressed();
    }

    /**
     * IME visibility changes are forwarded to the search center only.
     */
    @Override
    public void handleImeVisibleChanged(boolean visible) {
        if (topicEmotionSearchCenter != null) {
            topicEmotionSearchCenter.onImeVisibleChanged(visible);
        }
    }

    @Override
    public void setAtInputContent(List<UserIdentityObject> users) {
        if (users != null) {
            users.size();
        }
    }

    @Override
    public void hideChaosGuide() {
        if (chaosSceneRender != null) {
            chaosSceneRender.hideGuide();
        }
    }

    @Override
    public void setInputEmotionDp(float inputEmotionDp) {
        this.inputEmotionDp = inputEmotionDp;
    }

    /**
     * Runs once per instance and never after destroy. Because the flag is set before the input
     * service lookup, a missing service at that moment leaves the panel unwired, and later calls
     * return early. The emotion list is refreshed before the panel is wired.
     */
    @Override
    public void initInputEmotionBoard() {
        if (isDestroyed()) {
            return;
        }
        if (initInputEmotionBoard) {
            Logger2.e(getServiceName(), "mIsInputEmotionBoardInit = true");
            return;
        }
        initInputEmotionBoard = true;
        Logger2.e(getServiceName(), "initInputEmotionBoard()...");
        refreshEmotionList();
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        initRichInputPanel(chatMsgInputService.getInputPanel());
    }

    /**
     * Needs chatContext.context to be a valid Activity, since it is cast to one. After
     * showEmotionBoard, the second initInputEmotionBoard call returns at once on its flag. The
     * emotion view is then shown and the tab with id "ai_smart_emoji" is selected.
     */
    @Override
    public void showAISmartEmojiTab() {
        if (!ActivityUtils.isActivityValid((Activity) chatContext.context)) {
            return;
        }
        showEmotionBoard();
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        initInputEmotionBoard();
        RichInputPanel inputPanel = chatMsgInputService.getRichInputPanel();
        if (inputPanel == null) {
            return;
        }
        inputPanel.showInputView(RichInputViewType.Emotion);
        IEmotionFooter emotionFooter = inputPanel.getEmotionFooter();
        if (emotionFooter != null) {
            emotionFooter.setSelectionById("ai_smart_emoji");
        }
    }

    /**
     * On first use this runs the one-time setup. It then switches the rich input panel to the
     * emotion view. Without an input service or panel, nothing is shown.
     */
    @Override
    public void showEmotionBoard() {
        Logger2.e(getServiceName(), "showEmotionBoard()...");
        ChatMsgInputService chatMsgInputService = chatContext.getService(ChatMsgInputService.class);
        if (chatMsgInputService == null) {
            return;
        }
        initInputEmotionBoard();
        RichInputPanel inputPanel = chatMsgInputService.getRichInputPanel();
        if (inputPanel == null) {
            return;
        }
        inputPanel.showInputView(RichInputViewType.Emotion);
        IEmotionFooter emotionFooter = inputPanel.getEmotionFooter();
        if (emotionFooter != null) {
        }
    }

    /**
     * Opens the board and then selects the requested GIF tab. The tab is not selected when the
     * topic center was never created, which happens when the footer was missing during binding.
     */
    @Override
    public void showGifEmotionTab(final long selectTabId) {
        if (!ActivityUtils.isActivityValid((Activity) chatContext.context)) {
            return;
        }
        showEmotionBoard();
        if (topicEmotionCenter != null) {
            topicEmotionCenter.selectTab(selectTabId);
        }
    }

}
