package unnamed;

/**
 * The device's encryption secret as the settings service returns it: the key the
 * recordings are encrypted under (the MD5, hex, of the device secret).
 */
public class EncryptSecretResponse {
    private String secret;

    public EncryptSecretResponse(String secret) {
        this.secret = secret;
    }

    public String getSecret() {
        return secret;
    }
}
