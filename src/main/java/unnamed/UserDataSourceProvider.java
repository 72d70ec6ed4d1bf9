/*
 * Holds the one LoginRecordDataSource of the process, created on first request from the
 * application context.
 */
package unnamed;

import com.alibaba.android.user.datasource.LoginRecordDataSource;

/**
 * Hands out the user module's local data sources.
 */
public final class UserDataSourceProvider {
    private static final UserDataSourceProvider INSTANCE = new UserDataSourceProvider();
    private LoginRecordDataSource loginRecordDataSource;

    private UserDataSourceProvider() {
    }

    public static UserDataSourceProvider getInstance() {
        return INSTANCE;
    }

    /**
     * synchronized so that concurrent first calls still create only one data source;
     * AppContextHolder must already hold its context at that first call.
     */
    public synchronized LoginRecordDataSource getLoginRecordDataSource() {
        if (loginRecordDataSource == null) {
            loginRecordDataSource = new LoginRecordDataSource(AppContextHolder.get().getContext());
        }
        return loginRecordDataSource;
    }
}
