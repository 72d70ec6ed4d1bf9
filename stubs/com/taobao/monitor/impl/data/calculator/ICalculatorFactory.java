// Stands in for the page-performance monitor's (com.taobao.monitor) factory of visible-area calculators, by view type.
package com.taobao.monitor.impl.data.calculator;

import android.view.View;

import com.taobao.monitor.impl.data.ICalculator;

public interface ICalculatorFactory {
    ICalculator createCalculator(String viewType, View view, View rootView);
}
