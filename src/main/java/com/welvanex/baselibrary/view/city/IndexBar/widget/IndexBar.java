/*
 * Draws the letters in rows of equal height and maps each touch to a row. On down or move it shows
 * that letter in the hint view and scrolls the layout manager to the first data row with that
 * index; on up or cancel it hides the hint. The letters come from computeLetters, which runs again
 * whenever the data or the real-index switch changes. The hint view, layout manager and header
 * count are optional and are read only during touches. The setters return this so calls can be
 * chained.
 */
package com.welvanex.baselibrary.view.city.IndexBar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Side bar of index letters. Touching a letter shows it in the hint view and scrolls the list to
 * the first city under it. With the real index on, only letters present in the data are listed.
 */
public class IndexBar extends View {
    /**
     * Default letters, one per row, used when the real index is off or there is no data.
     */
    private static final String ALL_LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<CityBean> sourceData;
    private TextView hintTextView;
    private LinearLayoutManager layoutManager;
    private boolean realIndexEnabled = false;
    private int headerViewCount = 0;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
        computeLetters();
    }

    public IndexBar setHintTextView(TextView hintTextView) {
        this.hintTextView = hintTextView;
        return this;
    }

    public IndexBar setRealIndexEnabled(boolean realIndexEnabled) {
        this.realIndexEnabled = realIndexEnabled;
        computeLetters();
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setSourceData(List<CityBean> sourceData) {
        this.sourceData = sourceData;
        computeLetters();
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    private void computeLetters() {
        letters.clear();
        // Letters keep the order in which they first appear in the data, so the data must be
        // sorted by index for the bar to read alphabetically. Duplicates are skipped.
        if (realIndexEnabled && sourceData != null) {
            for (CityBean city : sourceData) {
                if (!letters.contains(city.getIndex())) {
                    letters.add(city.getIndex());
                }
            }
        } else {
            for (int i = 0; i < ALL_LETTERS.length(); i++) {
                letters.add(ALL_LETTERS.substring(i, i + 1));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets an equal share of the height: 540px with 27 letters gives rows of 20px.
        float cell = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            // ascent is negative, so the cell height minus ascent minus descent, halved, centres
            // the glyph vertically in its row.
            float baseline = cell * i + (cell - paint.ascent() - paint.descent()) / 2;
            canvas.drawText(letters.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (hintTextView != null) {
                hintTextView.setVisibility(View.GONE);
            }
            return true;
        }
        // Finds the row under the finger: y = 300 of 540 with 27 letters gives 15, the letter P.
        // The clamp keeps drags above or below the view on the first or last letter.
        int i = (int) (event.getY() / getHeight() * letters.size());
        String letter = letters.get(Math.max(0, Math.min(letters.size() - 1, i)));
        if (hintTextView != null) {
            hintTextView.setText(letter);
            hintTextView.setVisibility(View.VISIBLE);
        }
        if (layoutManager != null && sourceData != null) {
            for (int p = 0; p < sourceData.size(); p++) {
                if (letter.equals(sourceData.get(p).getIndex())) {
                    // Header rows come before the data in the list, so the data position is
                    // shifted by their count. The matching row is placed at the top.
                    layoutManager.scrollToPositionWithOffset(p + headerViewCount, 0);
                    break;
                }
            }
        }
        // Consuming the down event is what makes the view receive the move and up events that
        // follow.
        return true;
    }
}
