/*
 * View that shows the decoded ic_map_bice bitmap with a progress arc drawn around it. onMeasure
 * sizes the view from the bitmap plus padding unless the parent fixes the size, and onDraw paints
 * the bitmap at the padding offset and then an arc whose sweep grows with progress over max.
 * setProgress stores a value capped at max and schedules a redraw.
 */
package com.welvanex.maplibrary.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.welvanex.maplibrary.R;

/**
 * desc:自定义控件
 */

public class CirclePercentView extends View {
    private Paint paint;
    private float strokeWidth;
    private int progressColor;
    private int progress;
    /**
     * Must stay nonzero because onDraw divides by it; setMax does not redraw, so a new max shows
     * on the next draw.
     */
    private int max = 100;
    private Bitmap bitmap;
    /**
     * Kept from onMeasure so onDraw can use the measured size.
     */
    private int measuredWidth;
    private int measuredHeight;
    private Rect bounds;



    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    private void initView(Context context, AttributeSet attrs) {
        paint = new Paint();
        strokeWidth = 5;
        progressColor = context.getResources().getColor(R.color.circle_bike_icon);
        // Decoded once at construction; onMeasure reads its width and height, so the resource must
        // decode to a non-null bitmap.
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_bice);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY takes the given size, AT_MOST takes bitmap plus padding capped by the limit,
        // and UNSPECIFIED takes bitmap plus padding.
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth =widthSize;
        } else {
            // For a 40 px wide bitmap and 4 px of padding on each side the desired width is 48;
            // under AT_MOST 30 the result is 30, and under UNSPECIFIED it stays 48.
            int desired = getPaddingLeft() + getPaddingRight() + bitmap.getWidth();
            if (widthMode == MeasureSpec.AT_MOST) {
                measuredWidth = Math.min(desired, widthSize);
            } else {
                measuredWidth = desired;
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else {
            int desired = getPaddingTop() + getPaddingBottom() + bitmap.getHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                measuredHeight = Math.min(desired, heightSize);
            } else {
                measuredHeight = desired;
            }
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds = new Rect();
        bounds.left = getPaddingLeft();
        bounds.right = measuredWidth - getPaddingRight();
        bounds.top = getPaddingTop();
        bounds.bottom  = measuredHeight - getPaddingBottom();
        // The bitmap is drawn at its natural size from the top-left padding corner; it is not
        // scaled to the measured size.
        canvas.drawBitmap(bitmap, getPaddingLeft(), getPaddingTop(), null);

        int center = getWidth() / 2; //获取到圆心的x坐标
        // The arc uses 10 px of margin plus half the 5 px stroke; for a width of 100 the radius is
        // (int)(50 - 2.5 - 10) = 37.
        int raduis = (int) (center - (strokeWidth / 2) -10); //圆环的半径
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        RectF oval = new RectF(center - raduis, center - raduis, center + raduis, center + raduis);  //用于定义的圆弧的形状和大小的界限
        // The sweep uses integer math: progress 33 with max 100 gives 11880 / 100 = 118 degrees,
        // drawn clockwise from the 3 o'clock position.
        paint.setStyle(Paint.Style.STROKE);
        //根据进度画圆弧
        canvas.drawArc(oval, 0, progress * 360 / max, false, paint);//根据进度画圆弧
    }

    public void setProgress(int progress) {
        // Values above max are clamped to max; values below zero are stored unchanged.
        if (progress > max) {
            this.progress = max;
            this.postInvalidate();
        } else {
            this.progress = progress;
            this.postInvalidate();
        }
    }

    public int getProgress() {
        return this.progress;
    }

    public void setMax(int max) {
        this.max =max;
    }


    public int getMax() {
        return max;
    }


}
