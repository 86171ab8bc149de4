/*
 * Builds request parameter maps and the User-Agent header. Each params method fills a fresh
 * HashMap with its fields, turning numbers into strings, and returns whatever addTokenParams from
 * RequestSigner makes of it. Every parameter set therefore goes through the same token step.
 */
package unnamed;

import com.welvanex.accountlibrary.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class RequestParams extends RequestSigner {

    public static Map<String, String> loginParams(String phone, String code) {
        Map<String, String> params = new HashMap();
        params.put("phone", phone);
        params.put("loginAuthCode", code);
        // If no client id was stored, receiveId is sent as an empty string instead of being left
        // out.
        params.put("receiveId", SpUtils.getString(AppConstants.clientIdKey, ""));
        return addTokenParams(params);
    }

    public static Map<String, String> phoneParams(String phone) {
        Map<String, String> params = new HashMap();
        params.put("phone", phone);
        return addTokenParams(params);
    }

    public static Map<String, String> baseParams2() {
        Map<String, String> params = new HashMap();
        params.put("a", "2");
        params.put("b", AppConfig.getInstance().versionCode + "");
        return addTokenParams(params);
    }

    public static Map<String, String> portraitParams(String url) {
        Map<String, String> params = new HashMap();
        params.put("portrait", url);
        return addTokenParams(params);
    }

    public static Map<String, String> sexParams(int sex) {
        Map<String, String> params = new HashMap();
        // The int becomes its decimal text, so 1 becomes "1".
        params.put("sex", sex + "");
        return addTokenParams(params);
    }

    public static Map<String, String> nickParams(String nick) {
        Map<String, String> params = new HashMap();
        params.put("nickName", nick);
        return addTokenParams(params);
    }

    public static Map<String, String> certParams(String name, String idCard) {
        Map<String, String> params = new HashMap();
        params.put("realName", name);
        params.put("idcard", idCard);
        return addTokenParams(params);
    }

    public static Map<String, String> headers() {
        Map<String, String> headers = new HashMap();
        // The agent reads model/manufacturer; app name/versionName; platform osVersion;
        // widthXheight/density.
        StringBuffer buffer = new StringBuffer().append(AppConfig.getModel()).append("/").append(AppConfig.getManufacturer()).append("; ").append(AppContext.getContext().getResources().getString(R.string.app_name)).append("/").append(AppConfig.getInstance().versionName).append("; ").append(AppConfig.getPlatform()).append(" ").append(AppConfig.getOsVersion()).append("; ").append(ScreenUtil.getScreenWidth() + "X" + ScreenUtil.getScreenHeight()).append("/").append(ScreenUtil.getDensity());
        try {
            // URL encoding turns spaces into '+' and turns '/' and ';' into %2F and %3B, so the
            // header holds only ASCII.
            headers.put("User-Agent", URLEncoder.encode(buffer.toString(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected. If it ran,
            // an empty map would be returned.
            e.printStackTrace();
        }
        return headers;
    }
}
