package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.CheckResultModel;

/**
 * The result of a phone-number check that passed.
 */
public class CheckResultObject {
    public static CheckResultObject fromModel(CheckResultModel model) {
        return model == null ? null : new CheckResultObject();
    }
}
