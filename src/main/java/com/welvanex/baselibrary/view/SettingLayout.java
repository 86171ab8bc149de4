/*
 * Builds its own children in the constructor: a horizontal row with the sub-title text and then
 * the arrow glyph, both pushed to the right end. setSubTitle only changes the sub-title text.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A clickable settings row: a grey sub-title and an arrow at the right end; the row title is
 * laid out under it by the screen.
 */
public class SettingLayout extends LinearLayout {
    private final TextView subTitleView;

    public SettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        // 16dp in pixels, for example 48 at density 3. It is used for the row's side padding, and
        // half of it (8dp) separates the sub-title from the arrow.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, 0, padding, 0);
        // Clickable so the row itself takes taps, even though none of its children is clickable.
        setClickable(true);
        subTitleView = new TextView(context);
        subTitleView.setTextColor(Color.parseColor("#999999"));
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        subTitleView.setPadding(0, 0, padding / 2, 0);
        // Added before the arrow, so the sub-title stands to the left of the arrow.
        addView(subTitleView);
        TextView arrow = new TextView(context);
        arrow.setText("›");
        arrow.setTextColor(Color.parseColor("#BBBBBB"));
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        addView(arrow);
    }

    public void setSubTitle(String subTitle) {
        subTitleView.setText(subTitle);
    }
}
