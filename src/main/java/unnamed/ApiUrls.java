package unnamed;

/**
 * Base address of every Retrofit service. Read once when RetrofitClient builds its instance;
 * URLSelectorActivity replaces it when the environment is switched.
 */
public class ApiUrls {
    /**
     * The "bike.server.url" system property when set, else the stored environment choice.
     */
    public static String baseUrl = ServerUrlProvider.initialBaseUrl();
}
