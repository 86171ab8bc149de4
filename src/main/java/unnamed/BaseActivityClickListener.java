/*
 * Click handler that calls goBack on the held BaseActivity whatever view was clicked; the view
 * argument is ignored.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.base.BaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.goBack();
    }

}
