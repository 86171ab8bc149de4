/*
 * Static helpers for Rx streams: a single-value Observable built on JustOnSubscribe, and the
 * transformer that unwraps RespResult data.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;

import rx.Observable;

public class RespTransformers {
	 static <T> Observable<T> just(final T value) {
        return Observable.create(new JustOnSubscribe<T>(value));
    }

    public static <T> Observable.Transformer<RespResult<T>, T> unwrapResult() {
        return new RespFlatMapTransformer<T>();
    }

}
