/*
 * Fragment counterpart of BaseAccountActivity: tag 1000 maps to success and 1001 to failure.
 * Failure finishes the host activity, clears UserSession and starts LoginActivity with type 0. Tag
 * 1004 has no case here and falls to default.
 */
package com.welvanex.accountlibrary.base;

import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.baselibrary.base.BaseFragment;
import com.welvanex.baselibrary.common.bean.EventMessage;

import unnamed.UserSession;

public abstract class BaseAccountFragment extends BaseFragment {
    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        super.onEventBusListener(eventMessage);
        switch (eventMessage.getTag()) {
            case 1000:
                handleLoginState(true);
                break;
            case 1001:
                handleLoginState(false);
                break;
            default:
        }
    }

    /**
     * Uses the fragment's activity field both to finish and as the context for starting the login
     * screen.
     */
    protected void handleLoginState(boolean success) {
        if (!success) {
            activity.finish();
            UserSession.getInstance().clearSession();
            LoginActivity.start(activity, 0);
        }
    }

}
