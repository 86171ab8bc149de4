/*
 * Checks and masks phone numbers with one precompiled pattern shared across calls; the other
 * methods have no logic of their own.
 */
package unnamed;

import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * Phone number checks, plus the text and resource helpers the screens reach through this class
 * (they delegate to StringUtils and ResourceUtils).
 */
public class PhoneUtils {

    /** Mainland mobile numbers: 11 digits starting with 1[3-9]. */
    private static final Pattern PHONE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhoneNumber(String phone) {
        // null is rejected before matching, and matches() needs the whole string, so 13812345678
        // passes while 12812345678, a number with spaces or one with a country prefix fails.
        return phone != null && PHONE_PATTERN.matcher(phone).matches();
    }

    /**
     * Masks the middle four digits of an 11-digit number, e.g. 13812345678 → 138****5678. Other
     * values are returned as they are.
     */
    public static String formatPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    public static boolean isEmpty(EditText editText) {
        return StringUtils.isEmpty(editText);
    }

    public static String getString(int resId, Object... args) {
        return ResourceUtils.getString(resId, args);
    }
}
