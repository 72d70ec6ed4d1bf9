package com.alibaba.alimei.component.picker;

import java.util.List;

/**
 * What a {@link PickerView} shows: its columns, each column's rows, and the row first selected.
 */
public interface PickerViewDataSource {
    int numberOfComponents();

    List<String> dataInComponent(int component);

    int initSelectedRowInComponent(int component);
}
