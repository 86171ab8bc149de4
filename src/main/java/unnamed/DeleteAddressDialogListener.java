/*
 * Dialog handler that asks the UserAddressActivity presenter to remove the item at the index fixed
 * when the handler was built.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.accountlibrary.ui.activity.UserAddressActivity;

public class DeleteAddressDialogListener implements DialogInterface.OnClickListener {
    final UserAddressActivity activity;
    final int index;

    public DeleteAddressDialogListener(UserAddressActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, and the index must still point to the same item when
        // the click arrives.
        activity.presenter.removeItem(index);
    }

}
