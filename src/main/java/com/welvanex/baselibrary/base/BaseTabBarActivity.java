/*
 * Tab screen that builds TabHost tabs from the subclass's TabInfo list and swaps fragments in one
 * container as tabs change. Each tab's fragment is created by createFragment the first time its
 * tag is selected and cached on its TabInfo. After that it is only hidden or shown. The starting
 * tab comes from an intent index that defaults to 0.
 */
package com.welvanex.baselibrary.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.welvanex.baselibrary.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.TabChangeListener;
import unnamed.EmptyTabContentFactory;
import unnamed.TabInfo;

public abstract class BaseTabBarActivity extends BaseActivity {
    private static final int DEFAULT_TAB_REQUEST = 99;
    private static final String EXTRA_TAB_INDEX = "extra_tab_index";
    private TextView titleView;
    private TabHost tabHost;
    private List<TabInfo> fragmentItems;
    private int currentIndex = 0;
    private String currentTag;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;
    private TabHost.TabContentFactory tabContentFactory = new EmptyTabContentFactory(this);
    private List<View> tabViews = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_bar;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void handleIntentExtras(Bundle extras) {

    }

    @Override
    public void initViews() {
        inflater = LayoutInflater.from(this);
        // getTabs is called once; the list and the fragments cached in it last as long as this
        // activity.
        fragmentItems = getTabs();//获取所有fragment
        fragmentManager = getSupportFragmentManager();//获取
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup must come before any addTab when the TabHost is found by id instead of being
        // hosted by a TabActivity.
        tabHost.setup();
        setupTabs();
    }

    private void setupTabs() {
        // Clears old tabs so that running setup again does not duplicate them.
        tabHost.clearAllTabs();
        for (int i = 0; i < fragmentItems.size(); i++) {
            // TabInfo.getIconId() is the icon drawable id. The tag is both the spec tag
            // and the visible title, and switchTab shows every item whose tag matches.
            tabHost.addTab(tabHost
                    .newTabSpec(fragmentItems.get(i).getTag())
                    .setContent(tabContentFactory)
                    .setIndicator(createTabView(fragmentItems.get(i).getIconId(), fragmentItems.get(i).getTag())));
        }
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        // The index must lie within the tab list; a value past the end, or an empty list, makes
        // the get below throw IndexOutOfBoundsException.
        currentIndex = getIntent().getIntExtra(EXTRA_TAB_INDEX, 0);
        tabHost.setCurrentTab(currentIndex);
        currentTag = fragmentItems.get(currentIndex).getTag();
        //立即刷新Tab对应的fragment
        switchTab(currentTag);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    //生成TabView
    private LinearLayout createTabView(int imgId, String tag) {
        // Inflated without a parent because the TabHost attaches it as the indicator; each view is
        // also kept in tabViews in tab order.
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.item_tab_host, null);
        TextView titleView = (TextView) layout.findViewById(R.id.tv_title);
        ImageView imageView = (ImageView) layout.findViewById(R.id.iv_title);
        imageView.setImageDrawable(getResources().getDrawable(imgId));
        // The color state list lets the title color follow the tab's selected state.
        titleView.setTextColor(getResources().getColorStateList(R.color.selector_tab_text_color));
        titleView.setText(tag);
        tabViews.add(layout);
        return layout;
    }

    /**
     * 显示fragment，隐藏其他fragment
     *
     * @param tag 要显示的tab
     */
    public void switchTab(String tag) {
        // Example with tags A and B, switching to B for the first time: the first loop hides A if
        // it exists, then B's fragment is made by createFragment with B's index, cached on B and
        // added to tabRealContent.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (TabInfo item : fragmentItems) {
            if (item.getFragment() != null) {
                ft.hide(item.getFragment());
            }
        }
        for (TabInfo item : fragmentItems) {
            Fragment fragment = item.getFragment();
            if (tag.equals(item.getTag())) {//相同则显示
                if (fragment == null) {
                    fragment = createFragment(item.getIndex());
                    item.setFragment(fragment);
                    ft.add(R.id.tabRealContent, fragment);
                } else {
                    ft.show(fragment);
                }
            } else {//隐藏不同的
                if (fragment != null)
                    ft.hide(fragment);
            }
        }
        // Allows state loss so that a switch after onSaveInstanceState does not throw; such a
        // change may be missing after restore.
        ft.commitAllowingStateLoss();
    }

    public abstract List<TabInfo> getTabs();

    /**
     * Receives the getIndex value of the selected TabInfo and is called once per tab.
     */
    public abstract Fragment createFragment(int index);
}
