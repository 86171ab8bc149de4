/*
 * Maps one RespResult to an Observable: STATUS_OK emits the data once, STATUS_ERROR completes with
 * no item, and any other status fails with a RespException.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.baselibrary.net.exception.RespException;

import rx.Observable;
import rx.functions.Func1;

class RespResultMapper<T> implements Func1<RespResult<T>, Observable<T>> {
    final RespFlatMapTransformer<T> transformer;

    RespResultMapper(RespFlatMapTransformer<T> transformer) {
        this.transformer = transformer;
    }

    @Override
    public Observable<T> call(RespResult<T> result) {
        // With STATUS_ERROR, a ResultSubscriber gets only onCompleted, so neither onSuccess nor
        // onFailure runs.
        return (result.getStatus() == RespResult.STATUS_OK) ?
                RespTransformers.just(result.getData()) :
                result.getStatus() == RespResult.STATUS_ERROR ? Observable.<T>empty() :
                        Observable.<T>error(new RespException(result.getStatus(), result.getMsg()));
    }
}
