/*
 * Abstract factory that pairs a tab list with a fragment creator keyed by an integer id; the
 * nested enum names five items.
 */
package com.welvanex.baselibrary.base;

import android.support.v4.app.Fragment;

import java.util.List;

import unnamed.TabInfo;

public abstract class BaseFragmentFactory {

    // Item对应的Fragment
    public static enum FragmentIndex {
        home, loan, insurance, creditCard, mine
    }

    //所有tab
    public abstract List<TabInfo> getTabs();

    //创建fragment
    public abstract Fragment createFragment(int fragmentId);




}
