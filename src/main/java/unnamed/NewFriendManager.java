package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The new-friend invitation banner of the main sub-domain: the banner last sent, until the new
 * friends are looked at.
 */
public class NewFriendManager {
    private static final NewFriendManager INSTANCE = new NewFriendManager();
    private volatile AdsConfig adsConfig;

    protected NewFriendManager() {
    }

    public static NewFriendManager getInstance() {
        return INSTANCE;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public boolean hasAdsConfig() {
        return adsConfig != null;
    }

    /** The new friends were seen: the banner goes and its change is broadcast. */
    public void markNewFriendRead() {
        adsConfig = null;
        LocalBroadcastManager.getInstance(ContextUtils.getAppContext())
                .sendBroadcast(new Intent("action_user_new_friend_reddot_changed"));
    }
}
