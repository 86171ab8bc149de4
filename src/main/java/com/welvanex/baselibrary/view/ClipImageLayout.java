/*
 * Crops an image interactively. One matrix maps the bitmap onto the view: setImageBitmap and
 * onSizeChanged reset it so the image covers the frame, drag and pinch gestures change it, and
 * keepFrameCovered corrects it after every change so no gap shows inside the frame. clip reuses
 * the same matrix, shifted and scaled from the frame to the output size.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Crop view: the image can be dragged and pinch-zoomed under a fixed square frame, and always
 * covers the frame. clip() returns the framed part as a square bitmap of outputX pixels.
 */
public class ClipImageLayout extends View {
    private final Matrix matrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private final RectF imageRect = new RectF();
    private final float margin;
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Output side in pixels; it must be positive for clip to create its bitmap.
     */
    private int outputX = 600;
    private float lastX;
    private float lastY;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        margin = 20 * density;
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        setBackgroundColor(Color.BLACK);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scales about the fingers' focus point; zooming in has no upper limit, and
                // keepFrameCovered enforces only the lower one.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
    }

    public void setOutputX(int outputX) {
        this.outputX = outputX;
    }

    /**
     * The part of the image inside the frame, scaled to outputX x outputX.
     */
    public Bitmap clip() {
        Bitmap output = Bitmap.createBitmap(outputX, outputX, Bitmap.Config.ARGB_8888);
        if (bitmap == null || frame.isEmpty()) {
            // Before a bitmap is set or layout has happened, a blank transparent bitmap of the
            // output size is returned.
            return output;
        }
        Matrix toOutput = new Matrix(matrix);
        toOutput.postTranslate(-frame.left, -frame.top);
        // Moves the frame's corner to the origin and scales the frame to the output size: a
        // 960-pixel frame and outputX 600 give a factor of 0.625.
        toOutput.postScale(outputX / frame.width(), outputX / frame.height());
        new Canvas(output).drawBitmap(bitmap, toOutput, bitmapPaint);
        return output;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A square of the shorter side less two margins, centred: a 1080x1920 view at density 3
        // gives side 960 and a frame from 60,480 to 1020,1440.
        float side = Math.min(w, h) - 2 * margin;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        // Either the bitmap or the size may arrive first, so both paths call fitImage; each call
        // drops any zoom and drag.
        fitImage();
    }

    /**
     * Scales the image so it just covers the frame, centred on it.
     */
    private void fitImage() {
        matrix.reset();
        if (bitmap != null && !frame.isEmpty()) {
            // max makes both sides reach the frame: a 2000x1000 bitmap in that 960 frame scales by
            // max(0.48, 0.96) = 0.96 to 1920x960 and is then placed at x = -420 to centre it.
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            matrix.postScale(scale, scale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
        }
        invalidate();
    }

    private void keepFrameCovered() {
        if (bitmap == null) {
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(imageRect);
        // After a pinch-out the image can be smaller than the frame; this factor, applied about
        // the frame centre, grows it back until both sides fit.
        float grow = Math.max(frame.width() / imageRect.width(), frame.height() / imageRect.height());
        if (grow > 1) {
            matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
            imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(imageRect);
        }
        // Any remaining gap is then closed by a shift: with the image's left edge at 100 and the
        // frame's at 60, dx is -40. Checking one edge per axis is enough, because the image is at
        // least as wide and as tall as the frame.
        float dx = imageRect.left > frame.left ? frame.left - imageRect.left
                : imageRect.right < frame.right ? frame.right - imageRect.right : 0;
        float dy = imageRect.top > frame.top ? frame.top - imageRect.top
                : imageRect.bottom < frame.bottom ? frame.bottom - imageRect.bottom : 0;
        matrix.postTranslate(dx, dy);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int index = event.getActionIndex();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Continue dragging with a finger that stays down.
                int remaining = index == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging works only with one finger and no pinch in progress; the last positions
                // are still updated, so the first drag move after a pinch does not jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepFrameCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, borderPaint);
    }
}
