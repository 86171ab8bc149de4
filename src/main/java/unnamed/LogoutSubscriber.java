package unnamed;

import com.welvanex.baselibrary.common.bean.EventMessage;
import com.welvanex.baselibrary.net.RespResult;

import org.greenrobot.eventbus.EventBus;

class LogoutSubscriber extends ResultSubscriber<RespResult> {

    final UserSession session;
    final ResultSubscriber callback;

    LogoutSubscriber(UserSession session, ResultSubscriber callback) {
        this.session = session;
        this.callback = callback;
    }

    /**
     * The callback runs before the session is cleared. After clearing, an event tagged 1001 is
     * posted on the default EventBus.
     */
    @Override
    public void onSuccess(RespResult result) {
        if (null != callback) {
            callback.onSuccess(result);
        }
        session.clearSession();
        EventMessage event = new EventMessage<>();
        event.setTag(1001);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onFailure(String msg) {
        if (null != callback) {
            callback.onFailure(msg);
        }
    }

}
