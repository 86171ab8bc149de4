package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;

public class QuickAddressEditorListener implements TextView.OnEditorActionListener {

    final SearchForQucikAddressActivity activity;

    public QuickAddressEditorListener(SearchForQucikAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 3 is EditorInfo.IME_ACTION_SEARCH. Any other action returns false so the editor keeps
        // its default behaviour.
        if (actionId != 3) {
            return false;
        }
        SearchForQucikAddressActivity.search(this.activity);
        return true;
    }
}
