package socialshare;

/**
 * Stand-in for the social-share SDK (Umeng share to WeChat, WeChat moments, Sina Weibo, QQ), which
 * can't be had here: no platform is reachable, so every share is reported as not done, with the
 * reason naming the platform asked for.
 */
public class SocialShare {
    /** Platform codes as the app passes them. */
    public static final int WEIXIN_CIRCLE = 0;
    public static final int WEIXIN = 1;
    public static final int SINA = 3;
    public static final int QQ = 4;

    /**
     * Tries to share the content (text card or image) to the platform. Returns null when the share
     * was done, else the reason it was not.
     */
    public static String share(int platform, Object content) {
        return "分享未完成：无法连接" + platformName(platform);
    }

    public static String platformName(int platform) {
        switch (platform) {
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case WEIXIN:
                return "微信";
            case SINA:
                return "新浪微博";
            case QQ:
                return "QQ";
            default:
                return "分享平台(" + platform + ")";
        }
    }
}
