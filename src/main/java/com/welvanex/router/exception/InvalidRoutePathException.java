/*
 * Checked exception whose message quotes a route path rejected as invalid.
 */
package com.welvanex.router.exception;

public class InvalidRoutePathException extends Exception {

    public InvalidRoutePathException(String path) {
        super(String.format("Invalid route path %s", path));
    }
}
