// Stands in for the IM SDK's listener of conversation changes; each change has a no-op default, a listener overrides the ones it needs.
package com.alibaba.wukong.im;

import java.util.List;

public abstract class ConversationChangeListener {
    public void onExtensionChanged(List<Conversation> conversations) {
    }

    public void onAtAllTypeChange(Conversation conversation) {
    }

    public void onAuthorityChanged(List<Conversation> conversations) {
    }
}
