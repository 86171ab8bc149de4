/*
 * Builds the string map for a payment-detail request, adding the device's local IP as
 * spbillCreateIP. It then passes the map through RequestSigner's addTokenParams.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class PayParamsBuilder extends RequestSigner {

    public static Map<String, String> buildParams(int orderType, String orderId, int payType, float money, String orderName) {
        Map<String, String> params = new HashMap<>();

        // Concatenating with "" turns each value into text, so a null orderId or orderName becomes
        // "null".
        params.put("orderType", orderType + "");
        params.put("orderId", orderId + "");
        params.put("payType", payType + "");
        params.put("money", money + "");
        params.put("orderName", orderName + "");
        params.put("spbillCreateIP", IpAddressUtil.getLocalIp(AppContext.getContext()));

        return addTokenParams(params);
    }

}
