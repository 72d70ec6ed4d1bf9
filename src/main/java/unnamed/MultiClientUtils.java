/*
 * Picks from a conference's users those whose uid, as a string, equals the signed-in user's uid.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's entries (one per device) among a conference's users. */
public final class MultiClientUtils {
    private MultiClientUtils() {
    }

    public static List<MoziConfUserModel> getSelfClients(List<MoziConfUserModel> users, Context context) {
        List<MoziConfUserModel> self = new ArrayList<>();
        if (users == null) {
            return self;
        }
        // Both uids are compared as strings, so a user whose uid prints as "42" matches self uid
        // 42. Null entries are skipped, and a null list gives an empty list rather than null.
        String uid = String.valueOf(LongStrings.getSelfUid());
        for (MoziConfUserModel user : users) {
            if (user != null && uid.equals(String.valueOf(user.uid))) {
                self.add(user);
            }
        }
        return self;
    }
}
