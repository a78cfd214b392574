// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): up to three linked option wheels.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2, wheel3;
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        this.listener = listener;
        wheel1 = addWheel();
        wheel2 = addWheel();
        wheel3 = addWheel();
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) wheel2.setValue(0);
                wheel3.setValue(0);
                refresh();
            }
        };
        wheel1.setOnValueChangedListener(relink);
        wheel2.setOnValueChangedListener(relink);
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setValues(wheel1, texts(options1Items));
        wheel1.setValue(clamp(option1, wheel1));
        setValues(wheel2, texts(level2()));
        wheel2.setValue(clamp(option2, wheel2));
        setValues(wheel3, texts(level3()));
        wheel3.setValue(clamp(option3, wheel3));
    }

    private void refresh() {
        int o2 = wheel2.getValue(), o3 = wheel3.getValue();
        setValues(wheel2, texts(level2()));
        wheel2.setValue(clamp(o2, wheel2));
        setValues(wheel3, texts(level3()));
        wheel3.setValue(clamp(o3, wheel3));
    }

    private static int clamp(int value, NumberPicker picker) {
        return Math.max(picker.getMinValue(), Math.min(value, picker.getMaxValue()));
    }

    private List<T> level2() {
        int i = wheel1.getValue();
        return options2Items != null && i < options2Items.size() ? options2Items.get(i) : null;
    }

    private List<T> level3() {
        int i = wheel1.getValue(), j = wheel2.getValue();
        if (options3Items == null || i >= options3Items.size() || options3Items.get(i) == null || j >= options3Items.get(i).size()) return null;
        return options3Items.get(i).get(j);
    }

    private String[] texts(List<T> items) {
        if (items == null) return new String[0];
        String[] out = new String[items.size()];
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(items.get(i));
        return out;
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), wheel3.getValue(), v);
    }
}
