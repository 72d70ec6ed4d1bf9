/*
 * Two static maps, guarded by the class lock, hold one SettingApi per account name, made on first
 * request and reused afterwards, and a list of observers per data class. notifyChange copies the
 * list under the lock and calls the observers outside it, so an observer registering another
 * during a callback does not change the list being walked. The account API and event center are
 * single fixed instances.
 */
package unnamed;

import com.alibaba.alimei.framework.AlimeiContentObserver;
import com.alibaba.alimei.sdk.api.SettingApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry to the mail services: settings per account (null is the default account) and observers of
 * data groups.
 */
public final class AppServices {

    private static final Map<String, SettingApi> SETTINGS = new HashMap<>();
    private static final Map<Class<?>, List<AlimeiContentObserver>> OBSERVERS = new HashMap<>();

    private static final AccountApi ACCOUNT_API = new AccountApi();
    private static final EventCenter EVENT_CENTER = new EventCenter();

    private AppServices() {
    }

    public static synchronized SettingApi getSettingApi(String accountName) {
        SettingApi api = SETTINGS.get(accountName);
        // HashMap accepts a null key, so null as the account name gets its own cached SettingApi
        // like any other name.
        if (api == null) {
            api = new SettingApi();
            SETTINGS.put(accountName, api);
        }
        return api;
    }

    public static SettingApi mailDataSource(String accountName) {
        return getSettingApi(accountName);
    }

    public static synchronized void registerObserver(Class<?> clazz, AlimeiContentObserver observer) {
        List<AlimeiContentObserver> list = OBSERVERS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            OBSERVERS.put(clazz, list);
        }
        // Registering the same observer twice for one class keeps a single entry, so it is told of
        // each change once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /** Tells the observers of the data group's class that it changed. */
    public static void notifyChange(Class<?> clazz, com.alibaba.alimei.framework.datasource.DataGroupModel model) {
        List<AlimeiContentObserver> list;
        synchronized (AppServices.class) {
            list = OBSERVERS.get(clazz) == null ? new ArrayList<AlimeiContentObserver>() : new ArrayList<>(OBSERVERS.get(clazz));
        }
        for (AlimeiContentObserver observer : list) {
            observer.onChange(clazz, model);
        }
    }

    public static AccountApi getAccountApi() {
        return ACCOUNT_API;
    }

    public static EventCenter getEventCenter() {
        return EVENT_CENTER;
    }
}
