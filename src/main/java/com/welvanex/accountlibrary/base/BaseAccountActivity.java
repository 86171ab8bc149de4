/*
 * Base activity that turns login-related event-bus messages into session handling: tag 1000 goes
 * to handleLoginState(true), and tags 1001 and 1004 go to handleLoginState(false). The false path
 * closes this screen, clears the shared UserSession and opens LoginActivity, while the true path
 * is left for subclasses to override.
 */
package com.welvanex.accountlibrary.base;

import android.util.Log;

import com.welvanex.accountlibrary.ui.activity.LoginActivity;
import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.common.bean.EventMessage;

import unnamed.UserSession;

public abstract class BaseAccountActivity extends BaseActivity {

    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        // super runs first, so BaseActivity's own event handling still happens before the tag
        // switch.
        super.onEventBusListener(eventMessage);
        switch (eventMessage.getTag()) {
            case 1000:
                handleLoginState(true);
                break;
            case 1001:
                handleLoginState(false);
                break;
            // token error
            case 1004:
                handleLoginState(false);
                Log.e("EVENT_TOKEN_ERROR", "EVENT_TOKEN_ERROR token refresh");
                break;
            default:
        }
    }

    /**
     * A true argument does nothing here. On false, finish comes first and the session is cleared
     * next, so LoginActivity (started with type 0) opens on an empty session.
     */
    protected void handleLoginState(boolean success) {
        if (!success) {
            finish();
            UserSession.getInstance().clearSession();
            LoginActivity.start(context, 0);
        }
    }
}
