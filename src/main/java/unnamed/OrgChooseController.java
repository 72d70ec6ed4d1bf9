package unnamed;

import com.alibaba.android.user.contact.org.model.SelectModel;
import com.alibaba.android.user.contact.org.presenter.IChooseListener;
import com.alibaba.android.user.contact.org.presenter.IOrgChooseControl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the picks in the order made; each change is first put to the listener. */
public class OrgChooseController implements IOrgChooseControl {
    private final IChooseListener listener;
    private final Map<Long, SelectModel> chosen = new LinkedHashMap<>();

    public OrgChooseController(IChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isChosen(long uid) {
        return chosen.containsKey(uid);
    }

    @Override
    public boolean toggle(SelectModel model) {
        long uid = model.friend.uid;
        if (chosen.containsKey(uid)) {
            if (listener == null || listener.removeChoose(model)) {
                chosen.remove(uid);
            }
        } else if (listener == null || listener.addChoose(model)) {
            chosen.put(uid, model);
        }
        return chosen.containsKey(uid);
    }

    @Override
    public long[] getChooseResultIds() {
        long[] ids = new long[chosen.size()];
        int i = 0;
        for (Long uid : chosen.keySet()) {
            ids[i++] = uid;
        }
        return ids;
    }

    @Override
    public ArrayList<SelectModel> getChooseResult() {
        return new ArrayList<>(chosen.values());
    }
}
