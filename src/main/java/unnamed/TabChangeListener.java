/*
 * Forwards each TabHost tab change to BaseTabBarActivity.switchTab with the new tab's id, so the
 * activity decides which fragment to show.
 */
package unnamed;

import android.widget.TabHost;

import com.welvanex.baselibrary.base.BaseTabBarActivity;

/**
 * Shows the fragment of the newly selected tab.
 */
public class TabChangeListener implements TabHost.OnTabChangeListener {
    final BaseTabBarActivity activity;

    public TabChangeListener(BaseTabBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        activity.switchTab(tabId);
    }
}
