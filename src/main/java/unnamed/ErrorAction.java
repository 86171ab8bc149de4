/*
 * Fixes Action1 to Object, so an error handler can be passed around under its own interface type.
 */
package unnamed;

/**
 * Error callback of the presenters (rx onError action).
 */
public interface ErrorAction extends rx.functions.Action1<Object> {
    @Override
    void call(Object error);
}
