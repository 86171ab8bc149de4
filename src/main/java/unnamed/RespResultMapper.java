package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.baselibrary.net.exception.RespException;

import rx.Observable;
import rx.functions.Func1;

class RespResultMapper<T> implements Func1<RespResult<T>, Observable<T>> {
    final RespFlatMapTransformer<T> tTransformer;

    RespResultMapper(RespFlatMapTransformer<T> tTransformer1) {
        tTransformer = tTransformer1;
    }

    @Override
    public Observable<T> call(RespResult<T> tResultBean) {
        // STATUS_OK emits the data and completes. STATUS_ERROR completes without calling onNext.
        // Any other status becomes a RespException carrying the status and message.
        return (tResultBean.getStatus() == RespResult.STATUS_OK) ?
                RespTransformers.just(tResultBean.getData()) :
                tResultBean.getStatus() == RespResult.STATUS_ERROR ? Observable.<T>empty() :
                        Observable.<T>error(new RespException(tResultBean.getStatus(), tResultBean.getMsg()));
    }
}
