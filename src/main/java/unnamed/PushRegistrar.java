package unnamed;

/**
 * Registers itself as the annotation push handler with the app's annotation manager on creation.
 */
public class PushRegistrar {

    public PushRegistrar() {
        MzwaAnnotationHolder.annotationManager.registerPushHandler(this);
    }
}
