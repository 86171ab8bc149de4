/*
 * Dialog button handler on PauseParkActivity that shows a "closing lock, please wait" message and
 * then asks the presenter to start the ride.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.ui.activity.PauseParkActivity;

public class CloseLockClickListener implements DialogInterface.OnClickListener {
    final PauseParkActivity activity;

    public CloseLockClickListener(PauseParkActivity pauseParkActivity) {
        this.activity = pauseParkActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.showErrorMessage("正在关锁,请稍候");
        // The activity's route detail must be non-null here, because it is read twice without a
        // check.
        PauseParkActivity.getPresenter(this.activity).startRide(PauseParkActivity.getRouteDetail(this.activity).getOrderId(), PauseParkActivity.getRouteDetail(this.activity).getBikeCode());
    }
}
