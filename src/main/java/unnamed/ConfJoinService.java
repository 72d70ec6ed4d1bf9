package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.wukong.Callback;

/**
 * Joins the conference the bundle names.
 */
public interface ConfJoinService {
    void join(Activity activity, Bundle params, Callback callback);
}
