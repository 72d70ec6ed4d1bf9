// Stands in for the page-performance monitor's (com.taobao.monitor) visible-area calculator: the share of a view that is drawn on screen (0 to 1).
package com.taobao.monitor.impl.data;

public interface ICalculator {
    float calculate();
}
