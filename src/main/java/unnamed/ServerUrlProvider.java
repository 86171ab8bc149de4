/*
 * Resolves the API base URL. getBaseUrl picks a URL by environment type, and initialBaseUrl
 * decides at start-up from the system property, the saved preference or the debug default.
 * withSlash adds a trailing slash where one is missing.
 */
package unnamed;

import com.welvanex.baselibrary.ui.activity.URLSelectorActivity;

/**
 * Maps the URLSelectorActivity environment types to base URLs: 3 = production, 4 = QA.
 * The QA address is the "bike.server.url" system property (the test server); without it QA falls
 * back to production. Every result ends with "/" as Retrofit requires.
 */
public class ServerUrlProvider {
    public static final int TYPE_PRODUCTION = 3;
    public static final int TYPE_QA = 4;
    static final String SERVER_URL_PROPERTY = "bike.server.url";

    public static String getBaseUrl(int type) {
        String qaUrl = System.getProperty(SERVER_URL_PROPERTY);
        // Any type other than 4, or 4 without the property, gives the default URL; for example
        // types 3 and 7 both do.
        if (type == TYPE_QA && qaUrl != null && qaUrl.length() > 0) {
            return withSlash(qaUrl);
        }
        return withSlash(BaseUrls.defaultBaseUrl);
    }

    /**
     * Start-up value of ApiUrls.baseUrl: the system property, else the type URLSelectorActivity
     * stored (default as that screen picks it), else production.
     */
    static String initialBaseUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        if (url != null && url.length() > 0) {
            return withSlash(url);
        }
        // Without a context SpUtils cannot read preferences, so production is used.
        if (AppContext.getContext() != null) {
            return getBaseUrl(SpUtils.getInt(URLSelectorActivity.URL_TYPE_KEY, AppConstants.debugMode ? TYPE_QA : TYPE_PRODUCTION));
        }
        return getBaseUrl(TYPE_PRODUCTION);
    }

    private static String withSlash(String url) {
        // A value without a trailing slash gets one appended, and one that already ends in "/" is
        // returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }
}
