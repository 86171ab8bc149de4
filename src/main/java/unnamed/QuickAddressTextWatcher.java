/*
 * Sends every completed edit of the address field to SearchForQucikAddressActivity.search; nothing
 * debounces these calls, so each keystroke starts one search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvanex.baselibrary.ui.activity.SearchForQucikAddressActivity;

/**
 * Searches again each time the address text changes.
 */
public class QuickAddressTextWatcher implements TextWatcher {

    final SearchForQucikAddressActivity activity;

    public QuickAddressTextWatcher(SearchForQucikAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the Editable already holds the new text.
        SearchForQucikAddressActivity.search(activity);
    }
}
