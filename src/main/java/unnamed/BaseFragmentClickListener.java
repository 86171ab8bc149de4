/*
 * Click handler that calls finishActivity on the held BaseFragment whatever view was clicked; the
 * view argument is ignored.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.base.BaseFragment;

public class BaseFragmentClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    public BaseFragmentClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.finishActivity();
    }

}
