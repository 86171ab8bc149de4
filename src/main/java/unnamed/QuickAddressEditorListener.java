/*
 * Runs the quick-address search when the keyboard's search action is pressed, by calling the
 * activity's static search method.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;

public class QuickAddressEditorListener implements TextView.OnEditorActionListener {

    final SearchForQucikAddressActivity activity;

    public QuickAddressEditorListener(SearchForQucikAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any other action returns false so the editor keeps
        // its default behaviour.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchForQucikAddressActivity.search(this.activity);
        // Returning true marks the search action as handled, so the editor does not apply its own
        // handling as well.
        return true;
    }
}
