package unnamed;

import com.alibaba.dingtalk.dingerinterface.DingerInterface;
import com.alibaba.dingtalk.dingerinterface.IDingerEventObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the device module's events (and, once registered as a push handler, its H5 pushes) to
 * the observers that other modules add.
 */
public class DingerEventBus implements DingerInterface.PushHandler {
    private final List<IDingerEventObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(IDingerEventObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void removeObserver(IDingerEventObserver observer) {
        observers.remove(observer);
    }

    /** An event sent without a payload (such as getDeviceList_success) reaches observers with an empty one. */
    public void send(String action, String data) {
        for (IDingerEventObserver observer : observers) {
            observer.onDingerPushEvent(action, data == null ? "" : data);
        }
    }

    @Override
    public void handlePush(String type, String action, String data) {
        send(action, data);
    }
}
