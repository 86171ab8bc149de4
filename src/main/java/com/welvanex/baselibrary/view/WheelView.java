/*
 * Wraps NumberPicker. setItems turns the list into the picker's labels over the values 0 to
 * size-1, and the listener maps the picker value back to the list item.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The listener gets the 1-based index of the item now in the
 * middle (the wheel keeps one blank row above the first item) and its text.
 */
public class WheelView extends NumberPicker {
    private static final int OFFSET = 1;
    private final List<String> items = new ArrayList<>();

    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(List<String> list) {
        items.clear();
        items.addAll(list);
        // Clearing the labels first means the minimum and maximum never change while a label array
        // of a different length is still set.
        setDisplayedValues(null);
        setMinValue(0);
        // An empty list gives a maximum of 0 with no labels; the listener's bound check then
        // suppresses callbacks.
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[items.size()]));
        setWrapSelectorWheel(false);
        // Stops the inner edit field from taking focus, so values can't be typed in.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setOnWheelViewListener(final OnWheelViewListener listener) {
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null && newVal < items.size()) {
                    // With items A, B and C, stopping on B gives newVal 1, so the listener gets
                    // onSelected(2, "B").
                    listener.onSelected(newVal + OFFSET, items.get(newVal));
                }
            }
        });
    }
}
