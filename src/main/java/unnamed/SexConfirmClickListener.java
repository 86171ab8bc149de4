/*
 * Confirm button handler for the sex dialog that passes the helper's current selection to the
 * listener and then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class SexConfirmClickListener implements View.OnClickListener {
    final SexDialogHelper helper;
    final SexDialogHelper.OnSexSelectedListener listener;
    final Dialog dialog;

    SexConfirmClickListener(SexDialogHelper helper, SexDialogHelper.OnSexSelectedListener listener, Dialog dialog) {
        this.helper = helper;
        this.listener = listener;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // The listener runs before dismiss, so it gets the dialog while it is still showing.
        listener.onSexSelected(helper.selectedIndex, helper.selectedValue, dialog);
        dialog.dismiss();
    }
}
