/*
 * Handles the real-name status reply for the map fragment: status 1 opens the scan screen, any
 * other value opens the certification screen, and a failure message is shown through the
 * fragment's toast.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.CertificateActivity;
import com.welvanex.baselibrary.common.bean.CertificateStateBean;
import com.welvanex.maplibrary.ui.activity.ScanActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

public class CertificateCallback extends ResultSubscriber<CertificateStateBean> {

    final MapFloatFragment fragment;

    public CertificateCallback(MapFloatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CertificateStateBean bean) {
        if (bean.getRealNameStatus() == 1) {
            ScanActivity.startScan(fragment.getActivity());
        } else {
            CertificateActivity.start(fragment.getActivity());
        }
    }

    @Override
    public void onFailure(String msg) {
        fragment.showToastMessage(msg);
    }
}
