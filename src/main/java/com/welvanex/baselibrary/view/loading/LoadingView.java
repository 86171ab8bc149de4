/*
 * A white, clickable FrameLayout that holds a centred progress bar and a centred empty text. show
 * and showEmpty make exactly one of the two visible and then show the whole view. hide makes the
 * whole view gone without touching the children.
 */
package com.welvanex.baselibrary.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvanex.baselibrary.R;

/**
 * Covers the content area while data loads (a progress circle) or when there is none (an
 * "empty" text). hide takes it away and reveals the content.
 */
public class LoadingView extends FrameLayout {
    private final ProgressBar progressBar;
    private final TextView emptyView;

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // Because it is clickable, the cover takes taps so they don't reach the content beneath
        // it.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(context);
        emptyView.setText(R.string.ui_loading_empty);
        emptyView.setTextColor(Color.parseColor("#999999"));
        // Starts hidden, so a new view shows only the progress bar.
        emptyView.setVisibility(GONE);
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Shows the progress circle over the content.
     */
    public void show() {
        progressBar.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    /**
     * Shows the "no data" text over the content.
     */
    public void showEmpty() {
        progressBar.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hide() {
        // The children keep their states. The next show or showEmpty sets them again before the
        // view reappears.
        setVisibility(GONE);
    }
}
