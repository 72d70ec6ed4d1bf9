/*
 * Holds the home tab apps placed in the "more" sheet, wrapped in a MoreData. Each class exposes
 * its field both directly and through a getter, and the list reference is stored as given.
 */
package unnamed;

import com.alibaba.dingtalk.launcherbase.home.IHomeTabApp;

import java.util.List;

/**
 * The home's tab layout: the apps seated in the "more" sheet.
 */
public class TabCoreConfig {
    public MoreData moreData;

    public TabCoreConfig(MoreData moreData) {
        this.moreData = moreData;
    }

    public MoreData getMoreData() {
        return moreData;
    }

    public static class MoreData {
        public List<IHomeTabApp> apps;

        public MoreData(List<IHomeTabApp> apps) {
            this.apps = apps;
        }

        public List<IHomeTabApp> getApps() {
            return apps;
        }
    }
}
