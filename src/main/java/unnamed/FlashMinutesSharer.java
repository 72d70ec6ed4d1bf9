/*
 * Hands a conference's flash minutes to the share call of the flash minutes plugin.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.flash.idl.model.PortalTaskModel;
import com.alibaba.dingtalk.flashminiutesinterface.FlashMinutesInterface;

/**
 * Shares the flash minutes of a conference through the flash minutes plugin.
 */
public final class FlashMinutesSharer {
    private FlashMinutesSharer() {
    }

    public static void share(Context context, PortalTaskModel minutes, String confUuid) {
        // Sharing needs an Activity to start from, so any other context returns without sharing,
        // and so do null minutes.
        if (!(context instanceof Activity) || minutes == null) {
            return;
        }
        FlashMinutesInterface.Companion.getInstance().shareMinutes((Activity) context, minutes.uuid, null);
    }
}
