/*
 * Customises a support Toolbar. The constructor reads app:rightMenuText, adds a centred title view
 * and a back icon, and moves any XML title into that view. setTitle and setTitleText then write to
 * the view, and the two listener setters create or retitle a single right menu item whose click
 * runs the given listener.
 */
package com.welvanex.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.TextView;

import com.welvanex.baselibrary.R;

/**
 * White title bar: back button on the left, centred title and an optional right menu. The title
 * comes from app:title or setTitleText; the right menu text from app:rightMenuText, and it shows
 * once a right-menu listener is set (an OnActionClickListener defaults to "确定").
 */
public class DesignToolbar extends Toolbar {
    private TextView titleView;
    private String rightMenuText;
    private MenuItem rightMenu;

    public interface OnNavigationClickListener {
        void onNavigationClick();
    }

    public interface OnActionClickListener {
        void onActionClick();
    }

    public DesignToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DesignToolbar);
        rightMenuText = array.getString(R.styleable.DesignToolbar_rightMenuText);
        array.recycle();
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        titleView = new TextView(context);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A title given in XML went to the Toolbar's own (left) title; move it to the centre.
        CharSequence title = getTitle();
        super.setTitle(null);
        titleView.setText(title);
        // The back icon is set by default; setShowNavButton(false) removes it.
        setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    }

    @Override
    public void setTitle(CharSequence title) {
        // The Toolbar constructor calls setTitle for app:title before titleView exists, so that
        // call goes to the Toolbar, and this constructor later moves the text into the view.
        if (titleView == null) {
            super.setTitle(title);
        } else {
            titleView.setText(title);
        }
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    /**
     * Shows or hides the navigation (back) button.
     */
    public void setShowNavButton(boolean show) {
        if (show) {
            // A navigation icon that is already present, including a custom one, is kept.
            if (getNavigationIcon() == null) {
                setNavigationIcon(R.drawable.abc_ic_ab_back_material);
            }
        } else {
            setNavigationIcon(null);
        }
    }

    public void setOnRightMenuClickListener(final OnActionClickListener listener) {
        showRightMenu(TextUtils.isEmpty(rightMenuText) ? "确定" : rightMenuText);
        // The listener ignores which item was tapped, so every menu item runs it; a second call
        // replaces the previous listener.
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onActionClick();
                return true;
            }
        });
    }

    public void setOnRightMenuClickListener(final OnNavigationClickListener listener) {
        // There is no default text here: without app:rightMenuText no item is added, but the
        // listener is still set.
        showRightMenu(rightMenuText);
        setOnMenuItemClickListener(new OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                listener.onNavigationClick();
                return true;
            }
        });
    }

    private void showRightMenu(String text) {
        // Empty text adds nothing and leaves an existing item's title unchanged.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The single item is reused, so repeated listener calls retitle it instead of adding
        // duplicates.
        if (rightMenu == null) {
            rightMenu = getMenu().add(text);
            rightMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            rightMenu.setTitle(text);
        }
    }
}
