/*
 * Shows one interactive card message at zoomed size inside a scrolling container, using a
 * WaveCardController taken from the hosting activity. bindCard stores the message, container and
 * view, then posts a CardRenderTask to the main handler. That task renders only if its message is
 * still the bound one. renderCard sets the padding, scrolls to the top, works out the height and
 * width, then creates the card widget the first time or updates and re-attaches it on later runs.
 * recycle releases the controller, drops the widget, cancels any pending task and hides the view.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject;
import com.alibaba.android.dingtalk.wave.card.IWaveCardWidget;
import com.alibaba.android.dingtalk.wave.card.WaveCardController;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkim.utils.InteractiveCardUtils;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

public class ZoomCardView extends CardView2 {
    public static String TAG = "ZoomCardView";

    public Message message;

    public LinearLayout container;
    public View cardView;
    public NestedScrollView scrollView;

    /**
     * Holds the most recently posted task so that recycle and the next bindCard can cancel it.
     */
    public CardRenderTask renderTask;

    public WaveCardController controller;
    /**
     * Reused across renders. A null value makes renderCard create a new widget.
     */
    public IWaveCardWidget cardWidget;

    /**
     * The controller is set only when the activity is a DingtalkBaseActivity whose
     * "interactive_wave_card_controller" property holds a WaveCardController. Otherwise it stays
     * null and bindCard never renders.
     */
    public ZoomCardView(@NonNull Activity activity) {
        super(activity);
        if (activity instanceof DingtalkBaseActivity) {
            DingtalkBaseActivity baseActivity = (DingtalkBaseActivity) this.activity;
            Object property = baseActivity.getProperty("interactive_wave_card_controller");
            if (property instanceof WaveCardController) {
                controller = (WaveCardController) property;
            }
        }
    }



    /**
     * Clearing cardWidget makes the next render create a new widget instead of updating the old
     * one.
     */
    @Override
    public void recycle() {
        if (controller != null) {
            controller.release();
        }
        cardWidget = null;
        if (renderTask != null) {
            MainHandler.getHandler().removeCallbacks(renderTask);
        }
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindCard(LinearLayout container, @NonNull Message message, View cardView) {
        this.message = message;
        this.container = container;
        this.cardView = cardView;
        // The scroll view is looked up before the controller check, because renderCard scrolls it
        // later.
        scrollView = (NestedScrollView) cardView.findViewById(IdRes3.ly_sv);
        if (controller == null) {
            return;
        }
        // Removes the task queued for an earlier binding so that it does not run after this one.
        if (renderTask != null) {
            MainHandler.getHandler().removeCallbacks(renderTask);
        }
        renderTask = new CardRenderTask(message);
        MainHandler.getHandler().post(renderTask);
    }

    public class CardRenderTask implements Runnable {

        public Message msg;

        public CardRenderTask(Message msg) {
            this.msg = msg;
        }

        @Override
        public void run() {
            // Skip rendering if another message was bound in the meantime
            if (msg == message) {
                // Empties the container, including any earlier widget view, before renderCard adds
                // the widget again.
                container.removeAllViews();
                renderCard(container, activity, msg);
            }
        }
    }

    /**
     * Skips a null widget. Otherwise it centers the widget view in the container at wrap-content
     * size.
     */
    public final void addWidgetToLayout(LinearLayout container, IWaveCardWidget cardWidget) {
        if (cardWidget == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        container.setGravity(Gravity.CENTER);
        container.addView(cardWidget.getWaveCardView(), layoutParams);
    }

    /**
     * Type is set to 2 only for v2 cards. The appId and widgetName are filled only when the
     * content is InteractiveCardContent. For any other content, the config is returned without
     * them.
     */
    public CardConfig createCardConfig(Message message, float height, float width) {
        CardConfig cardConfig = new CardConfig();
        if (InteractiveCardMessages.isInteractiveCardV2(message)) {
            cardConfig.type = 2;
        }

        cardConfig.width = width;
        cardConfig.height = height;
        if (message != null) {
            cardConfig.messageId = String.valueOf(message.messageId());
        }
        cardConfig.scale = InteractiveCardUtils.getScale(message, 1.4f);
        cardConfig.flag = true;

        if (message == null || !(message.messageContent() instanceof MessageContent.InteractiveCardContent)) {
            return cardConfig;
        }


        MessageContent.InteractiveCardContent content = (MessageContent.InteractiveCardContent) message.messageContent();
        cardConfig.appId = content.getAppId();
        cardConfig.widgetName = content.getWidgetName();

        return cardConfig;
    }

    public IWaveCardWidget createCardWidget(Activity activity, Message message, float height, float cardWidth) {
        // Expects a non-null controller. renderCard is reached only after bindCard confirms one
        // exists.
        CardRequestObject requestInfo = CardRequestFactory.create(getCardId2(message), message);
        return controller.createWaveCardWidget(activity, requestInfo, createCardConfig(message, height, cardWidth), null);
    }

    /**
     * Card metadata takes priority over the content's app id. Null is returned when neither is
     * available.
     */
    public String getAppId2(Message message) {
        if (CardMetaUtils.hasCardMeta(message)) {
            return CardMetaUtils.getCardMeta(message).getAppId();
        }

        if (message != null && message.messageContent() instanceof MessageContent.InteractiveCardContent) {
            MessageContent.InteractiveCardContent content = (MessageContent.InteractiveCardContent) message.messageContent();
            return content.getAppId();
        }

        return null;
    }

    /**
     * Reads from the card metadata first, then from the content of v1 or v2 interactive cards. It
     * returns 0 otherwise.
     */
    public long getCardId2(Message message) {
        if (CardMetaUtils.hasCardMeta(message)) {
            return CardMetaUtils.getCardMeta(message).getCardId();
        }

        if (InteractiveCardMessages.isInteractiveCard(message) || InteractiveCardMessages.isInteractiveCardV2(message)) {
            MessageContent.InteractiveCardContent content = (MessageContent.InteractiveCardContent) message.messageContent();
            return content.getCardId();
        }
        return 0;
    }

    public float getDefaultHeight() {
        return 300.0f;
    }
    public float getDefaultWidth() {
        return 320.0f;
    }

    /**
     * Each fallback runs only while the height is exactly 0. For example, if the utility height is
     * 0 and the cache returns 0 for the app id, the message extension "250" gives 250. With no
     * extension either, the default is 300.
     */
    public float getCardHeight(Activity activity, Message message) {
        float height = InteractiveCardUtils.getCardHeight(message);
        if (Float.compare(height, 0.0F) == 0) {
            String appId = getAppId2(message);
            height = CardHeightCache.getInstance().getHeight(appId);
            if (DebugUtils.isDebug()) {
                Log.e(TAG,"getHeight: height = " +  height);
            }
        }
        if (Float.compare(height, 0.0F) == 0) {
            height = getHeightFromMessage(activity, message);
        }
        if (Float.compare(height, 0.0F) == 0) {
            height = getDefaultHeight();
        }
        return height;
    }

    public float getHeightFromMessage(Activity activity, Message message) {
        String height;
        if (message != null) {
            // The private extension is preferred, and the public extension is read only when the
            // private one is empty.
            height = message.privateExtension("mobileCardHeight");
            if (TextUtils.isEmpty(height)) {
                height = message.extension("mobileCardHeight");
            }
            try {
                // A missing value makes parseFloat(null) throw a NullPointerException. That
                // exception and a NumberFormatException are both caught and return 0, which sends
                // getCardHeight on to its next fallback.
                return Float.parseFloat(height);
            } catch (Exception e) {
                ImLogger.log("im", "", "[getHeightFromMessage]height invalid. " + height);
                return 0;
            }
        }
        return 0;
    }

    public float getCardWidth(@NonNull Activity activity, LinearLayout container) {
        // For example, a 1080 px screen with 48 px padding on each side gives 984 px before
        // conversion to dp. A negative result falls back to 320.
        int width = ActivityUtils.getScreenWidth(activity) - container.getPaddingLeft() - container.getPaddingRight();
        float cardWidth = ActivityUtils.pxToDp(activity, width);

        if (cardWidth < 0) {
            cardWidth = getDefaultWidth();
        }

        return cardWidth;
    }

    public final void renderCard(LinearLayout container, Activity activity, Message message) {
        // The padding is applied before getCardWidth, because that method subtracts it. This keeps
        // the 16 dp sides out of the card width.
        container.setPadding(ActivityUtils.dpToPx(activity, 16.0f), container.getPaddingTop(), ActivityUtils.dpToPx(activity, 16.0f), container.getPaddingBottom());
        scrollView.fullScroll(NestedScrollView.FOCUS_UP);

        float height = getCardHeight(activity, message);
        float cardWidth = getCardWidth(activity, container);

        Log.e(TAG,"renderCard: width:" + cardWidth);

        // The first render creates the widget. Later renders update the same widget with the new
        // request and config.
        if (cardWidget == null) {
            IWaveCardWidget tc = createCardWidget(activity, message, height, cardWidth);
            cardWidget = tc;
            addWidgetToLayout(container, tc);
        } else {
            CardRequestObject requestInfo = CardRequestFactory.create(getCardId2(message), message);
            CardConfig cardConfig = createCardConfig(message, height, cardWidth);
            controller.updateWaveCardWidget(cardWidget, requestInfo, cardConfig);
            View widgetView = cardWidget.getWaveCardView();
            // The view is detached from its current parent because ViewGroup.addView throws an
            // IllegalStateException for a child that already has a parent.
            if (widgetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) widgetView.getParent()).removeView(widgetView);
            }
            addWidgetToLayout(container, cardWidget);
        }
    }

}
