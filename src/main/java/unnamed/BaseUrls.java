/*
 * Compile-time constant base addresses; AppConstants joins them with paths to form page addresses,
 * and they are inlined wherever they are used.
 */
package unnamed;

/**
 * Base URLs grouped by purpose. All seven hold the same host, so each must be edited on its own to
 * differ.
 */
public class BaseUrls {
    public static final String defaultBaseUrl = "https://www.baidu.com";
    public static final String loginBaseUrl = "https://www.baidu.com";
    public static final String uploadBaseUrl = "https://www.baidu.com";
    public static final String downloadBaseUrl = "https://www.baidu.com";
    public static final String payBaseUrl = "https://www.baidu.com";
    public static final String shareBaseUrl = "https://www.baidu.com";
    public static final String webBaseUrl = "https://www.baidu.com";
}
