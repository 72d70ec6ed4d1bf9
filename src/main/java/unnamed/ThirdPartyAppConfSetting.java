package unnamed;

/**
 * A value a third-party app stored on a conference, under the app's id and a key.
 */
public class ThirdPartyAppConfSetting {
    private String appId;
    private String key;
    private String customData;

    public ThirdPartyAppConfSetting(String appId, String key, String customData) {
        this.appId = appId;
        this.key = key;
        this.customData = customData;
    }

    public String getAppId() {
        return appId;
    }

    public String getKey() {
        return key;
    }

    public String getCustomData() {
        return customData;
    }
}
