package unnamed;

import android.content.Context;

import com.alibaba.wukong.Callback;

/**
 * Creates a conference from its create params; the callback hears the new conference's id.
 */
public interface ConfCreator {
    void createConf(Context context, ConfCreateParams params, Callback<String> callback);
}
