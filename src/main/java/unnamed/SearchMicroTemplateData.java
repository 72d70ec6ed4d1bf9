/*
 * Turns a search micro-template result into a page of items plus paging fields (next cursor, total
 * count, more-available flag) and a log string. The fields are marked @Expose for Gson
 * serialization.
 */
package unnamed;

import com.alibaba.android.search.model.idl.models.SearchMicroTemplateResult;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.google.gson.annotations.Expose;

import java.util.List;

public class SearchMicroTemplateData {
    private static transient ISurgeon $surgeonFlag;
    @Expose
    public List<SearchMicroTemplateItem> items;
    @Expose
    public String logMap;
    @Expose
    public String nextCursor;
    @Expose
    public int totalCount;
    @Expose
    public boolean hasMore;

    /**
     * Returns null for a null result. Items are built by SearchMicroTemplateItem.fromModels, and
     * the count and flag go through NumberParser. The cursor and log map strings are assigned as
     * they are.
     */
    public static SearchMicroTemplateData fromResult(SearchMicroTemplateResult searchMicroTemplateResult) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-857960381")) {
            return (SearchMicroTemplateData) surgeon.surgeon$dispatch("-857960381", new Object[]{searchMicroTemplateResult});
        } else if (searchMicroTemplateResult == null) {
            return null;
        } else {
            SearchMicroTemplateData searchMicroTemplateData = new SearchMicroTemplateData();
            searchMicroTemplateData.items = SearchMicroTemplateItem.fromModels(searchMicroTemplateResult.microTemplateModelList);
            searchMicroTemplateData.totalCount = NumberParser.toInt(searchMicroTemplateResult.totalCount);
            searchMicroTemplateData.nextCursor = searchMicroTemplateResult.nextCursor;
            searchMicroTemplateData.logMap = searchMicroTemplateResult.logMap;
            searchMicroTemplateData.hasMore = NumberParser.toBoolean(searchMicroTemplateResult.hasMore);
            return searchMicroTemplateData;
        }
    }
}
