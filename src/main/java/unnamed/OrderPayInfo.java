/*
 * Gson-bound payment data for one order: its id from order_id, its amount from money, and a
 * payType code. PayManager compares payType with TYPE_TRIP to choose between Alipay and WeChat
 * Pay.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class OrderPayInfo {

    public static final int TYPE_TRIP = 1; // 行程支付

    public static final int TYPE_DEPOSIT = 2; // 押金充值

    private int payType;

    @SerializedName(value = "order_id")
    private String orderId;

    @SerializedName(value = "money")
    private float money;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
