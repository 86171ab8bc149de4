/*
 * Builds a bottom-sheet panel in code: a RecyclerView of choices sits above a 50 dp cancel row
 * placed 8 dp lower, so the grey background shows as a gap between them. setData installs an
 * adapter whose clicks are forwarded to the OnSheetItemListener, and cancel notifies that listener
 * before dismissing the owning BottomSheetLayout.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.welvanex.baselibrary.R;

import java.util.Arrays;

import unnamed.TextSheetAdapter;

/**
 * Bottom-sheet panel: a list of text choices and a cancel row below. Shown through
 * BottomSheetLayout.showWithSheetView; cancel dismisses the sheet.
 */
public class NormalSheetView extends LinearLayout {
    private final BottomSheetLayout mBottomSheetLayout;
    private final RecyclerView recyclerView;
    private OnSheetItemListener mListener;

    public interface OnSheetItemListener {
        void onCancel();

        void onItemClick(String text, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(String text, int position);
    }

    public NormalSheetView(Context context, BottomSheetLayout bottomSheetLayout) {
        super(context);
        this.mBottomSheetLayout = bottomSheetLayout;
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setBackgroundColor(Color.WHITE);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        TextView cancel = new TextView(context);
        cancel.setText(R.string.cancel);
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        cancel.setTextColor(Color.parseColor("#333333"));
        cancel.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        // Heights in dp are converted with the screen density: at density 3, 50 dp is 150 px and
        // the 8 dp gap is 24 px.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * density));
        params.topMargin = (int) (8 * density);
        addView(cancel, params);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the sheet is dismissed either way.
                if (mListener != null) {
                    mListener.onCancel();
                }
                mBottomSheetLayout.dismissSheet();
            }
        });
    }

    public void setmListener(OnSheetItemListener listener) {
        this.mListener = listener;
    }

    public void setData(String[] data) {
        // Each call builds a new adapter over a fixed-size list backed by the given array; this
        // class only forwards item clicks and does not dismiss the sheet for them.
        recyclerView.setAdapter(new TextSheetAdapter(getContext(), Arrays.asList(data), new OnItemClickListener() {
            @Override
            public void onItemClick(String text, int position) {
                // mListener is read at click time, so it may be set before or after setData.
                if (mListener != null) {
                    mListener.onItemClick(text, position);
                }
            }
        }));
    }

    public BottomSheetLayout getmBottomSheetLayout() {
        return mBottomSheetLayout;
    }
}
