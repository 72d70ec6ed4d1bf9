package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.dingtalkim.chatv2.consts.ChatMsgPageType;
import com.alibaba.android.dingtalkim.chatv2.page.LayoutPreloadManager;
import com.alibaba.android.dingtalkim.chatv2.plugin.list.ChatMsgTopViewModel;
import com.alibaba.android.dingtalkim.chatv2.plugin.top.ChatMsgTopComponent;
import com.alibaba.android.dingtalkim.chatv2.service.ChatMsgServiceManager;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgFloatService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgInputService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgListService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgOneBoxService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgPageService;
import com.alibaba.android.dingtalkim.chatv2.service.interfaces.ChatMsgSendService;
import com.alibaba.android.dingtalkim.imtools.ChatMessageSender;
import com.alibaba.android.dingtalkim.models.MessagesSelectManager;
import com.alibaba.android.dingtalkim.models.messageselecthandler.ForwardMessageSelectHandler;
import com.alibaba.android.dingtalkim.models.messageselecthandler.MessageSelectHandler;
import com.alibaba.android.dingtalkim.imtools.scene.FallingView;

import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.RichInputPanel;
import com.alibaba.android.dingtalkim.adapters.ChatItemAdapter;
import com.alibaba.android.dingtalkim.chat.input.ChatRichInputHelper;
import com.alibaba.android.dingtalkim.chat.input.RichInputParam;
import com.alibaba.android.dingtalkim.plugin.host.IChatMsgHost;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.imtools.ChatMsgListPresenter;
import com.alibaba.android.dingtalkim.imtools.ChatMsgListView;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.android.dingtalkim.onebox.OneBoxCenter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.MessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseChatService;
import unnamed.ChatMsgContext;
import unnamed.ChatMsgEmotionServiceImpl;
import unnamed.ColorRes;
import unnamed.ConversationInfo;
import unnamed.ActivityUtils;
import unnamed.IconFontDrawable;
import unnamed.ImServiceLocator;
import unnamed.NumberParser;
import unnamed.ResourceUtils;
import unnamed.RestoreStateHelper;

/**
 * The chat page of one conversation (intent extra "conversation_id"): its header box with the
 * title, the message list and the input footer. Opening it marks the conversation read.
 */
