/*
 * Toolbar navigation handler that calls onLazyLoad on the held fragment when the navigation icon
 * is tapped.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseFragment;
import com.welvanex.baselibrary.view.DesignToolbar;

public class DesignToolbarNavigationListener implements DesignToolbar.OnNavigationClickListener {
    final BaseFragment fragment;

    public DesignToolbarNavigationListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onNavigationClick() {
        fragment.onLazyLoad();
    }

}
