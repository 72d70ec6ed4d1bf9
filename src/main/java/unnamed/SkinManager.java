package unnamed;

import com.alibaba.android.dingtalkbase.skin.SkinItem;

/**
 * Holds the skin applied to the home; null while the default look is used.
 */
public class SkinManager {
    public static final SkinManager INSTANCE = new SkinManager();
    public volatile SkinItem currentSkin;

    public static SkinManager getInstance() {
        return INSTANCE;
    }

    public SkinItem getCurrentSkin() {
        return currentSkin;
    }
}
