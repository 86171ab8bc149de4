/*
 * Changes the size of one part of the shown text. Each setter stores its value and re-runs
 * applyPartStyle. That method finds the last match of clickableText in the current text, wraps it
 * in an AbsoluteSizeSpan and sets the result back as the text. The text must be set before the
 * setters run, because a later setText replaces the styled copy.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that sets one part of its text (the last occurrence of the "clickable" text, e.g. a
 * unit) in its own size. Each setter re-applies the style to the current text.
 */
public class PartClickableTextView extends TextView {
    private String clickableText;
    private float clickableTextSize;

    public PartClickableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickableText(String text) {
        this.clickableText = text;
        applyPartStyle();
    }

    /**
     * Size of the clickable part in pixels.
     */
    public void setClickableTextSize(float size) {
        this.clickableTextSize = size;
        applyPartStyle();
    }

    private void applyPartStyle() {
        String text = getText().toString();
        // Returns while either value is still unset, so the first setter call has no effect until
        // the other one has been set.
        if (TextUtils.isEmpty(clickableText) || clickableTextSize <= 0) {
            return;
        }
        // lastIndexOf picks the last match. For "12 km/km" with clickableText "km", start is 6, so
        // the span covers 6 to 8.
        int start = text.lastIndexOf(clickableText);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // The cast cuts off the fraction, so a size of 15.7 becomes a span of 15 pixels.
        spannable.setSpan(new AbsoluteSizeSpan((int) clickableTextSize), start, start + clickableText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(spannable);
    }
}
