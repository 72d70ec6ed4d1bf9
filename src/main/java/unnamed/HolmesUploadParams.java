package unnamed;

/**
 * What a diagnostics log upload covers: the log kind ("holmes" logs by default).
 */
public class HolmesUploadParams {
    public String type = "holmes";
}
