package unnamed;

public class AppConstants2 {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Not final, so any code can change it at runtime.
     */
    public static int DEFAULT_LIMIT = 100;
}
