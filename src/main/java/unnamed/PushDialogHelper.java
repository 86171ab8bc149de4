/*
 * Shows two push-triggered alert dialogs through DialogUtils, skipping either one when the held
 * Activity is null or finishing. getInstance keeps one shared helper. A static counter caps the
 * low-battery dialog, while the out-of-fence dialog has no cap.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import com.welvanex.maplibrary.R;

public class PushDialogHelper {

    Activity activity;
    private static PushDialogHelper dialogHelper;
    /**
     * Static, so the cap counts across all instances for the life of the process.
     */
    private static int showCount = 0;

    /**
     * Only the first Activity passed is kept; later calls return the same helper with that
     * Activity.
     */
    public static PushDialogHelper getInstance(Activity activity) {
        if (dialogHelper == null) {
            dialogHelper = new PushDialogHelper(activity);
        }
        return dialogHelper;
    }

    public PushDialogHelper(Activity activity) {
        this.activity = activity;
    }


    public void showLowBatteryDialog() {
        if (showCount < 3) {
            if (activity != null && !activity.isFinishing()) {
                try {
                    // Counted before showing. If showing throws, the catch gives the count back,
                    // so only dialogs actually shown use up the three allowed.
                    showCount += 1;
                    DialogUtils.showAlertDialog(false, R.string.push_dialog_lowbatery_title,
                            R.string.push_dialog_lowbatery_contant,
                            R.string.push_dialog_click, 0, null, null);

                } catch (Exception e) {
                    if (showCount > 0) {
                        showCount -= 1;
                    }

                }
            }
        }
    }


    public void showOutOfFenceDialog(DialogInterface.OnClickListener listener) {
        if (activity != null && !activity.isFinishing()) {
            try {
                DialogUtils.showAlertDialog(false, R.string.push_dialog_outfench_title,
                        R.string.push_dialog_outfench_contant,
                        R.string.push_dialog_click, 0, listener, null);
            } catch (Exception e) {
            }
        }
    }
}
