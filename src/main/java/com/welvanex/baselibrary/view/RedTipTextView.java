/*
 * Draws a filled circle with a 3dp radius in the top right corner after the normal text drawing.
 * The circle is drawn only while the stored visibility equals View.VISIBLE.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView with a small red dot at its top right (e.g. unread messages).
 */
public class RedTipTextView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int tipVisibility = View.GONE;

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.parseColor("#F5413D"));
        // Right padding grows by three radii (9dp), so the text ends before the dot. At density 2
        // the radius is 6px and 18px are added.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight() + (int) (radius * 3), getPaddingBottom());
    }

    /**
     * View.VISIBLE shows the dot; anything else hides it.
     */
    public void setRedTipVisibility(int visibility) {
        tipVisibility = visibility;
        // invalidate triggers onDraw, which is the only place that reads tipVisibility.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tipVisibility == View.VISIBLE) {
            // The centre is one radius in from the right and top edges, so the circle touches
            // both.
            canvas.drawCircle(getWidth() - radius, radius, radius, paint);
        }
    }
}
