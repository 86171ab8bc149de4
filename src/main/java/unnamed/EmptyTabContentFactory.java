/*
 * Supplies an empty, zero-size View for each TabHost tab, so the TabHost has something to switch
 * while the visible page is drawn elsewhere. Here the activity serves only as the view's context.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.welvanex.baselibrary.base.BaseTabBarActivity;

/**
 * Tab content is an empty view; the real content is the fragment in tabRealContent.
 */
public class EmptyTabContentFactory implements TabHost.TabContentFactory {
    final BaseTabBarActivity activity;

    public EmptyTabContentFactory(BaseTabBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        View view = new View(activity);
        view.setMinimumWidth(0);
        view.setMinimumHeight(0);
        return view;
    }
}
