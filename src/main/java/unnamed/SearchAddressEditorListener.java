/*
 * Starts an address search when the keyboard's search action fires, by calling the activity's
 * static doSearch.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;

public class SearchAddressEditorListener implements TextView.OnEditorActionListener {

    final SearchAddressActivity activity;

    public SearchAddressEditorListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other actions return false so the editor keeps its
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        SearchAddressActivity.doSearch(this.activity);
        // Returning true consumes the search action, so the editor applies no default handling of
        // its own.
        return true;
    }
}
