/*
 * Stores the teleconference notification-forward flag in the IM cloud settings and caches it
 * locally. The getter reads only the cache. The cache starts false and changes only after a cloud
 * update succeeds. A failed update leaves the cache untouched and passes the error code and reason
 * to the caller's callback, which may be null.
 */
package unnamed;

import com.alibaba.android.teleconf.operation.ITeleConfSetting;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.settings.CloudSetting;
import com.alibaba.wukong.settings.CloudSettingService;

/**
 * Keeps the teleconference notification setting in the IM cloud settings (module "tele_conf",
 * key "notification_forward", "1" on) and remembers the last value set; off until set.
 */
public class TeleConfSettingImpl implements ITeleConfSetting {
    private boolean forward;

    @Override
    public boolean getTeleNotificationSetting() {
        return forward;
    }

    @Override
    public void setTeleNotificationSetting(final boolean forward, final Callback<CloudSetting> callback) {
        // The flag is sent as the string "1" or "0", with effect scope ALL.
        IMEngine.getIMService(CloudSettingService.class).updateString("tele_conf", "notification_forward",
                forward ? "1" : "0", CloudSetting.EffectScopeType.ALL, new Callback<CloudSetting>() {
                    @Override
                    public void onSuccess(CloudSetting setting) {
                        // Updating the cache only on success keeps the getter in step with what
                        // the cloud accepted. The parameter shadows the field, hence the qualified
                        // this.
                        TeleConfSettingImpl.this.forward = forward;
                        if (callback != null) {
                            callback.onSuccess(setting);
                        }
                    }

                    @Override
                    public void onException(String code, String reason) {
                        if (callback != null) {
                            callback.onException(code, reason);
                        }
                    }

                    @Override
                    public void onProgress(CloudSetting setting, int progress) {
                    }
                });
    }
}
