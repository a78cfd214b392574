// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview, not served by any registry): wheels for the enabled date/time fields within a range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar start, end;
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start, Calendar end, Calendar initial) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.start = start;
        this.end = end;
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            final int field = FIELDS[i];
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    date.set(field, field == Calendar.MONTH ? newVal - 1 : newVal);
                    clampToRange();
                    update();
                }
            });
        }
        setDate(initial != null ? initial : Calendar.getInstance());
    }

    public void setDate(Calendar calendar) {
        date.setTimeInMillis(calendar.getTimeInMillis());
        if (!type[3]) date.set(Calendar.HOUR_OF_DAY, 0);
        if (!type[4]) date.set(Calendar.MINUTE, 0);
        if (!type[5]) date.set(Calendar.SECOND, 0);
        clampToRange();
        update();
    }

    private void clampToRange() {
        if (start != null && date.before(start)) date.setTimeInMillis(start.getTimeInMillis());
        if (end != null && date.after(end)) date.setTimeInMillis(end.getTimeInMillis());
    }

    private void update() {
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, date.getActualMaximum(Calendar.DAY_OF_MONTH), 23, 59, 59};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == null) continue;
            pickers[i].setMinValue(min[i]);
            pickers[i].setMaxValue(max[i]);
            int value = date.get(FIELDS[i]);
            pickers[i].setValue(FIELDS[i] == Calendar.MONTH ? value + 1 : value);
        }
    }

    @Override
    protected void returnData(View v) {
        if (listener != null) listener.onTimeSelect(date.getTime(), v);
    }
}
