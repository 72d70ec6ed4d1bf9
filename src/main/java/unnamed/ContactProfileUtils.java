package unnamed;

import com.alibaba.android.dingtalk.userbase.model.LocalContactObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Joins device contacts to account profiles. */
public final class ContactProfileUtils {
    private ContactProfileUtils() {
    }

    /** The uids of matched contacts (uid > 0) whose profile is not in profiles yet, each once. */
    public static List<Long> collectMissingUids(List<LocalContactObject> contacts, Map<Long, ContactProfileInfo> profiles) {
        Set<Long> uids = new LinkedHashSet<>();
        if (contacts != null) {
            for (LocalContactObject contact : contacts) {
                if (contact != null && contact.uid > 0 && (profiles == null || !profiles.containsKey(contact.uid))) {
                    uids.add(contact.uid);
                }
            }
        }
        return new ArrayList<>(uids);
    }

    /** Adds the fetched profiles to profiles and to the cache; the extension "connection" marks a connection. */
    public static void mergeProfiles(List<UserProfileObject> fetched, Map<Long, ContactProfileInfo> profiles) {
        if (fetched == null) {
            return;
        }
        for (UserProfileObject profile : fetched) {
            if (profile == null) {
                continue;
            }
            ContactProfileInfo info = new ContactProfileInfo();
            info.uid = profile.uid;
            info.nick = profile.nick;
            info.isConnection = profile.extensionMap != null && "true".equals(profile.extensionMap.get("connection"));
            if (profiles != null) {
                profiles.put(info.uid, info);
            }
            ContactProfileCache.put(info);
        }
    }
}
