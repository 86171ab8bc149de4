/*
 * Holds one tab's values. Tag, icon id and index have getters only, while the fragment is settable
 * so it can be filled in after the tab exists. getFragment returns null until then.
 */
package unnamed;

import android.support.v4.app.Fragment;

/**
 * One tab of BaseTabBarActivity: tag (also the title), icon drawable id, fragment index and the
 * fragment once created.
 */
public class TabInfo {
    private String tag;
    private int iconId;
    private int index;
    private Fragment fragment;

    public String getTag() {
        return tag;
    }

    public int getIconId() {
        return iconId;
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
