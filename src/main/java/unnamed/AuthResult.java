/*
 * Holds the code and user id of one authorization. Both fields are final and set only by the
 * constructor, which checks neither.
 */
package unnamed;

/** Result of an Alipay account authorization. */
public class AuthResult {
    private final String authCode;
    private final String userId;

    public AuthResult(String authCode, String userId) {
        this.authCode = authCode;
        this.userId = userId;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getUserId() {
        return userId;
    }
}
