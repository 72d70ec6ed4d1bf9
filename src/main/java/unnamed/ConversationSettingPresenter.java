/*
 * Backs the group settings screen with the conversation it was built with or last given to sync.
 * Each change goes to the group setting service first, and only on success is the conversation's
 * extension map updated, so the local copy follows the server. On failure the view is redrawn from
 * the unchanged conversation and the RPC error is shown.
 */
package unnamed;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$Presenter;
import com.alibaba.android.dingtalkim.setting.ConversationSettingContract$View;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.Member;

/**
 * Loads and changes a group's settings for the settings screen: whether the group can be found by
 * its number (extension "groupSearchable" "1"), and whether its files go to the org's space
 * (extension "orgGroupSync", "0" off).
 */
public class ConversationSettingPresenter implements ConversationSettingContract$Presenter {
    /**
     * Not final, because sync replaces it with a newer copy of the conversation.
     */
    private Conversation conversation;
    private final ConversationSettingContract$View view;

    public ConversationSettingPresenter(Conversation conversation, ConversationSettingContract$View view) {
        this.conversation = conversation;
        this.view = view;
    }

    private boolean isSearchable() {
        return conversation != null && "1".equals(conversation.extension("groupSearchable"));
    }

    /** Only the owner and admins can change whether the group is searchable. */
    @Override
    public void checkGroupIdShow(Member.RoleType role) {
        if (conversation == null) {
            return;
        }
        // Example: an ADMIN or MASTER on a group whose "groupSearchable" is "1" passes true, true
        // and the group id; any other role passes false as the first flag.
        view.showGroupIdSearchable(role == Member.RoleType.MASTER || role == Member.RoleType.ADMIN, isSearchable(), conversation.groupId());
    }

    @Override
    public void setGroupIdSearchable(final boolean searchable, final Member.RoleType role) {
        // A conversation without an extension map is left alone, since a success would have
        // nowhere to record the new value.
        if (conversation == null || conversation.extension() == null) {
            return;
        }
        ImServiceCenter.getInstance().getGroupSettingService().setGroupSearchable(conversation.conversationId(), searchable ? "1" : "0", new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                conversation.extension().put("groupSearchable", searchable ? "1" : "0");
                // The role is the one given to this call and is not read again, so the switch is
                // redrawn for the caller's role.
                checkGroupIdShow(role);
            }

            @Override
            public void onException(String code, String reason) {
                // The switch goes back to the group's setting.
                checkGroupIdShow(role);
                ActivityUtils.showRpcError(code, reason);
            }
        });
    }

    @Override
    public void setSyncFilesToSpaceStatus(Activity activity, final boolean enable) {
        if (conversation == null || conversation.extension() == null) {
            return;
        }
        ImServiceCenter.getInstance().getGroupSettingService().setOrgGroupSync(conversation.conversationId(), enable ? "1" : "0", SpmTracker.bindLifecycle(new ApiEventListener<Void>() {
            @Override
            public void onDataReceived(Void data) {
                conversation.extension().put("orgGroupSync", enable ? "1" : "0");
                view.showSyncFilesToSpaceStatus(enable);
            }

            @Override
            public void onException(String code, String reason) {
                // The switch is redrawn from GroupSyncUtils' reading of the conversation, which
                // the failed call left unchanged.
                view.showSyncFilesToSpaceStatus(GroupSyncUtils.isSyncEnabled(conversation));
                ActivityUtils.showRpcError(code, reason);
            }
        }, ApiEventListener.class, activity));
    }

    @Override
    public void sync(Conversation conversation) {
        // A null update is ignored, and the previous conversation is kept.
        if (conversation != null) {
            this.conversation = conversation;
        }
    }

    @Override
    public void shareGroupId() {
        if (conversation != null) {
            view.showShareGroupId(String.valueOf(conversation.groupId()));
        }
    }
}
