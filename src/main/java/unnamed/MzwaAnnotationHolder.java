package unnamed;

import com.dingtalk.mzwa.manager.MzwaAnnotationManager;

/**
 * The one annotation manager of the app.
 */
public final class MzwaAnnotationHolder {
    public static final MzwaAnnotationManager annotationManager = new MzwaAnnotationManager();

    private MzwaAnnotationHolder() {
    }
}
