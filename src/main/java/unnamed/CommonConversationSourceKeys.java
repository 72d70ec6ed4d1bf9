package unnamed;

import com.alibaba.android.search.datasource.CommonConversationSource;

/**
 * The common-conversation source as the search registry knows it, under KEY.
 */
public class CommonConversationSourceKeys extends CommonConversationSource {
    public static final String KEY = "common_conversation";
}
