/*
 * Checks the conversion of a server page of micro templates into card data: null entries are
 * dropped, the total count, more-pages flag and next cursor are copied, and a null result gives
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.search.model.idl.models.SearchMicroTemplateModel;
import com.alibaba.android.search.model.idl.models.SearchMicroTemplateResult;

import org.junit.Test;

import java.util.Arrays;

public class SearchMicroTemplateDataTest {

    @Test
    public void serverPageBecomesCardData() {
        SearchMicroTemplateResult result = new SearchMicroTemplateResult();
        // One real model and one null entry, so the converted list must hold a single item.
        result.microTemplateModelList = Arrays.asList(new SearchMicroTemplateModel(), null);
        result.totalCount = 7;
        result.hasMore = true;
        result.nextCursor = "c2";
        SearchMicroTemplateData data = SearchMicroTemplateData.fromResult(result);
        assertEquals(1, data.items.size());
        assertEquals(7, data.totalCount);
        assertTrue(data.hasMore);
        assertEquals("c2", data.nextCursor);
        // A null result gives null, not empty card data.
        assertNull(SearchMicroTemplateData.fromResult(null));
    }
}
