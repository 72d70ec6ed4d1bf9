package unnamed;

import com.alibaba.wukong.Callback;

/**
 * Sends a request to a conference server API (its url and JSON body); the callback hears the body
 * of the answer.
 */
public interface ConfRequestService {
    void request(String apiUrl, String body, Callback<String> callback);
}
