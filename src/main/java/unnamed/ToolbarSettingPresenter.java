/*
 * Reads the settings straight from the conversation's extensions and reports them to the view; the
 * two update methods write "1" or "0" into the extension map and echo the new value to the view.
 * Every method does nothing on a null conversation, so the view then gets no callback.
 */
package unnamed;

import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$Presenter;
import com.alibaba.android.dingtalkim.chat.toolbar.presenter.ToolbarSettingContract$View;
import com.alibaba.wukong.im.Conversation;

/**
 * Loads and changes a group's toolbar settings from its extensions: "toolbarShow" ("1" shown),
 * "toolbarManageUrl" (the plugin management page), "memberAddApp" ("1" members may add apps) and
 * "groupTemplateId".
 */
public class ToolbarSettingPresenter implements ToolbarSettingContract$Presenter {
    private final ToolbarSettingContract$View view;

    public ToolbarSettingPresenter(ToolbarSettingContract$View view) {
        this.view = view;
    }

    @Override
    public void loadToolbarSetting(Conversation conversation) {
        if (conversation == null) {
            return;
        }
        ToolbarSettingModel model = new ToolbarSettingModel();
        // Only the exact string "1" enables; a missing extension, "0" or anything else such as
        // "true" reads as off.
        model.toolbarEnabled = "1".equals(conversation.extension("toolbarShow"));
        // When the extension is absent the URL is empty or null, and the model then reports itself
        // invalid.
        model.manageUrl = conversation.extension("toolbarManageUrl");
        view.onShowToolbarSetting(conversation, model);
    }

    @Override
    public void loadMemberAddAppStatus(Conversation conversation) {
        if (conversation != null) {
            view.onUpdateMemberAddAppStatus("1".equals(conversation.extension("memberAddApp")));
        }
    }

    @Override
    public void loadGroupTemplateSetting(Conversation conversation) {
        if (conversation != null) {
            // The template id is handed on as stored, with no parsing.
            view.onUpdateGroupTemplateConfig(conversation.extension("groupTemplateId"));
        }
    }

    @Override
    public void updateToolbarStatus(Conversation conversation, boolean show) {
        // Without an extension map there is nowhere to write, so the view is not told of any
        // change.
        if (conversation == null || conversation.extension() == null) {
            return;
        }
        // Written as "1" or "0", matching the encoding loadToolbarSetting reads.
        conversation.extension().put("toolbarShow", show ? "1" : "0");
        view.onUpdateToolbarStatus(show);
    }

    @Override
    public void updateMemberAddAppStatus(Conversation conversation, boolean enabled) {
        if (conversation == null || conversation.extension() == null) {
            return;
        }
        conversation.extension().put("memberAddApp", enabled ? "1" : "0");
        view.onUpdateMemberAddAppStatus(enabled);
    }
}
