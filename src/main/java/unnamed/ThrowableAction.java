/*
 * Casts each error object to Throwable and passes it to handleError, which does nothing unless
 * overridden.
 */
package unnamed;

public class ThrowableAction implements ErrorAction {
    @Override
    public void call(Object e) {
        handleError((Throwable) e);
    }

    public void handleError(Throwable error) {
    }
}
