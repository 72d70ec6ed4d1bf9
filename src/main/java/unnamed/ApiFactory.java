package unnamed;

/**
 * The mail SDK's per-account APIs.
 */
public final class ApiFactory {

    private ApiFactory() {
    }

    public static PhraseApi getPhraseApi(String accountName) {
        return new PhraseApi(accountName);
    }
}
