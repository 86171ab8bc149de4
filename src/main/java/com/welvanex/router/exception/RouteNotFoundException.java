/*
 * Checked exception whose message names a route that could not be found.
 */
package com.welvanex.router.exception;

public class RouteNotFoundException extends Exception {

    public RouteNotFoundException(String route) {
        super(String.format("The route not found: %s", route));
    }
}
