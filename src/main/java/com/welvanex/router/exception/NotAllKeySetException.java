/*
 * Checked exception whose message names the route with keys left unset.
 */
package com.welvanex.router.exception;

public class NotAllKeySetException extends Exception {
    public NotAllKeySetException(String route) {
        super(String.format("Not all the key set in %s", route));
    }
}
