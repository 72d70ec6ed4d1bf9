package unnamed;

import com.alibaba.alimei.restfulapi.support.GsonTools;
import com.alibaba.dingtalk.cspace.favorite.viewmodel.FavContentViewModel;

/**
 * Reads a favorite's content back from the JSON it was saved as; null for text that is not one.
 */
public final class FavContentParser {

    private FavContentParser() {
    }

    public static FavContentViewModel parse(String json, int savePurpose) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GsonTools.getGsonInstance().fromJson(json, FavContentViewModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
