/*
 * A Runnable that posts itself again updates the text once per period. start posts it once, and
 * stop or detaching from the window removes it.
 */
package com.welvanex.baselibrary.view.waitingdots;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Waiting dots: while playing, the text cycles through ".", "..", "..." every 300 ms.
 */
public class DotsTextView extends TextView {
    private static final long PERIOD = 300;
    private boolean playing;
    private int count;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // count goes 0, 1, 2, 3, 1, which gives ".", "..", "...", and then "." again.
            count = count % 3 + 1;
            setText("...".substring(0, count));
            postDelayed(this, PERIOD);
        }
    };

    public DotsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Without this guard a second start would post a second chain, and the dots would advance
        // twice as fast.
        if (playing) {
            return;
        }
        playing = true;
        count = 0;
        post(tick);
    }

    public void stop() {
        playing = false;
        removeCallbacks(tick);
        setText("");
    }

    public boolean isPlaying() {
        return playing;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        // Reset so that start works again after the view is reattached.
        playing = false;
        super.onDetachedFromWindow();
    }
}
