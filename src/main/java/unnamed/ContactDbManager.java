/*
 * Turns the contact rows that LocalContactHelper stored as a string set in its shared preferences
 * into LocalContactObject values. The single manager hands out one LocalContactDao, which keeps no
 * rows itself and reads the preferences on each queryAll call.
 */
package unnamed;

import android.content.Context;

import com.alibaba.android.dingtalk.userbase.model.LocalContactObject;
import com.alibaba.android.user.contact.utils.LocalContactHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** The contact store: the device contacts that LocalContactHelper copied in. */
public final class ContactDbManager {
    private static final ContactDbManager INSTANCE = new ContactDbManager();
    private final LocalContactDao localContactDao = new LocalContactDao();

    private ContactDbManager() {
    }

    public static ContactDbManager getInstance() {
        return INSTANCE;
    }

    public LocalContactDao getLocalContactDao() {
        return localContactDao;
    }

    /** Rows are "name\tnumber", with "\tuid" once the number matched an account. */
    public static final class LocalContactDao {
        public List<LocalContactObject> queryAll() {
            Set<String> rows = AppContextHolder.getInstance().getContext()
                    .getSharedPreferences(LocalContactHelper.PREFS, Context.MODE_PRIVATE)
                    .getStringSet(LocalContactHelper.KEY_CONTACTS, null);
            List<LocalContactObject> out = new ArrayList<>();
            // When no contacts are stored yet, the result is an empty list, not null.
            if (rows == null) {
                return out;
            }
            // The rows come from a Set, so the list follows the set's iteration order and not the
            // order in which the rows were stored.
            for (String row : rows) {
                // The -1 limit keeps trailing empty fields, so "Ann\t" gives an empty number
                // instead of a missing one; f[0] always exists.
                String[] f = row.split("\t", -1);
                LocalContactObject contact = new LocalContactObject();
                contact.name = f[0];
                contact.mobile = f.length > 1 ? f[1] : null;
                // A two-field row such as "Ann\t555" gets uid 0, which collectMissingUids skips as
                // unmatched.
                contact.uid = f.length > 2 ? NumberParser.toLong(f[2], 0L) : 0L;
                out.add(contact);
            }
            return out;
        }
    }
}