public class ChatMsgActivity extends ChatMsgBaseActivity implements IChatMsgHost, ChatMsgListService, ChatMsgSendService,
        ChatMsgInputService, ChatMsgFloatService, ChatMsgPageService, ChatMsgOneBoxService {
    public Conversation conversation;
    public OneBoxCenter oneBoxCenter;
    public ViewGroup headerContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The held message's sheets cannot be made again from the saved state.
        RestoreStateHelper.restore(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_msg_activity);
        String cid = getIntent().getStringExtra("conversation_id");
        ConversationService service = IMEngine.getIMService(ConversationService.class);
        conversation = cid == null || service == null ? null : service.getConversationFromMemory(cid);
        headerContainer = findViewById(R.id.chat_msg_header);
        rootView = findViewById(android.R.id.content);
        chatListView = findViewById(R.id.chat_msg_list);
        chatItemAdapter = new ChatItemAdapter();
        chatListView.setAdapter(chatItemAdapter);
        chatListView.setOnItemLongClickListener((parent, view, position, id) -> onMessageLongClick(chatItemAdapter.getItem(position)));
        presenter = new ChatMsgListPresenter(chatItemAdapter);
        chatListView.setVisibility(
                conversation != null && shouldShowConversation(conversation) ? View.VISIBLE : View.GONE);
        findViewById(R.id.chat_msg_input_footer).setVisibility(getChatInputFooterVisibility());
        richInputPanel = findViewById(R.id.chat_msg_input_footer);
        if (conversation != null) {
            chatMsgContext = new ChatMsgContext(this, this, null, new ConversationInfo(conversation), null, services);
            services.load(chatMsgContext, Collections.<Class<? extends BaseChatService>>singletonList(ChatMsgEmotionServiceImpl.class));
            topComponent = new ChatMsgTopComponent(chatMsgContext);
            topComponent.attach(headerContainer);
        }
        ChatMsgRichInputHost richInputHost = new ChatMsgRichInputHost(this);
        richInputHelper = new ChatRichInputHelper(richInputHost, richInputPanel);
        richInputHost.setHelper(richInputHelper);
        initOneBoxCenter(false);
        resetInputPanel2();
        ImServiceLocator.getInstance().getMessageManager().addMessageListener(messageListener);
        initLoadMessage(getIntent().getLongExtra("anchor_message_id", 0L), 0L, true, 0L);
    }

    @Override
    public void onDestroy() {
        ImServiceLocator.getInstance().getMessageManager().removeMessageListener(messageListener);
        if (topComponent != null) {
            topComponent.onDestroy();
        }
        services.destroy();
        super.onDestroy();
    }

    /** A picture picked with the input's ▣ goes into the input. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        richInputPanel.getToolbar().onToolbarActivityResult(requestCode, resultCode, data);
    }

    /** A held message offers to ask AI about it when it is a link, else the more menu over it (forward). */
    public boolean onMessageLongClick(Message message) {
        if (message.messageContent() instanceof MessageContent.LinkedContent) {
            AIOperationBottomSheetFragment.Companion.show(this, message);
        } else {
            ArrayList<MessageSelectHandler> handlers = new ArrayList<>();
            handlers.add(new ForwardMessageSelectHandler(this));
            MessageMoreMenuBottomSheetFragment.Factory.create(
                    new MessagesSelectManager(conversation, Collections.singletonList(message)), handlers).showInActivity(this);
        }
        return true;
    }

    /** The page's services (itself, then those it loads) and the context its parts share; null context without a conversation. */
    public final ChatMsgServiceManager services = new ChatMsgServiceManager(this, this);
    public ChatMsgContext chatMsgContext;
    /** The header made by its component (its box becomes the page's oneBoxCenter). */
    public ChatMsgTopComponent topComponent;
    public final ChatMsgTopViewModel topViewModel = new ChatMsgTopViewModel();

    @Override
    public View getListView(ChatMsgPageType pageType) {
        return chatListView;
    }

    @Override
    public void initMessageSequenceManager(View rootView) {
    }

    @Override
    public void listViewForceToBottom(boolean smooth, String reason) {
        chatListView.setSelection(chatItemAdapter.getCount() - 1);
    }

    @Override
    public void listViewForceToBottom(ChatMsgPageType pageType, boolean smooth, String reason) {
        listViewForceToBottom(smooth, reason);
    }

    @Override
    public ChatMessageSender getMessageSender() {
        return new ChatMessageSender(conversation);
    }

    @Override
    public RichInputPanel getInputPanel() {
        return richInputPanel;
    }

    @Override
    public RichInputPanel getRichInputPanel() {
        return richInputPanel;
    }

    @Override
    public void performSendClick() {
        richInputHelper.sendRichText();
    }

    @Override
    public void closeInputPanel(long delayMs) {
        richInputPanel.closeInputPanelWithDelay(delayMs);
    }

    /** The message the input quotes; 0 for none. */
    @Override
    public long getReplyMessageId() {
        Message reply = richInputHelper.getReplyInfo() == null ? null : richInputHelper.getReplyInfo().getReplyMessage();
        return reply == null ? 0L : reply.messageId();
    }

    @Override
    public void clearInputText() {
        richInputHelper.clearInputText();
    }

    @Override
    public void refreshEmotionList() {
        richInputPanel.refreshEmotionList(richInputHelper.getHost().getEmotionTabModels());
    }

    @Override
    public ImageView getQuickPraiseView() {
        return findViewById(R.id.chat_msg_quick_praise);
    }

    @Override
    public View getQuickCelebrateView() {
        return findViewById(R.id.chat_msg_quick_celebrate);
    }

    @Override
    public FallingView getFallingView() {
        return findViewById(R.id.chat_msg_falling);
    }

    @Override
    public LayoutPreloadManager getLayoutPreloadManager() {
        return new LayoutPreloadManager(this);
    }

    @Override
    public ChatMsgTopViewModel getTopViewModel() {
        return topViewModel;
    }

    /** The header's box is the page's. */
    @Override
    public void initOneBox(View rootView, Object extra) {
        if (extra instanceof OneBoxCenter) {
            oneBoxCenter = (OneBoxCenter) extra;
        }
    }

    /** Adds the conversation's messages to the list as they are kept on this device (sent here, or received). */
    public final MessageListener messageListener = (messages, type) -> runOnUiThread(() -> {
        for (Message message : messages) {
            if (this.conversation != null && this.conversation.conversationId().equals(message.conversationId())
                    && this.chatItemAdapter.indexOf(message.messageId()) < 0) {
                this.chatItemAdapter.insert(message);
            }
        }
        this.chatItemAdapter.notifyDataSetChanged();
        this.chatListView.setSelection(this.chatItemAdapter.getCount() - 1);
        // and again once laid out: a list resized in that layout (the input emptied by a send) keeps its first row, not the selection
        this.chatListView.post(() -> this.chatListView.setSelection(this.chatItemAdapter.getCount() - 1));
    });

    @Override
    public void onResume() {
        super.onResume();
        clearUnreadMessages();
    }

    /** The page's input bar and the helper that joins it to the conversation. */
    public RichInputPanel richInputPanel;
    public ChatRichInputHelper richInputHelper;

    /** A message to edit again (or reply to) is shown in the page's own input. */
    @Override
    public boolean nav2RichInput(RichInputParam param) {
        richInputHelper.applyRichInputParam(param);
        return true;
    }

    @Override
    public void checkLoadToAnchor(String cid, long messageId, boolean highlight) {
        anchorMessage(cid, messageId, highlight, null);
    }

    /** Whether the page lists the conversation's own messages. */
    public boolean shouldShowConversation(Conversation conversation) {
        return true;
    }

    public int getChatInputFooterVisibility() {
        return View.VISIBLE;
    }

    public void clearUnreadMessages() {
        if (conversation != null) {
            conversation.resetUnreadCount();
        }
    }

    /** Makes the header box with the conversation's title; shouldHideOpt leaves the box without its tap action. */
    public void initOneBoxCenter(boolean shouldHideOpt) {
        if (oneBoxCenter == null) {
            oneBoxCenter = new OneBoxCenter(headerContainer);
        }
        oneBoxCenter.setTitle(ConversationUtils.getConversationTitle(conversation));
        oneBoxCenter.setEnabled(!shouldHideOpt);
    }

    /** Sets the header's buttons up again after the input panel changed; the plain page has none. */
    public void resetInputPanel2() {
    }

    /** Closes the header box's panel; false when there is no box. */
    public boolean closeOneBoxPanel() {
        return oneBoxCenter != null;
    }

    /** The icon-font glyph of the string resource as a header icon. */
    public Drawable createTitleIcon(int iconRes, boolean selected) {
        return new IconFontDrawable(getString(iconRes), ResourceUtils.getColor(this, ColorRes.ui_common_action_icon_color));
    }

    /** The id of the message the page was last asked to jump to (0 for none). */
    public long anchorMessageId;

    public String getConversationID() {
        return conversation == null ? getIntent().getStringExtra("conversation_id") : conversation.conversationId();
    }

    public Conversation getConversation() {
        return conversation;
    }

    /** Jumps to the message of this conversation (the list then shows it), with the anchor params. */
    public void anchorMessage(String cid, long messageId, boolean highlight, Bundle params) {
        if (conversation == null || !cid.equals(conversation.conversationId())) {
            return;
        }
        anchorMessageId = messageId;
        getIntent().putExtra("anchor_message_id", messageId);
        getIntent().putExtra("anchor_highlight", highlight);
        if (params != null) {
            getIntent().putExtras(params);
        }
    }

    private static final String TAG = "ChatMsgActivity";

    /** The message list, its rows and the loads that move it to a message. */
    public ChatMsgListView chatListView;
    public ChatItemAdapter chatItemAdapter;
    public ChatMsgListPresenter presenter;
    public View rootView;

    public boolean loading;
    public boolean anchorLoading;
    public String anchorKeyword;
    public String anchorType;
    public String customAnchorRoleTips;
    /** Unread messages the conversation had when the list was last loaded. */
    public int unreadCount;
    /** Soft keyboard state: 0 hidden, 1 opening, 2 and 3 shown. */
    public int keyboardStatus;
    public long lastSyncTime;

    public static String getLogTag() {
        return TAG;
    }

    /** Shows the loaded page (with the fetched message when it is not in it yet): in place of the list when reload, else after it. */
    public static void onMessageLoaded(ChatMsgActivity activity, List messages, boolean reload, Message message) {
        List<Message> shown = new ArrayList<>();
        if (!reload) {
            shown.addAll(activity.chatItemAdapter.getMessages());
        }
        if (messages != null) {
            for (Object each : messages) {
                shown.add((Message) each);
            }
        }
        activity.chatItemAdapter.setMessages(shown);
        if (message != null && activity.chatItemAdapter.indexOf(message.messageId()) < 0) {
            activity.chatItemAdapter.insert(message);
            activity.chatItemAdapter.notifyDataSetChanged();
        }
        setLoadingState(activity, false);
    }

    /** Loads the list again with the conversation's messages held on this device; anchorId, when above 0, is the message to show. */
    public void initLoadMessage(long anchorId, long fromMessageId, boolean refresh, long anchorTime) {
        setLoadingState(this, true);
        if (anchorId > 0L) {
            anchorMessageId = anchorId;
        }
        List<Message> page = new ArrayList<>();
        if (conversation != null) {
            page.addAll(ImServiceLocator.getInstance().getMessageManager().listMessages(conversation.conversationId()));
        }
        new LoadMessagesRunnable(this, anchorId, page, refresh).run();
        int anchorIndex = anchorId > 0L ? chatItemAdapter.indexOf(anchorId) : -1;
        chatListView.setSelection(anchorIndex >= 0 ? anchorIndex : chatItemAdapter.getCount() - 1);
    }

    public static void setLoadingState(ChatMsgActivity activity, boolean loading) {
        activity.loading = loading;
    }

    public static void setAnchorLoading(ChatMsgActivity activity, boolean loading) {
        activity.anchorLoading = loading;
    }

    public static String getAnchorKeyword(ChatMsgActivity activity) {
        return activity.anchorKeyword;
    }

    public static void setUnreadCount(ChatMsgActivity activity, int count) {
        activity.unreadCount = count;
    }

    public static void setAnchorType(ChatMsgActivity activity, String type) {
        activity.anchorType = type;
    }

    /** The message id the conversation keeps as text (0 when it keeps none). */
    public static void setAnchorMessageId(ChatMsgActivity activity, String messageId) {
        activity.anchorMessageId = NumberParser.parseLong(messageId);
    }

    public static void setCustomAnchorRoleTips(ChatMsgActivity activity, String tips) {
        activity.customAnchorRoleTips = tips;
    }

    public static void refreshLastSyncTime(ChatMsgActivity activity, Conversation conversation) {
        activity.lastSyncTime = IMInterface.getInstance().getLastMessageTime(conversation);
    }

    public static void showTip(ChatMsgActivity activity, int resId) {
        ActivityUtils.showToast(resId);
    }

    public static int getKeyboardStatus(ChatMsgActivity activity) {
        return activity.keyboardStatus;
    }

    /** Moves the message list by offset pixels (negative: up) as the keyboard slides. */
    public static void scrollToOffset(ChatMsgActivity activity, int offset) {
        activity.chatListView.setTranslationY(offset);
    }

    // the screen's message translator (voice to text)
    private final unnamed.MessageTranslator messageTranslator = new unnamed.MessageTranslator();

    public unnamed.MessageTranslator getMessageTranslator() {
        return messageTranslator;
    }
}
