/*
 * Registers a broadcast receiver for Bluetooth adapter state changes and, when the adapter reports
 * STATE_OFF, passes BleClose to DingerManager; register and unregister are paired through one
 * flag.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.dingersdk.nativeInterface.DtIotEvent;

/**
 * Watches the phone's Bluetooth switch while the recorder link is up; turning Bluetooth off is
 * told to the device module as BleClose.
 */
public class BluetoothStateMonitor {
    /**
     * Whether the receiver is currently registered, so a repeated register or unregister does
     * nothing.
     */
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as ERROR, which is not STATE_OFF and so is ignored, as are the
            // turning-off and on states.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            if (state == BluetoothAdapter.STATE_OFF) {
                DingerManager.getInstance().notifyIotEvent(DtIotEvent.BleClose);
            }
        }
    };

    public synchronized void register(Context context) {
        if (registered || context == null) {
            return;
        }
        context.registerReceiver(receiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        registered = true;
    }

    public synchronized void unregister(Context context) {
        if (!registered || context == null) {
            return;
        }
        context.unregisterReceiver(receiver);
        registered = false;
    }
}
