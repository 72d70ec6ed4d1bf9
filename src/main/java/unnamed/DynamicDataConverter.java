package unnamed;

import com.alibaba.android.user.dynamic.data.DynamicBaseData;
import com.alibaba.android.user.dynamic.data.IDynamicOject;

/**
 * Parses a dynamic element's data by its element id.
 */
public final class DynamicDataConverter {
    private DynamicDataConverter() {
    }

    public static IDynamicOject convert(DynamicBaseData data) {
        return DynamicContactOrgHelper.Companion.getContactOrgObject(data);
    }
}
