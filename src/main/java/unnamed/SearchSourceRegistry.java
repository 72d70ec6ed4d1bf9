/*
 * Keeps one shared registry of search data sources: it registers a function source and a common
 * conversation source on first use and hands them back cast to their types. Every method first
 * asks InstrumentAPI whether $surgeonFlag takes over that method's key; if so, it returns the
 * result of surgeon$dispatch instead.
 */
package unnamed;

import com.alibaba.android.search.datasource.CommonConversationSource;
import com.alibaba.android.search.datasource.FunctionSource;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

public class SearchSourceRegistry extends SourceRegistryBase {
    private static transient ISurgeon $surgeonFlag;
    public static SearchSourceRegistry instance;

    /**
     * Synchronized on the class, so the instance is created and both sources are registered only
     * once. Because the field is public, code that reads instance directly sees null until the
     * first call here.
     */
    public static synchronized SearchSourceRegistry getInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "1552211727")) {
            if (instance == null) {
                SearchSourceRegistry searchSourceRegistry = new SearchSourceRegistry();
                instance = searchSourceRegistry;
                searchSourceRegistry.registerSource(FunctionSourceKeys.KEY, FunctionSourceKeys.class);
                instance.registerSource(CommonConversationSourceKeys.KEY, CommonConversationSourceKeys.class);
            }
            return instance;
        }
        return (SearchSourceRegistry) surgeon.surgeon$dispatch("1552211727", new Object[0]);
    }

    public CommonConversationSource getCommonConversationSource() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1209326443")) {
            // Looks up the source by the same key that getInstance used to register it, and casts
            // it to the concrete type.
            return (CommonConversationSource) getSource(CommonConversationSourceKeys.KEY);
        }
        return (CommonConversationSource) surgeon.surgeon$dispatch("-1209326443", new Object[]{this});
    }

    public FunctionSource getFunctionSource() {
        ISurgeon surgeon = $surgeonFlag;
        if (!InstrumentAPI.support(surgeon, "-1063445345")) {
            // Same lookup as the conversation getter, using the function source key registered in
            // getInstance.
            return (FunctionSource) getSource(FunctionSourceKeys.KEY);
        }
        return (FunctionSource) surgeon.surgeon$dispatch("-1063445345", new Object[]{this});
    }
}
