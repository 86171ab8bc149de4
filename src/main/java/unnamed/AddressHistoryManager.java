/*
 * Keeps a capped, de-duplicated list of AddressItem values in SharedPreferences as one JSON
 * string. Every read parses the whole string again and every add rewrites all of it, so instances
 * share no in-memory copy. addAddress reads through getAddresses, removes duplicates, puts the new
 * item first, trims and writes back. loadAddresses returns a shorter slice of the same read.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvanex.baselibrary.common.bean.AddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Locally searched addresses, newest first, kept as JSON in the default SharedPreferences under
 * HistoryAddressConfig.HISTORY_ADDRESS_KEY.
 */
public class AddressHistoryManager {
    /**
     * Cap on stored entries: a 21st distinct add drops the last, oldest entry.
     */
    private static final int MAX_SIZE = 20;
    /**
     * loadAddresses returns at most this many entries.
     */
    private static final int RECENT_SIZE = 10;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    public AddressHistoryManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Puts the address first, dropping an older entry with the same name and place.
     */
    public void addAddress(AddressItem item) {
        List<AddressItem> list = getAddresses();
        // Walks backwards so that removing an entry does not shift entries still to be checked.
        for (int i = list.size() - 1; i >= 0; i--) {
            AddressItem old = list.get(i);
            // A match needs the same address text and exactly equal coordinates; String.valueOf
            // turns a null address into the text "null", so two null addresses match.
            if (String.valueOf(old.getAddress()).equals(String.valueOf(item.getAddress()))
                    && old.getLatitude() == item.getLatitude() && old.getLongitude() == item.getLongitude()) {
                list.remove(i);
            }
        }
        list.add(0, item);
        while (list.size() > MAX_SIZE) {
            list.remove(list.size() - 1);
        }
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // value at once, so a following getAddresses sees it.
        preferences.edit().putString(HistoryAddressConfig.HISTORY_ADDRESS_KEY, gson.toJson(list)).apply();
    }

    public void clearAddresses() {
        preferences.edit().remove(HistoryAddressConfig.HISTORY_ADDRESS_KEY).apply();
    }

    /**
     * The whole history, newest first.
     */
    public List<AddressItem> getAddresses() {
        String json = preferences.getString(HistoryAddressConfig.HISTORY_ADDRESS_KEY, null);
        // The TypeToken tells Gson to build a List of AddressItem rather than a list of maps.
        List<AddressItem> list = json == null ? null
                : gson.<List<AddressItem>>fromJson(json, new TypeToken<List<AddressItem>>() { }.getType());
        // A missing key, or JSON that parses to null, gives a new empty mutable list, so callers
        // can add to it.
        return list == null ? new ArrayList<AddressItem>() : list;
    }

    /**
     * The newest RECENT_SIZE entries.
     */
    public List<AddressItem> loadAddresses() {
        List<AddressItem> list = getAddresses();
        // Copies the first ten rather than returning the subList view, so changes to the result do
        // not reach the full list; with ten or fewer entries the parsed list itself is returned.
        return list.size() > RECENT_SIZE ? new ArrayList<AddressItem>(list.subList(0, RECENT_SIZE)) : list;
    }
}
