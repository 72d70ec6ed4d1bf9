// Stands in for the WebRTC engine's (owt) gray-release config source that the app supplies.
package owt.base;

import owt.base.utils.GrayField;

public interface GrayConfigProvider {
    boolean getBoolean(String key, GrayField.Platform platform, boolean defaultValue);

    String getString(String key, GrayField.Platform platform, String defaultValue);
}
