/*
 * Singleton front that forwards to UserDataSourceProvider, so both hand out one shared
 * LoginRecordDataSource.
 */
package unnamed;

import com.alibaba.android.user.datasource.LoginRecordDataSource;

/**
 * Entry to the user module's services.
 */
public final class UserServiceManager {
    private static final UserServiceManager INSTANCE = new UserServiceManager();

    private UserServiceManager() {
    }

    public static UserServiceManager getInstance() {
        return INSTANCE;
    }

    public LoginRecordDataSource getLoginRecordManager() {
        // Created lazily on the first call; later calls get the same instance.
        return UserDataSourceProvider.getInstance().getLoginRecordDataSource();
    }
}
