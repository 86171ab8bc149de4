package unnamed;

import com.welvanex.maplibrary.receiver.PauseParkReceiver;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;

public class PauseParkListener implements PauseParkReceiver.OnPauseParkListener {
    final PauseParkActivity activity;

    public PauseParkListener(PauseParkActivity pauseParkActivity) {
        this.activity = pauseParkActivity;
    }

    @Override
    public void onPauseParked(int result) {
        // Only AppConstants.lockFailedState is handled, with a choice to continue or end the ride. Other
        // results are ignored here.
        if (result == AppConstants.lockFailedState) {
            DialogUtils.showAlertDialog("温馨提示", "电车锁车失败，无法临时停车\n您可以选择 ", "继续骑行", "结束骑行", new ContinueRideClickListener(this), new EndRideClickListener(this));
        }
    }
}
