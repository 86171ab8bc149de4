/*
 * Starts a WeChat Pay payment. The singleton registers the app with WeChat's API on creation. pay
 * checks that WeChat is installed, stores the activity, labels the order and asks the server for
 * prepay data. WechatPayCallback receives that data and, for mark 0, hands it to sendPayRequest.
 */
package unnamed;

import android.app.Activity;

import com.welvanex.paylibrary.R;
import com.welvanex.paylibrary.bean.PayBean;
import com.welvanex.paylibrary.net.APIService;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayManager {

    private static WechatPayManager instance;

    //APP与微信通信的openApi接口
    private IWXAPI wxApi;

    //触发微信支付的Activity
    Activity activity;

    private WechatPayManager() {
        // Registration happens once, when the singleton is built, before any pay call can send a
        // request.
        wxApi = WXAPIFactory.createWXAPI(AppContext.getContext(), AppConstants.WECHAT_APP_ID, false);
        wxApi.registerApp(AppConstants.WECHAT_APP_ID);
    }

    public static WechatPayManager getInstance() {
        if (instance == null) {
            synchronized (WechatPayManager.class) {
                instance = new WechatPayManager();
            }
        }
        return instance;
    }

    public void pay(OrderPayInfo orderInfo, int orderType, Activity activity) {
              /*确定当前手机上是否含有这个微信软件，如果没有就提醒用户这个软件不存在*/
        if (!wxApi.isWXAppInstalled()) {
            // Without WeChat installed, only this toast shows. The stored activity is left
            // unchanged and no request is made.
            ToastUtils.show( R.string.pay_not_install_wx );
        } else {
            // The activity is kept on the shared singleton so WechatPayCallback can dismiss
            // loading or finish it. Each pay call replaces it.
            this.activity = activity;
            String orderName = "";
            // orderType 1 is labelled as trip payment and 2 as deposit top-up. Any other type
            // sends an empty name.
            if (orderType == OrderPayInfo.TYPE_TRIP) {
                orderName = "行程支付";
            } else if (orderType == OrderPayInfo.TYPE_DEPOSIT) {
                orderName = "押金充值";
            }
            requestPrepayInfo(orderType, orderInfo, orderName);
        }
    }

    private void requestPrepayInfo(int orderType, OrderPayInfo orderInfo, String orderName) {
        RetrofitClient.createService(APIService.class)
                .fetchPaymentDetail(PayParamsBuilder.buildParams(orderType, orderInfo.getOrderId(), orderInfo.getPayType(), orderInfo.getMoney(), orderName))
                .compose(IoMainTransformers.ioMainTransformer())
                .compose(RespTransformers.<PayBean>unwrapResult())
                .subscribe(new  WechatPayCallback(this));
    }

    /**
     * Copies the seven prepay fields from the server's PayBean, sign included, into a PayReq
     * unchanged and hands it to WeChat.
     */
    final void sendPayRequest(PayBean payBean) {
        PayReq request = new PayReq();//构建微信支付的类
        request.appId = payBean.getAppId();
        request.partnerId = payBean.getPartnerId();   //商家ID
        request.prepayId = payBean.getPrepayId();  //预支付订单号
        request.nonceStr = payBean.getNonceStr();
        request.timeStamp = payBean.getTimeStamp();
        request.packageValue = payBean.getPackageName();
        request.sign = payBean.getSign();
        wxApi.sendReq(request);    //微信支付
    }
}
