package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;

public class SearchAddressEditorListener implements TextView.OnEditorActionListener {

    final SearchAddressActivity activity;

    public SearchAddressEditorListener(SearchAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Other actions return false so the editor keeps its
        // default handling.
        if (actionId != 3) {
            return false;
        }
        SearchAddressActivity.doSearch(this.activity);
        return true;
    }
}
