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

    // group owner settings
    public void onBanWordsChanged(List<Conversation> conversations) {
    }

    public void onGroupOwnerChange(Conversation conversation) {
    }

    public void onMemberLimitChanged(List<Conversation> conversations) {
    }

    public void onPermissionChange(Conversation conversation) {
    }

    public void onStatusChanged(List<Conversation> conversations) {
    }

    public void onTagChanged(List<Conversation> conversations) {
    }

    public void onGroupIdChange(Conversation conversation) {
    }

    public void onGroupSearchableChange(Conversation conversation) {
    }

    public void onIconChanged(List<Conversation> conversations) {
    }

    public void onMemberCountChanged(List<Conversation> conversations) {
    }

    public void onTitleChanged(List<Conversation> conversations) {
    }
}
