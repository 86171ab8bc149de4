/*
 * Passes a ring request's success or failure straight to the subscriber given at construction.
 * When that subscriber is null, both outcomes are dropped.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

class RingCallback extends ResultSubscriber<RespResult> {

    final RingManager ringManager;
    final ResultSubscriber callback;

    RingCallback(RingManager ringManager, ResultSubscriber callback) {
        this.ringManager = ringManager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(RespResult respResult) {
        if (callback != null) {
            callback.onSuccess(respResult);
        }
    }

    @Override
    public void onFailure(String msg) {
        if (callback != null) {
            callback.onFailure(msg);
        }
    }
}
