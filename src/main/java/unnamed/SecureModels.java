package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.SecureModel;

/**
 * Builds the security model sent with a sign-in call.
 */
public final class SecureModels {
    private SecureModels() {
    }

    public static SecureModel create(String scene, boolean needToken) {
        SecureModel model = new SecureModel();
        model.scene = scene;
        model.needToken = needToken;
        return model;
    }
}
