package unnamed;

/**
 * The device's encryption secret as the settings service returns it.
 */
public class EncryptSecretResponse {
    private String secret;

    public String getSecret() {
        return secret;
    }
}
