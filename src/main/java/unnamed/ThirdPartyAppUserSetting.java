package unnamed;

/**
 * A value a third-party app stored on one conference member, under the app's id and a key.
 */
public class ThirdPartyAppUserSetting {
    private String appId;
    private String key;
    private String customData;

    public ThirdPartyAppUserSetting(String appId, String key, String customData) {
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
