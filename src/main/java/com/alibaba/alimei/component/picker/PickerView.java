/*
 * Builds a dialog whose content is a horizontal row of NumberPicker wheels, one per column the
 * data source reports, each filled with that column's strings and set to its first selected row.
 * Each wheel sends its changes to the listener as the new row and its column index, and the
 * listener also sets each wheel's width. All of this happens once in the constructor; later
 * changes to the data source are not picked up.
 */
package com.alibaba.alimei.component.picker;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

import unnamed.PickerViewListener;

/**
 * A dialog of side-by-side wheels, one per column of the data source; each selection goes to the listener.
 */
public class PickerView extends Dialog {

    public final LinearLayout wheels;

    public PickerView(Context context, PickerViewDataSource dataSource, final PickerViewListener listener) {
        super(context);
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < dataSource.numberOfComponents(); i++) {
            // A final copy, so each wheel's listener reports its own column rather than the loop's
            // last value.
            final int component = i;
            List<String> rows = dataSource.dataInComponent(component);
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(0);
            // The maximum is the last row index, for example 3 rows give 0..2; an empty column
            // gets 0..0 instead of a negative maximum.
            wheel.setMaxValue(Math.max(0, rows.size() - 1));
            // With null displayed values an empty column shows the bare number 0 instead of an
            // empty array of labels.
            wheel.setDisplayedValues(rows.isEmpty() ? null : rows.toArray(new String[0]));
            wheel.setValue(dataSource.initSelectedRowInComponent(component));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // oldVal is dropped; only the new row and the column reach the listener.
                    listener.onRowSelected(newVal, component);
                }
            });
            wheels.addView(wheel, new LinearLayout.LayoutParams(listener.getComponentWidth(component), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(wheels);
    }
}
