/*
 * Draws the scanner overlay and animates it by redrawing the frame area every 30 ms. Each draw
 * recomputes the frame from the view size, steps the scan line forward and records the album tap
 * area that onTouchEvent checks. drawViewfinder restarts the line from the top.
 */
package com.welvanex.baselibrary.ui.weidge.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Overlay over the camera preview: darkens everything outside a centred square frame, marks its
 * corners and moves a scan line through it. With a listener set it also shows an "相册" (album)
 * entry under the frame.
 */
public final class ViewfinderView extends View {

    /**
     * Told when the album entry is tapped.
     */
    public interface OnAlbumClickListener {
        void onAlbumClick();
    }

    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final Rect albumRect = new Rect();
    /**
     * Offset of the scan line below the frame top, kept between 0 and side - 1.
     */
    private int scanLineTop;
    private OnAlbumClickListener listener;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(OnAlbumClickListener listener) {
        this.listener = listener;
        invalidate();
    }

    /**
     * Redraws the overlay (a new scan starts).
     */
    public void drawViewfinder() {
        scanLineTop = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // A square three fifths of the shorter side, centred: a 1080x1920 view gives side 648,
        // left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // For side 648 the corner marks are 64 long and max(4, 10) = 10 thick; the minimum of 4
        // keeps them visible on small views.
        int corner = side / 10;
        int thick = Math.max(4, side / 60);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // scan line
        if (side > 0) {
            // Advances by thick on each draw and wraps around: with side 648 and thick 10, 640
            // becomes 2. The side > 0 check avoids a modulo by zero before layout.
            scanLineTop = (scanLineTop + thick) % side;
            canvas.drawRect(frame.left + thick, frame.top + scanLineTop, frame.right - thick,
                    frame.top + scanLineTop + thick / 2 + 1, paint);
        }

        if (listener != null) {
            paint.setColor(Color.WHITE);
            paint.setTextSize(side / 12f);
            paint.setTextAlign(Paint.Align.CENTER);
            String album = "相册";
            float textWidth = paint.measureText(album);
            int textTop = frame.bottom + side / 8;
            // The tap area reaches one text width to each side of the centre, so it is twice as
            // wide as the text, and it is side / 6 tall starting side / 8 below the frame; it
            // stays empty until the first draw with a listener.
            albumRect.set((int) (width / 2f - textWidth), textTop, (int) (width / 2f + textWidth),
                    textTop + side / 6);
            canvas.drawText(album, width / 2f, textTop + side / 12f, paint);
        }

        // Only the frame region is redrawn on the timer; the mask and the album text stay as they
        // were last drawn.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null && event.getAction() == MotionEvent.ACTION_UP
                && albumRect.contains((int) event.getX(), (int) event.getY())) {
            listener.onAlbumClick();
            return true;
        }
        // With a listener, returning true claims the gesture from ACTION_DOWN, which the view
        // needs in order to see the ACTION_UP; without one, touches pass through.
        return listener != null;
    }
}
