/*
 * Base Rx subscriber that passes each item to onSuccess and turns any error into a user-facing
 * message for onFailure; completion does nothing.
 */
package unnamed;

import java.net.SocketTimeoutException;

import rx.Subscriber;

public abstract class ResultSubscriber<T> extends Subscriber<T> {
    public ResultSubscriber() {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Only SocketTimeoutException gets the timeout message; every other error gets this
        // generic one, and its details are only printed.
        String errorMsg = "请求失败，请稍候重试";
        if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时,请检查网络";
        }
        e.printStackTrace();
        onFailure(errorMsg);
    }


    @Override
    public void onNext(T object) {
        onSuccess(object);
    }

    public abstract void onSuccess(T object);

    public abstract void onFailure(String errorMsg);
}
