/*
 * Payment method codes and their display names. Code 1 is Alipay, codes 2 and 6 are both WeChat
 * Pay, and any other code gets an empty name.
 */
package unnamed;

public class  PayTypes {

    public static final int TYPE_ALIPAY = 1;

    public static final int TYPE_WECHAT = 2;

    public static final int TYPE_WECHAT_NATIVE = 6;



    /*支付方式的显示名称*/
    public static String getPayTypeName(int payType) {
        String name = "";
        if (TYPE_ALIPAY == payType) {
            name = "支付宝";
        } else if (TYPE_WECHAT_NATIVE == payType || TYPE_WECHAT == payType) {
            name = "微信支付";
        }
        return name;
    }
}
