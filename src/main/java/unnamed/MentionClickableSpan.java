/*
 * Handles clicks on a mention range in message text. It records its start and end offsets and
 * holds a conversation and id set through setters. On click it opens that chat from the hosting
 * activity. Every method first routes through the static ISurgeon hook when InstrumentAPI.support
 * accepts its key, skipping the local body.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.LaiwangSpanFixTextView;
import com.alibaba.android.dingtalkbase.widgets.richtext.IClickableSpan;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Conversation;

public class MentionClickableSpan extends RichTextSpan implements IClickableSpan {
    private static transient ISurgeon $surgeonFlag;
    public int end;
    public Conversation conversation;
    public long conversationId;
    public int start;

    public MentionClickableSpan(int baseArg1, int baseArg2, int start, int end, int baseArg3, int baseArg4) {
        // The first two and last two arguments go to the base span unchanged; start and end are
        // kept here for the getters.
        super(baseArg1, baseArg2, baseArg3, baseArg4);
        this.start = start;
        this.end = end;
    }

    public void setConversation(Conversation conversation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-991201417")) {
            surgeon.surgeon$dispatch("-991201417", new Object[]{this, conversation});
            return;
        }
        this.conversation = conversation;
    }

    public void setConversationId(long conversationId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-703974192")) {
            surgeon.surgeon$dispatch("-703974192", new Object[]{this, Long.valueOf(conversationId)});
            return;
        }
        this.conversationId = conversationId;
    }

    public int getStart() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1705870921")) {
            return ((Integer) surgeon.surgeon$dispatch("1705870921", new Object[]{this})).intValue();
        }
        return start;
    }

    public int getEnd() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1539573744")) {
            return ((Integer) surgeon.surgeon$dispatch("1539573744", new Object[]{this})).intValue();
        }
        return end;
    }

    @Override
    public void onClick(View view) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1540417843")) {
            surgeon.surgeon$dispatch("1540417843", new Object[]{this, view});
            return;
        }
        if (view instanceof LaiwangSpanFixTextView) {
            LaiwangSpanFixTextView textView = (LaiwangSpanFixTextView) view;
            // A click that ends a long press is swallowed before marking, so no navigation follows
            // a long press.
            if (textView.consumeLongPressed()) return;
            textView.markSpanClicked();
        }
        // An id of exactly 10 stops here, after the span is marked but before tracking and
        // navigation.
        if (this.conversationId == 10) return;
        SpmTracker.getInstance().uploadClickPropsWithSpmD("dt_im_message_tap_at_in_text");
        // The tap is tracked even when the context is not an Activity, but the chat opens only
        // from an Activity context.
        if (!(view.getContext() instanceof Activity)) return;
        Activity activity = (Activity) view.getContext();
        openConversation(activity);
    }

    public final void openConversation(Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "373353428")) {
            surgeon.surgeon$dispatch("373353428", new Object[]{this, activity});
            return;
        }
        // Uses whatever the setters stored; without them the conversation is null and the id is 0.
        ActivityUtil.openChat(activity, this.conversation, this.conversationId, null);
    }
}
