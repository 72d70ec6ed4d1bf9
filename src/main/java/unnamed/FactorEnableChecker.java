package unnamed;

import com.alibaba.android.dingtalk.alipayinterface.AlipayInterface;
import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;

/** The Alipay factor is offered only when the Alipay SDK is present. */
public final class FactorEnableChecker {
    private FactorEnableChecker() {
    }

    public static FactorEnableResult check() {
        return AlipayInterface.f().h() ? FactorEnableResult.Enable : FactorEnableResult.NotSupported;
    }
}
