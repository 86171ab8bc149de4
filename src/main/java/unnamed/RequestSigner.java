/*
 * Puts the current session token into request parameter maps. It changes and returns the map it is
 * given rather than a copy.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the parameter builders: every request map carries the session token.
 */
public class RequestSigner {

    /**
     * Adds "token" (empty when not logged in) to the given map and returns that same map.
     */
    public static Map<String, String> addTokenParams(Map<String, String> params) {
        String token = UserSession.getInstance().getToken();
        // A null token becomes an empty string so the key is always present; an existing "token"
        // entry is overwritten.
        params.put("token", token == null ? "" : token);
        return params;
    }

    /** A new map holding only the token. */
    public static Map<String, String> commonParams() {
        return addTokenParams(new HashMap<String, String>());
    }
}
