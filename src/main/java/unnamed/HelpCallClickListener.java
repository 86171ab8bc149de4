/*
 * A click shows a confirm dialog with the help activity's hotline text; its dial button leads to
 * CallDialogListener, which asks for call permission, and its cancel button does nothing.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.ui.activity.HelpActivity;

public class HelpCallClickListener implements View.OnClickListener {
    final HelpActivity activity;

    public HelpCallClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The title and button labels are Chinese for service hotline, cancel and dial; the two
        // listeners are passed in the same order as the two labels.
        DialogUtils.showAlertDialog("客服热线", activity.text,
                "取消", "拨号", new CancelDialogListener(this),
                new CallDialogListener(this));
    }
}
