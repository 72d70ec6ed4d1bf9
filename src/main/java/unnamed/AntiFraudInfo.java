package unnamed;

import com.alibaba.android.mozisdk.conf.service.confrpc.object.CreateConfResultObject;

/**
 * The anti-fraud check's outcome of a create: the create result when it passed (so the call can
 * join without creating again), else the refusal's code and reason.
 */
public class AntiFraudInfo extends CreateConfResultObject implements MediaHandle {
    private final CreateConfResultObject createResult;
    private final String code;
    private final String reason;

    public AntiFraudInfo(CreateConfResultObject createResult) {
        this.createResult = createResult;
        this.code = null;
        this.reason = null;
    }

    public AntiFraudInfo(String code, String reason) {
        this.createResult = null;
        this.code = code;
        this.reason = reason;
    }

    public CreateConfResultObject getCreateResult() {
        return createResult;
    }

    public String getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
