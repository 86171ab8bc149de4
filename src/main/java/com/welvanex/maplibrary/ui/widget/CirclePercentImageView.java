/*
 * ImageView that draws a progress ring over its image. A full ring is painted in the progress
 * colour, then the unfinished share is painted over it in the grey colour, starting from the top
 * and going clockwise. setProgress stores a value capped at max and schedules a redraw.
 */
package com.welvanex.maplibrary.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welvanex.maplibrary.R;

/**
 * desc:应该弄个骑行环，防止点重叠
 */

public class CirclePercentImageView extends ImageView {
    private Paint paint;
    private float strokeWidth;
    private int progressColor;
    private int backgroundColor;
    private int progress;
    /**
     * Must stay nonzero because onDraw divides by it; setMax does not redraw, so a new max shows
     * on the next draw.
     */
    private int max = 100;


    public CirclePercentImageView(Context context) {
        super(context);
        initPaint(context);
    }

    public CirclePercentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public CirclePercentImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        strokeWidth = 3;
        progressColor = context.getResources().getColor(R.color.circle_bike_icon);
        backgroundColor = context.getResources().getColor(R.color.circle_bike_gary);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setAntiAlias(true);
        int center = getWidth() / 2; //获取到圆心的x坐标
        // The ring sits inside the view with half the stroke plus 5 px of margin; for a width of
        // 100, center is 50 and the radius is (int)(50 - 1.5 - 5) = 43.
        int raduis = (int) (center - (strokeWidth / 2) -5); //圆环的半径
        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(progressColor);  //设置进度的颜色
        RectF oval = new RectF(center - raduis, center - raduis, center + raduis, center + raduis);  //用于定义的圆弧的形状和大小的界限

        paint.setStyle(Paint.Style.STROKE);
        canvas.drawArc(oval, 0, 360, false, paint);//画完整圆环


        paint.setStrokeWidth(strokeWidth); //设置圆环的宽度
        paint.setColor(backgroundColor);  //设置剩余部分的颜色
        //根据进度画圆弧
        canvas.drawArc(oval, 270, (max - progress)*360/max, false, paint);//根据进度画圆弧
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
        this.max = max;
    }

    public int getMax() {
        return max;
    }

}
