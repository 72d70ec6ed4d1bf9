package unnamed;

import android.util.Log;

import com.alibaba.wukong.sync.SyncAck;

/**
 * Answers sync packages.
 */
public final class SyncAckHelper {
    private SyncAckHelper() {
    }

    /** Confirms the package (when there is an ack) and logs why. */
    public static void ackSuccess(SyncAck syncAck, String message) {
        if (syncAck != null) {
            syncAck.success();
        }
        Log.i("SyncAck", String.valueOf(message));
    }
}
