package unnamed;

import com.alibaba.android.search.datasource.FunctionSource;

/**
 * The function source as the search registry knows it, under KEY.
 */
public class FunctionSourceKeys extends FunctionSource {
    public static final String KEY = "function";
}
