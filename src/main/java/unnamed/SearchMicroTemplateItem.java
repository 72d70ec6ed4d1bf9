package unnamed;

import com.alibaba.android.search.model.idl.models.SearchMicroTemplateModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One micro-template search result as the search card shows it.
 */
public class SearchMicroTemplateItem {

    /** The items of the models, skipping null ones; an empty list for null. */
    public static List<SearchMicroTemplateItem> fromModels(List<SearchMicroTemplateModel> models) {
        List<SearchMicroTemplateItem> items = new ArrayList<>();
        if (models != null) {
            for (SearchMicroTemplateModel model : models) {
                if (model != null) {
                    items.add(new SearchMicroTemplateItem());
                }
            }
        }
        return items;
    }
}
