/*
 * Rx transformer that subscribes to the source on the io scheduler and delivers its events on the
 * Android main thread.
 */
package unnamed;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

final class IoMainTransformer<T> implements Observable.Transformer<T, T> {
    public Observable<T> call(Observable<T> tObservable) {
        return tObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
