/*
 * Thin wrapper over one private SharedPreferences file, fetched from AppContext on every call.
 * Writes use apply, so reads see them at once while the disk write happens later. put chooses how
 * to store a value by its runtime type. getObject reverses only the Serializable branch, turning
 * the Base64 text back into an object.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * App preferences. Serializable objects are stored as Base64 of their Java serialization.
 */
public class SpUtils {
    private static final String PREFS_NAME = "bike_prefs";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Strings, ints, longs, floats and booleans are stored as such; other Serializable values are
     * serialized; null removes the key.
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // null removes the key rather than storing a null.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(value);
                out.close();
                // NO_WRAP keeps the text on one line, and getObject decodes with the same flag.
                editor.putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
            } catch (IOException e) {
                Logger.logException(e);
                // On failure nothing is applied, so any earlier value under key stays.
                return;
            }
        } else {
            // A Double is Serializable and so is stored serialized; only objects that implement
            // none of the listed types reach this throw.
            throw new IllegalArgumentException("not storable: " + value.getClass().getName());
        }
        editor.apply();
    }

    /** The object stored by put(key, Serializable), or null when absent or unreadable. */
    public static Object getObject(String key) {
        String encoded = prefs().getString(key, null);
        if (encoded == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)));
            try {
                // The caller casts the result, so its class must still match what was stored.
                return in.readObject();
            } finally {
                // The stream is closed whether the read succeeds or throws.
                in.close();
            }
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            Logger.logException(e);
            return null;
        }
    }
}
