package unnamed;

import com.alibaba.android.mozisdk.conf.NetworkType;
import com.alibaba.android.mozisdk.statistic.Event;

import org.webrtc.mozi.McsEvent;

/** Turns the media client's events into the engine's statistic events, and its network kinds into the engine's. */
public final class EventConverter {
    private EventConverter() {
    }

    /** The statistic event of a media event; null for no event. The "detail" value becomes the detail. */
    public static Event convert(McsEvent mcsEvent) {
        if (mcsEvent == null) {
            return null;
        }
        Event event = new Event(mcsEvent.code);
        event.description = mcsEvent.description;
        event.extras = mcsEvent.extras;
        event.detail = mcsEvent.extras == null ? null : mcsEvent.extras.get("detail");
        return event;
    }

    public static NetworkType toNetworkType(owt.base.NetworkType type) {
        if (type == null) {
            return NetworkType.Unknown;
        }
        switch (type) {
            case WIFI:
                return NetworkType.Wifi;
            case CELLULAR:
                return NetworkType.Cellular;
            case ETHERNET:
                return NetworkType.Ethernet;
            default:
                return NetworkType.Unknown;
        }
    }
}
