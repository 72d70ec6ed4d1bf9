/*
 * Returns a URL and a list of FidoFactorModel entries. decode stores the list object it is given
 * without building a new one.
 */
package com.alibaba.android.dingtalk.userbase.idl;

import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;
import java.util.List;

/** Wire model of the sign-in service. */
public class FactorResultModel implements Marshal {
    @FieldId(1)
    public String url;
    @FieldId(2)
    public List<FidoFactorModel> factors;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int fieldId, Object value) {
        switch (fieldId) {
            case 1:
                this.url = (String) value;
                break;
            case 2:
                // The cast is unchecked, so a list holding other element types is accepted here
                // and only fails when an element is read as a FidoFactorModel.
                this.factors = (List<FidoFactorModel>) value;
                break;
            default:
                break;
        }
    }
}
