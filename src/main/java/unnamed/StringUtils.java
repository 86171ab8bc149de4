/*
 * Null-safe emptiness checks for text and input fields, plus a helper that places a phone call.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

/**
 * Text checks and the phone-call helper.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        // Text made only of blanks, such as " ", is not empty here, unlike in the EditText
        // overload, which trims first.
        return text == null || text.length() == 0;
    }

    /** True when the field holds only blanks. */
    public static boolean isEmpty(EditText editText) {
        return editText == null || editText.getText().toString().trim().length() == 0;
    }

    /** Dials the number directly (the caller has the CALL_PHONE permission). */
    public static void callPhone(Activity activity, String phone) {
        // ACTION_CALL places the call without first showing the dialer.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
