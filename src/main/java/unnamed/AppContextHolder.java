/*
 * A single eager instance keeps the Application passed to init in a volatile field, so a value set
 * on one thread is seen by readers on others; every context getter returns that same field and
 * gives null until init has run. The account getters go to UserContext.getInstance() rather than
 * stored state, and Config and UrlHandler are stateless singletons.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;

import java.util.Locale;

/** Holds the Application (set once at start) and hands out the app context and the account. */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private volatile Application mApplication;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public static AppContextHolder get() {
        return INSTANCE;
    }

    public void init(Application application) {
        mApplication = application;
    }

    public Application getApplication() {
        return mApplication;
    }

    public Application getContext() {
        return mApplication;
    }

    public Context getApplicationContext() {
        return mApplication;
    }

    public Context getAppContext() {
        return mApplication;
    }

    public Application getAppRuntime() {
        return mApplication;
    }

    public UserContext getAccount() {
        return UserContext.getInstance();
    }

    public UserContext getUserContext() {
        return UserContext.getInstance();
    }

    public UserContext getCurrentAccount() {
        return UserContext.getInstance();
    }

    public UserContext getAccountService() {
        return UserContext.getInstance();
    }

    public Config getConfig() {
        return Config.INSTANCE;
    }

    public UrlHandler getUrlHandler() {
        return UrlHandler.INSTANCE;
    }

    public static final class Config {
        static final Config INSTANCE = new Config();

        /**
         * Reads the default locale on each call, so a locale change shows at once.
         */
        public Locale getSystemLocale() {
            return Locale.getDefault();
        }
    }

    /** Opens a URL through the Navigator. */
    public static final class UrlHandler {
        static final UrlHandler INSTANCE = new UrlHandler();

        /**
         * The navigator artifact is looked up and cast on every call rather than kept.
         */
        public void onClick(Context context, String url) {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(url);
        }
    }
}
