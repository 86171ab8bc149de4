/*
 * Closes the URL selector screen when the attached view is clicked, by finishing the activity
 * passed in at construction.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.ui.activity.URLSelectorActivity;

public class UrlSelectorCloseListener implements View.OnClickListener{
    final URLSelectorActivity activity;

    public UrlSelectorCloseListener(URLSelectorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
