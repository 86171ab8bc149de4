/*
 * Dialog button listener that starts the dialer from the WebViewFragment; ACTION_DIAL only fills
 * in the number and needs no call permission.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;

/**
 * The hotline dialog's dial button: opens the dialer with the number (a tel: link or a bare
 * number).
 */
public class CallPhoneDialogListener implements DialogInterface.OnClickListener {

    final WebViewFragment fragment;
    final String phone;

    public CallPhoneDialogListener(WebViewFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Adds the tel: prefix only when it is missing, so "12345" becomes "tel:12345" and
        // "tel:12345" is used unchanged.
        String uri = phone.startsWith("tel:") ? phone : "tel:" + phone;
        fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
    }
}
