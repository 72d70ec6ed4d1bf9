package unnamed;

/** Whether IM answers are bound to the page's lifecycle (else to its activity); off until pushed. */
public final class ImCallbackSwitch {
    private ImCallbackSwitch() {
    }

    public static boolean isLifecycleCallbackEnabled() {
        return FeatureConfig.isOn("im_lifecycle_callback");
    }
}
