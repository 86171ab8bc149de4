/*
 * Gives a dialog button a non-null handler that ignores which button was pressed and leaves
 * closing to the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;

/**
 * Negative button of the hotline dialog: the alert dialog dismisses itself, nothing else to do.
 */
public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(WebViewFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
