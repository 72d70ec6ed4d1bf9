// Stands in for the page-performance monitor's (com.taobao.monitor) choice of how a page's visible area is measured.
package com.taobao.monitor.impl.common;

public enum PageVisibleAlgorithm {
    SPECIFIC_VIEW_AREA,
    SHADOW,
    CANVAS
}
