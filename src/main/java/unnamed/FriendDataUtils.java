package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The signed-in user's friends, loaded from the contact service; each load ends with the
 * "com.workapp.friend_first_load" broadcast (with "intent_key_statistic_error" when it failed).
 */
public final class FriendDataUtils {
    /** True until the signed-in user's first load has ended: the friend list then waits for its broadcast. */
    public static volatile boolean waitFirstLoad = true;
    private static volatile List<UserProfileObject> friends;

    private FriendDataUtils() {
    }

    /** The friends of the last load, or null before any. */
    public static List<UserProfileObject> getFriends() {
        return friends;
    }

    /** The index letter of a friend: the first letter of the name, "#" for other names. */
    public static String getLetter(UserProfileObject model) {
        String name = model == null ? null : model.nick;
        if (TextUtils.isEmpty(name)) {
            return "#";
        }
        String first = name.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }

    static void load() {
        ServiceLocator2.get(ContactIService.class).listFriends(new RequestHandler<List<Long>>() {
            @Override
            public void onSuccess(List<Long> uids) {
                if (uids == null || uids.isEmpty()) {
                    done(new ArrayList<UserProfileObject>(), null);
                    return;
                }
                ContactInterface.getInterfaceImpl().getUserProfiles(uids, new ApiEventListener<List<UserProfileObject>>() {
                    @Override
                    public void onDataReceived(List<UserProfileObject> profiles) {
                        done(profiles == null ? new ArrayList<UserProfileObject>() : profiles, null);
                    }

                    @Override
                    public void onException(String code, String reason) {
                        done(null, code);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                    }
                });
            }

            @Override
            public void onException(String code, String reason, Throwable error) {
                done(null, code);
            }
        });
    }

    private static void done(List<UserProfileObject> list, String errorCode) {
        if (list != null) {
            friends = list;
        }
        waitFirstLoad = false;
        Intent intent = new Intent("com.workapp.friend_first_load");
        if (errorCode != null) {
            intent.putExtra("intent_key_statistic_error", "load_failed");
            intent.putExtra("intent_key_statistic_server_error", errorCode);
        }
        LocalBroadcastManager.getInstance(ContextUtils.getAppContext()).sendBroadcast(intent);
    }
}
