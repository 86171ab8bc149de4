/*
 * Cancel button handler for the sex dialog. It only dismisses the dialog, so no selection listener
 * is called.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class SexCancelClickListener implements View.OnClickListener {
    final SexDialogHelper helper;
    final Dialog dialog;

    SexCancelClickListener(SexDialogHelper helper, Dialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
