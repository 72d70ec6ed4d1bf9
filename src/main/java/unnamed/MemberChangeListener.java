/*
 * Receives member-change events for a conversation and hands each one to the Surgeon
 * instrumentation hook. Every callback reads the static $surgeonFlag and asks InstrumentAPI
 * whether that hook supports the callback's numeric id. If it does, the listener and the arguments
 * are passed on in declaration order; if it does not, the callback returns without doing anything.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalkim.chat.member.MemberDataSourceListener;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.conversation.MemberRole;

import java.util.List;

public class MemberChangeListener implements MemberDataSourceListener {
    /**
     * Holds the instrumentation hook shared by all instances; every callback reads it once into a
     * local before checking support.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onMemberChange(@NonNull String cid) {
        ISurgeon surgeon = $surgeonFlag;
        // Each callback uses its own id string, so support is decided separately for each event.
        if (InstrumentAPI.support(surgeon, "136823360")) {
            surgeon.surgeon$dispatch("136823360", new Object[]{this, cid});
        }
    }

    @Override
    public void onMemberAdded(@NonNull String addConversationMemberUid, @NonNull List<MemberInfo> guestIds) {
        ISurgeon surgeon = $surgeonFlag;
        // The arguments are packed as receiver first, then parameters in order; the dispatch
        // target relies on that position order.
        if (InstrumentAPI.support(surgeon, "492792287")) {
            surgeon.surgeon$dispatch("492792287", new Object[]{this, addConversationMemberUid, guestIds});
        }
    }

    @Override
    public void onMemberUpdated(@NonNull String removedConversationCardNickUid, @NonNull List<MemberInfo> guestIds) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-649104572")) {
            surgeon.surgeon$dispatch("-649104572", new Object[]{this, removedConversationCardNickUid, guestIds});
        }
    }

    @Override
    public void onMemberRemoved(@NonNull String cid, @NonNull List<? extends MemberRole> members) {
        ISurgeon surgeon = $surgeonFlag;
        // The members list is passed through as given, with its wildcard element type, and is not
        // copied.
        if (InstrumentAPI.support(surgeon, "1481084607")) {
            surgeon.surgeon$dispatch("1481084607", new Object[]{this, cid, members});
        }
    }
}
