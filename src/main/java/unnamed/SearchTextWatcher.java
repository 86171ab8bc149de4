/*
 * Sends every completed edit to SearchAddressActivity.doSearch; nothing debounces these calls, so
 * each keystroke starts one search.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.welvanex.baselibrary.ui.activity.SearchAddressActivity;

/**
 * Searches again each time the address text changes.
 */
public class SearchTextWatcher implements TextWatcher {

    final SearchAddressActivity activity;

    public SearchTextWatcher(SearchAddressActivity activity) {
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
        SearchAddressActivity.doSearch(activity);
    }
}
