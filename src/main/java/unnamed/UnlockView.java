/*
 * Unlock page callbacks for confirm-open success, a confirmed ride, and failure.
 */
package unnamed;

import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;

public interface UnlockView extends PageView {
    void showUnlockSuccess(ConfirmOpenBikeBean bean);
    void showRideState(ConfirmOpenBikeBean bean);
    void showUnlockFailed();
}
