package unnamed;

import android.app.Activity;

import com.alibaba.dingtalk.cspace.functions.members.Member;
import com.alibaba.dingtalk.cspace.functions.members.SpaceMembersFragment;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.cspace.DocMemberServer;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads an online doc's collaborators into a members page.
 */
public final class DocMembersHelper {

    private DocMembersHelper() {
    }

    public static void openMembers(final SpaceMembersFragment fragment, final Activity activity, String spaceId, String fileId,
                                   int spaceType, String fileName, String convId, String orgId, String msgId) {
        DocMemberServer.getInstance().listMembers(spaceId, fileId, new RequestHandler<List<String>>() {
            @Override
            public void onSuccess(List<String> uids) {
                List<Member> list = new ArrayList<>();
                for (String uid : uids) {
                    list.add(new Member(2, uid, uid));
                }
                fragment.showMembers(list);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ActivityUtils.showError(code, reason);
                fragment.showMembers(new ArrayList<Member>());
            }
        });
    }
}
