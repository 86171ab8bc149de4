package unnamed;

import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.receiver.OpenBikeReceiver;
import com.welvanex.maplibrary.ui.activity.MapActivity;

public class OpenBikeResultListener implements OpenBikeReceiver.OnBikeOpenedListener {
    final MapActivity activity;

    public OpenBikeResultListener(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void onBikeOpened(int result, ConfirmOpenBikeBean data) {
        // Result 1 starts the bike order with the bean's title and detail. AppConstants.lockFailedState
        // only shows a notice dialog, and any other result is ignored.
        if (result == 1) {
            MapActivity.orderBike(this.activity, data.getTitle(), data.getDetail());
        } else if (result == AppConstants.lockFailedState) {
            DialogUtils.showAlertDialog("温馨提示", "如果继续骑行开锁出现异常,建议正常结束骑行", "知道了", null, null, null);
        }
    }
}
