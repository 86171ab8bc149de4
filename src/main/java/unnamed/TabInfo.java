package unnamed;

import android.support.v4.app.Fragment;

/**
 * One tab of BaseTabBarActivity: tag (also the title), icon drawable id, fragment index and the
 * fragment once created.
 */
public class TabInfo {
    private String tag;
    private int position;
    private int index;
    private Fragment fragment;

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
