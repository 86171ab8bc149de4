/*
 * Builds the close-bike confirmation dialog in two layouts that share the same cancel and confirm
 * view ids. Each call inflates a fresh view and creates a cancelable dialog. Cancel is wired to a
 * dismiss-only listener, and confirm to a listener that runs the caller's OnConfirmListener and
 * then dismisses.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.welvanex.maplibrary.R;

public class CloseBikeDialogs {

    public static void showCloseBikeDialog(final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.get());
        View close = View.inflate(AppContext.get(), R.layout.dialog_close_bike, null);
        builder.setView(close);
        builder.setCancelable(true);
        TextView tv_cancel = (TextView) close.findViewById(R.id.tv_dialog_cancel);
        TextView tv_sure = (TextView) close.findViewById(R.id.tv_dialog_sure);
        builder.setCancelable(true);
        // The dialog must exist before the listeners are attached, because each listener keeps a
        // reference to it in order to dismiss it.
        final AlertDialog ad = builder.create();
        tv_cancel.setOnClickListener(new DismissDialogListener(ad));
        tv_sure.setOnClickListener(new ConfirmDialogListener(listener, ad));
        ad.show();
    }

    public static void showCloseBikeDialogAlt(final OnConfirmListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(AppContext.get());
        View close = View.inflate(AppContext.get(), R.layout.dialog_close_bike2, null);
        builder.setView(close);
        builder.setCancelable(true);
        TextView tv_cancel = (TextView) close.findViewById(R.id.tv_dialog_cancel);
        TextView tv_sure = (TextView) close.findViewById(R.id.tv_dialog_sure);
        builder.setCancelable(true);
        final AlertDialog ad = builder.create();

        tv_cancel.setOnClickListener(new DismissAltDialogListener(ad));
        tv_sure.setOnClickListener(new ConfirmAltDialogListener(listener, ad));
        ad.show();
    }

    /**
     * Run when the confirm view is tapped, before the dialog is dismissed.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
