/*
 * Checks that binding an interactive card message builds one wave card widget and shows it in the
 * container. The widget is made through the controller the activity holds under
 * interactive_wave_card_controller. Its height comes from the message's mobileCardHeight
 * extension, and its app id and card id come from the card content. Binding the same message again
 * must reuse that widget and its view.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.alibaba.android.dingtalk.wave.card.WaveCardController;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZoomCardViewTest {

    @Test
    public void aBoundCardIsRenderedWithTheHeightItsMessageStates() {
        DingtalkBaseActivity activity = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        WaveCardController controller = new WaveCardController();
        // The assertions read this controller's widgets, so the view under test has to find the
        // controller through this property.
        activity.setProperty("interactive_wave_card_controller", controller);
        ZoomCardView zoom = new ZoomCardView(activity);
        LinearLayout container = new LinearLayout(activity);
        NestedScrollView cardView = new NestedScrollView(activity);
        cardView.setId(IdRes3.ly_sv);
        Message card = new Message() {
            public MessageContent messageContent() {
                return new MessageContent.InteractiveCardContent() {
                    public long getCardId() { return 77L; }
                    public String getAppId() { return "app1"; }
                    public String getWidgetName() { return "vote"; }
                };
            }

            public String extension(String key) {
                // Only mobileCardHeight has a value: the string "180", expected as a height of
                // 180f. Every other key gives null.
                return "mobileCardHeight".equals(key) ? "180" : null;
            }
        };

        zoom.bindCard(container, card, cardView);
        // Runs work queued on the main looper so that any widget building posted there is done
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        WaveCardController.Widget widget = controller.widgets.get(0);
        assertEquals(180f, widget.config.height, 0f);
        assertEquals("app1", widget.config.appId);
        assertEquals(77L, widget.request.cardId);

        // Bound again, the card updates the widget it has rather than building another.
        zoom.bindCard(container, card, cardView);
        shadowOf(Looper.getMainLooper()).idle();
        // One widget after the second bind shows the existing widget was updated rather than a new
        // one built.
        assertEquals(1, controller.widgets.size());
        assertEquals(widget.view, container.getChildAt(0));
    }
}
