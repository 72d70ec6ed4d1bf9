/*
 * Tells whether a nick is one of five fixed account names, after first giving the hook the chance
 * to answer.
 */
package unnamed;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

/**
 * 特殊账号判断类
 * 
 */
public class SpecialAccountChecker {
    private static transient ISurgeon $surgeonFlag;


	/**
     * 是否为白名单用户
     */
    public static boolean isWhitelistedUser(String nick) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1933156697")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("-1933156697", new Object[]{nick})).booleanValue();
        }
        // Matching is exact and case-sensitive, and a null nick returns false because equals is
        // called on the literals.
        return "user".equals(nick) || "main".equals(nick) || "dingvideo".equals(nick)
                || "facebox".equals(nick) || "faceboxrpc".equals(nick);
    }


}
