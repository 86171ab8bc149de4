/*
 * Adds a clear button to an edit field by swapping its right compound drawable. Focus and text
 * changes recompute whether the icon shows, and a touch-up over the icon's area empties the text,
 * which in turn hides the icon.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.welvanex.baselibrary.R;

/**
 * EditText with a clear icon at the right end, shown while it has focus and text; a tap on the
 * icon empties the field.
 */
public class ClearEditText extends AppCompatEditText {
    private final Drawable clearIcon;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate gives this view its own copy, so the grey tint does not change the shared
        // resource drawable used elsewhere.
        clearIcon = DrawableCompat.wrap(AppCompatResources.getDrawable(context, R.drawable.abc_ic_clear_material)).mutate();
        DrawableCompat.setTint(clearIcon, Color.parseColor("#999999"));
        // setCompoundDrawables draws with the bounds set here, so they must be given explicitly.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
    }

    private void updateClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        // The left, top and bottom drawables are kept as they are; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], show ? clearIcon : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch-up to the right of the icon's left edge counts, padding included, but only
        // while the icon is shown; consuming the event keeps the cursor from moving.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        // Also called from the super constructor, before the icon exists.
        if (clearIcon != null) {
            updateClearIcon();
        }
    }
}
