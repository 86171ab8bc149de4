/*
 * Bare ViewGroup whose onLayout positions nothing, so any children added receive no layout from
 * it; each constructor only forwards its arguments to the superclass.
 */
package com.welvanex.maplibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * desc: 显示信息
 */

public class ShareInfoView extends ViewGroup {

    public ShareInfoView(Context context) {
        super(context);
    }

    public ShareInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(Context context) {

    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }
}
