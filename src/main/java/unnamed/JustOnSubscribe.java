/*
 * Rx OnSubscribe that emits its stored value once and then completes, routing any exception thrown
 * by the subscriber's callbacks to onError.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;

final class JustOnSubscribe<T> implements Observable.OnSubscribe<T> {
    final T value;

    JustOnSubscribe(T value) {
        this.value = value;
    }

    public void call(Subscriber<? super T> subscriber) {
        try {
            subscriber.onNext(value);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(ex);
        }
    }
}
