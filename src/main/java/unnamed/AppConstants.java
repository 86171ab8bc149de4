/*
 * Holds constants shared across screens: intent extra keys, SharedPreferences keys, broadcast
 * actions, push state codes, app-link URIs and web page addresses, plus two mutable static flags.
 * The web and share addresses are built from BaseUrls, whose fields are compile-time constants, so
 * they do not follow a runtime change of ApiUrls.baseUrl.
 */
package unnamed;

/**
 * App-wide keys, extras, app links and web page addresses.
 */
public class AppConstants {

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * WeChat Pay's last result code, set by WXPayEntryActivity and read by BasePayActivity.onResume;
     * 100 while no result is pending.
     */
    public static int wechatPayResult = 100;

    /** Debug switch: QA server by default and the server selector / web debugging enabled. */
    public static boolean debugMode = false;

    // Intent extras
    public static final String depositStateExtra = "extra_deposit_state";
    public static final String depositResExtra = "extra_deposit_res";
    /**
     * Extra keys pair a sender with a receiver; both sides must use the same constant, or the
     * receiver reads null.
     */
    public static final String loginFromExtra = "extra_login_from";
    public static final String userInfoExtra = "extra_user_info";
    public static final String cityNameKey = "extra_city_name";
    public static final String searchTypeExtra = "extra_search_type";
    public static final String userAddressBackgroundExtra = "extra_useraddress_background";
    public static final String adImageExtra = "extra_ad_image";
    public static final String pushOpenStateExtra = "extra_push_open_state";
    /**
     * openBikeBeanExtra and openBikeExtra are different keys, so a value put under one is not
     * found under the other.
     */
    public static final String openBikeBeanExtra = "extra_open_bike_bean";
    public static final String bikeListExtra = "extra_bike_list";
    public static final String bikeFirstPositionExtra = "extra_bike_first_position";
    public static final String openBikeExtra = "extra_open_bike";
    public static final String orderNumExtra = "extra_order_num";
    /**
     * The pause-park status and detail travel under separate keys and are read separately.
     */
    public static final String pauseParkStatusExtra = "extra_pausepark_status";
    public static final String pauseParkDetailExtra = "extra_pausepark_detail";

    // Preference keys (KEY_CITY / KEY_CURRENT_ADDRESS are the writers' names of the same keys)
    public static final String phoneKey = "sp_phone";
    /**
     * Changing a key's text leaves values saved under the old text unread.
     */
    public static final String clientIdKey = "sp_client_id";
    public static final String currentCityKey = "sp_current_city";
    /**
     * Alias of currentCityKey, so reads and writes through either name use the same preference.
     */
    public static final String KEY_CITY = currentCityKey;
    public static final String currentLocationKey = "sp_current_location";
    /**
     * Alias of currentLocationKey; writers using KEY_CURRENT_ADDRESS and readers using
     * currentLocationKey share one value.
     */
    public static final String KEY_CURRENT_ADDRESS = currentLocationKey;

    // Broadcast actions
    public static final String openBikeAction = "com.welvanex.bike.action.OPEN_BIKE";
    /**
     * Receivers match broadcast actions by exact string, so sender and receiver must both use
     * these constants.
     */
    public static final String pauseParkAction = "com.welvanex.bike.action.PAUSE_PARK";

    // Push states: 6 = lock operation failed, 8 = default pause-park state
    public static final int lockFailedState = 6;
    /**
     * Pushed states are compared against these numbers by value, so changing a number here changes
     * which pushes match.
     */
    public static final int defaultPauseParkState = 8;

    // App links (manifest intent filters: scheme "bike", hosts map/user/order)
    public static final String mapMainScheme = "bike://map/main";
    /**
     * Must match the manifest intent filters; changing a host or path here alone stops the link
     * from resolving.
     */
    public static final String userCenterScheme = "bike://user/center";
    public static final String orderListScheme = "bike://order/list";

    // Web pages
    public static final String contactUrl = BaseUrls.webBaseUrl + "/about/contact";
    /**
     * Each page address is a compile-time constant and is inlined into the classes that use it, so
     * changing BaseUrls requires those callers to be recompiled.
     */
    public static final String versionUrl = BaseUrls.webBaseUrl + "/about/version";
    public static final String userAgreementUrl = BaseUrls.webBaseUrl + "/agreement";
    public static final String userLevelUrl = BaseUrls.webBaseUrl + "/help/user-level";
    public static final String rechargeLevelUrl = BaseUrls.webBaseUrl + "/help/recharge-level";
    public static final String depositNoteUrl = BaseUrls.webBaseUrl + "/help/deposit";
    public static final String userGuideUrl = BaseUrls.webBaseUrl + "/help/guide";
    public static final String customerServiceUrl = BaseUrls.webBaseUrl + "/help/service";
    /**
     * Built on shareBaseUrl rather than webBaseUrl, so the site address follows the share host.
     */
    public static final String websiteUrl = BaseUrls.shareBaseUrl + "/";
    public static final String shareBackgroundUrl = BaseUrls.shareBaseUrl + "/images/share_bg.png";
    /**
     * Built on webBaseUrl even though it is an image, unlike the share background, which is built
     * on shareBaseUrl.
     */
    public static final String locationQrCodeUrl = BaseUrls.webBaseUrl + "/images/qrcode_location.png";
}
