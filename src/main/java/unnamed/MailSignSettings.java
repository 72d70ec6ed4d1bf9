/*
 * Each method writes one fixed info-level line through MailLogger under the tag MailSignSettings,
 * and only the disclaimer toggle adds a value, its new checked state. Nothing is stored or sent
 * anywhere else.
 */
package unnamed;

/**
 * Records the user's signature-setting actions in the mail log.
 */
public final class MailSignSettings {

    private MailSignSettings() {
    }

    public static void recordDisclaimerToggle(boolean checked) {
        MailLogger.info("MailSignSettings", "disclaimer toggled: " + checked);
    }

    public static void recordSignSave() {
        MailLogger.info("MailSignSettings", "signature saved");
    }

    public static void recordSignSaveForAccount() {
        MailLogger.info("MailSignSettings", "signature saved for the current account");
    }

    public static void recordMottoSave() {
        MailLogger.info("MailSignSettings", "motto saved");
    }
}
