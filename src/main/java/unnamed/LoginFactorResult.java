package unnamed;

import com.alibaba.android.dingtalk.userbase.idl.FidoFactorModel;
import com.alibaba.android.user.login.factor.LoginFactor;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a factor query: either a url to open, or the factors the account may
 * sign in with.
 */
public class LoginFactorResult {
    public String url;
    public List<FidoFactorModel> factors;

    /**
     * The factors without those whose code names one of the hidden factors.
     */
    public List<FidoFactorModel> filterFactors(LoginFactor[] hideFactors) {
        if (factors == null || hideFactors == null || hideFactors.length == 0) {
            return factors;
        }
        List<FidoFactorModel> kept = new ArrayList<>();
        for (FidoFactorModel factor : factors) {
            boolean hidden = false;
            for (LoginFactor hide : hideFactors) {
                if (hide != null && factor != null && hide.name().equals(factor.factorCode)) {
                    hidden = true;
                    break;
                }
            }
            if (!hidden) {
                kept.add(factor);
            }
        }
        return kept;
    }
}
