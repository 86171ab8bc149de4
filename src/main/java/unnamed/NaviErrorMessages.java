/*
 * Maps a route-calculation error code to a fixed user-facing Chinese message through a switch.
 */
package unnamed;

/**
 * Text for the error codes of AMap navi route calculation (see
 * http://lbs.amap.com/api/android-navi-sdk/guide/tools/errorcode/).
 */
public class NaviErrorMessages {

    /**
     * Codes without a case, such as 0, 1, 5, 8, 9, negatives or anything above 20, fall to default
     * and get the same text as code 19. The result is never null, so callers can show it directly.
     */
    public static String getMessage(int errorCode) {
        switch (errorCode) {
            case 2:
                return "网络超时或网络失败,请检查网络是否通畅";
            case 3:
                return "路径规划起点经纬度不合法";
            case 4:
                return "协议解析错误";
            case 6:
                return "路径规划终点经纬度不合法";
            case 7:
                return "算路服务端编码失败";
            case 10:
                return "起点附近没有找到可行道路";
            case 11:
                return "终点附近没有找到可行道路";
            case 12:
                return "途经点附近没有找到可行道路";
            case 13:
                return "key鉴权失败";
            case 14:
                return "找不到对应的请求服务";
            case 15:
                return "请求服务不存在";
            case 16:
                return "无权限访问此服务";
            case 17:
                return "请求超出配额";
            case 18:
                return "请求参数非法";
            case 19:
                return "未知错误";
            case 20:
                return "起点、终点或途经点之间的距离太长";
            default:
                return "未知错误";
        }
    }
}
