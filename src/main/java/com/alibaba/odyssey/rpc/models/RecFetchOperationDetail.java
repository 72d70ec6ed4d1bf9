/*
 * Carries a page link and title, a Boolean VIP flag, a nested RecFeedItemUserRecommend and a
 * string-to-string extra map. decode fills each of these by the field number given in its FieldId
 * annotation.
 */
package com.alibaba.odyssey.rpc.models;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.laiwang.idl.FieldId;
import com.laiwang.idl.Marshal;

import java.util.Map;

public final class RecFetchOperationDetail implements Marshal {
    private static transient ISurgeon $surgeonFlag;

    @FieldId(1)
    public String pageLink;

    @FieldId(2)
    public Boolean isVipUser;

    @FieldId(3)
    public RecFeedItemUserRecommend userRecommend;

    @FieldId(4)
    public String pageTitle;

    @FieldId(5)
    public Map<String, String> extra;

    @Override
    public void decode(final int fieldNumber, final Object value) {
        // When InstrumentAPI supports this key, decoding is forwarded to $surgeonFlag and returns
        // before any field is set.
        if (InstrumentAPI.support($surgeonFlag, "-1271009903")) {
            $surgeonFlag.surgeon$dispatch("-1271009903", new Object[]{this, fieldNumber, value});
            return;
        }
        // Numbers 1 to 5 follow the FieldId values, and any other number is ignored. isVipUser is
        // a Boolean object, so it stays null if field 2 never arrives, and unboxing it then would
        // throw.
        switch (fieldNumber) {
            case 1:
                pageLink = (String) value;
                break;
            case 2:
                isVipUser = (Boolean) value;
                break;
            case 3:
                userRecommend = (RecFeedItemUserRecommend) value;
                break;
            case 4:
                pageTitle = (String) value;
                break;
            case 5:
                // This cast is unchecked: the key and value types are not verified here, so
                // non-String entries only fail later, when they are read as String.
                extra = (Map<String, String>) value;
                break;
        }
    }
}
