package unnamed;

import com.alibaba.android.dingtalkbase.utils.DingtalkBaseConsts;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.GroupNickObject;
import com.alibaba.wukong.im.GroupNickService;
import com.alibaba.wukong.im.IMEngine;

/**
 * Looks up the name a member goes by in a conversation: the group nickname kept for it (none when
 * the scheme asks for the plain name).
 */
public final class AtMessageSender {
    private AtMessageSender() {
    }

    public static void queryDisplayName(String cid, long orgId, long uid, DingtalkBaseConsts.NAME_SCHEME nameType, final Callback<NameWrapper> callback) {
        GroupNickService service = IMEngine.getIMService(GroupNickService.class);
        if (service == null || nameType == DingtalkBaseConsts.NAME_SCHEME.PLAIN) {
            callback.onSuccess(new NameWrapper(null));
            return;
        }
        service.getGroupNick(cid, uid, new Callback<GroupNickObject>() {
            @Override
            public void onSuccess(GroupNickObject result) {
                callback.onSuccess(new NameWrapper(result == null ? null : result.getGroupNick()));
            }

            @Override
            public void onException(String code, String reason) {
                callback.onException(code, reason);
            }
        });
    }
}
