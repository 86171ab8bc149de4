// Stand-in for Flipboard bottomsheet (com.flipboard.bottomsheet.BottomSheetLayout): a FrameLayout that shows a sheet
// view at its bottom over its content, with a dimmed shade behind it; tapping the shade or dismissSheet() hides it.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetLayout extends FrameLayout {

    private final View shade;
    private View sheetView;

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade = new View(context);
        shade.setBackgroundColor(0x80000000);
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
    }

    /** Shows the view as the sheet (replacing a sheet already shown). */
    public void showWithSheetView(View view) {
        if (sheetView != null) dismissSheet();
        sheetView = view;
        addView(shade, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The sheet appears at once, with no slide-in animation and no dragging, unlike the
        // Flipboard layout, which animates the sheet and lets the user swipe it.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(shade);
        sheetView = null;
    }
}
