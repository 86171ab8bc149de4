/*
 * Factory returning a new io-to-main-thread transformer for use with compose.
 */
package unnamed;

import rx.Observable;

public class IoMainTransformers {
    public static <T> Observable.Transformer<T, T> ioMainTransformer(){
        return new IoMainTransformer<>();
    }
}
