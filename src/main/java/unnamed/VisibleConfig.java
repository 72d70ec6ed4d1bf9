package unnamed;

import com.taobao.monitor.impl.common.PageVisibleAlgorithm;

/**
 * Which visible-area calculators the page monitor may use, and the default one.
 */
public class VisibleConfig {
    public static volatile boolean specificViewAreaEnabled = true;
    public static volatile boolean shadowEnabled = false;
    public static volatile boolean canvasEnabled = false;
    public static volatile PageVisibleAlgorithm algorithm = PageVisibleAlgorithm.SPECIFIC_VIEW_AREA;
}
