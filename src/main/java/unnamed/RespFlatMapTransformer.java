/*
 * Rx transformer that unwraps a stream of RespResult into their data by flat-mapping each through
 * RespResultMapper.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

import rx.Observable;

final class RespFlatMapTransformer<T> implements Observable.Transformer<RespResult<T>, T> {
    @Override
    public Observable<T> call(Observable<RespResult<T>> tObservable) {
        return tObservable.flatMap(new RespResultMapper<T>(this));
    }
}
