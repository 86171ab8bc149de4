/*
 * RecyclerView decoration for a city list grouped by index letter. getItemOffsets reserves a title
 * band above each row that starts a letter, and onDraw paints the band and the letter into that
 * space. Both use sectionStart, which turns an adapter position into a city index by subtracting
 * the header count, so the count and the city list must line up with the adapter's rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.List;

/**
 * Draws the index letter as a section title above the first city of each letter. Header rows of
 * the wrapping adapter (setHeaderViewCount) get no title.
 */
public class SectionDecoration extends RecyclerView.ItemDecoration {

    private List<CityBean> cities;
    private int headerViewCount = 0;
    /**
     * 28 dp converted to pixels, for example 56 px at density 2.
     */
    private final int titleHeight;
    /**
     * Left inset of the letter: 14 dp, or 28 px at density 2.
     */
    private final int textPadding;
    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionDecoration(Context context, List<CityBean> cities) {
        this.cities = cities;
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics());
        textPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        backgroundPaint.setColor(Color.parseColor("#F2F2F2"));
        textPaint.setColor(Color.parseColor("#888888"));
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, context.getResources().getDisplayMetrics()));
    }

    public SectionDecoration setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    public void setData(List<CityBean> cities) {
        this.cities = cities;
    }

    /**
     * The city index of an adapter position when it starts a new letter, else -1.
     */
    private int sectionStart(int adapterPosition) {
        // With 2 headers, position 2 is city 0 and always starts a section, while position 5 is
        // city 3 and starts one only if its letter differs from city 2's.
        int index = adapterPosition - headerViewCount;
        // NO_POSITION (-1) from a row being removed also fails this range check.
        if (cities == null || index < 0 || index >= cities.size()) {
            return -1;
        }
        // The comparison calls equals on getIndex, so every city's index must be non-null.
        if (index == 0 || !cities.get(index).getIndex().equals(cities.get(index - 1).getIndex())) {
            return index;
        }
        return -1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (sectionStart(parent.getChildAdapterPosition(view)) >= 0) {
            // The top inset equals the title height, so the band fits above the child.
            outRect.set(0, titleHeight, 0, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int index = sectionStart(parent.getChildAdapterPosition(child));
            if (index < 0) {
                continue;
            }
            // The band fills the inset from child.getTop() - titleHeight down to child.getTop().
            int bottom = child.getTop();
            c.drawRect(parent.getPaddingLeft(), bottom - titleHeight, parent.getWidth() - parent.getPaddingRight(), bottom, backgroundPaint);
            // Roughly centres the text: it moves up by half the spare height and then by the
            // descent. A 56 px band, 26 px text and a 6 px descent give a baseline of bottom - 15
            // - 6.
            float baseline = bottom - (titleHeight - textPaint.getTextSize()) / 2 - textPaint.descent();
            c.drawText(cities.get(index).getIndex(), parent.getPaddingLeft() + textPadding, baseline, textPaint);
        }
    }
}
