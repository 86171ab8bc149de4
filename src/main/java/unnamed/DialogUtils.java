/*
 * Builds and shows an AlertDialog on whatever activity AppContext reports as current. The string
 * overload goes straight to show, while the resource-id overloads first turn each id into text on
 * that activity, with id 0 becoming null so that part is left out. show reads the current activity
 * again and returns if it is missing or finishing, so no dialog is attached to a closing window.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Alert dialogs on the resumed activity (AppContext). Arguments: title, message, first (negative)
 * button text, second (positive) button text and their listeners; a null/0 text leaves that part
 * out. Nothing is shown when no activity is resumed.
 */
public class DialogUtils {

    public static void showAlertDialog(String title, String message, String negative, String positive,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnClickListener positiveListener) {
        show(true, title, message, negative, positive, negativeListener, positiveListener);
    }

    public static void showAlertDialog(int title, int message, int negative, int positive,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnClickListener positiveListener) {
        // Resource-id calls without a cancelable flag get a dialog that the back key or an outside
        // tap can dismiss.
        showAlertDialog(true, title, message, negative, positive, negativeListener, positiveListener);
    }

    public static void showAlertDialog(boolean cancelable, int title, int message, int negative, int positive,
                                       DialogInterface.OnClickListener negativeListener,
                                       DialogInterface.OnClickListener positiveListener) {
        Activity activity = AppContext.getCurrentActivity();
        // Checked here as well as in show, because the ids must be resolved against an activity
        // before show runs.
        if (activity == null) {
            return;
        }
        show(cancelable, text(activity, title), text(activity, message), text(activity, negative),
                text(activity, positive), negativeListener, positiveListener);
    }

    private static String text(Activity activity, int resId) {
        // 0 marks "no text": title 0 becomes null, and show then skips setTitle.
        return resId == 0 ? null : activity.getString(resId);
    }

    private static void show(boolean cancelable, String title, String message, String negative, String positive,
                             DialogInterface.OnClickListener negativeListener,
                             DialogInterface.OnClickListener positiveListener) {
        Activity activity = AppContext.getCurrentActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCancelable(cancelable);
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        // A button is added only when its text is non-null; a null listener still lets the click
        // close the dialog.
        if (negative != null) {
            builder.setNegativeButton(negative, negativeListener);
        }
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener);
        }
        builder.show();
    }
}
