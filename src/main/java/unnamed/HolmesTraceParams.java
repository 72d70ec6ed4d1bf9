package unnamed;

/**
 * What a diagnostics trace is about: its scene and the id that ties its events together.
 */
public class HolmesTraceParams {
    public String scene;
    public String traceId;
}
