/*
 * Answers the page's bridge call by showing an alert dialog with the page's data as the phone
 * number. Cancel goes to NoOpDialogListener, and the dial button goes to CallPhoneDialogListener
 * with that number.
 */
package unnamed;

import com.welvanex.baselibrary.ui.fragment.WebViewFragment;
import com.welvanex.jsbridgelibrary.WVJBWebView;

/**
 * "callPhone": the page passes a phone number, which opens the hotline dialog.
 */
public class WebDataHandler implements WVJBWebView.WVJBHandler {

    final WebViewFragment fragment;

    public WebDataHandler(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void request(Object data, WVJBWebView.WVJBResponseCallback callback) {
        if (data != null) {
            String phone = String.valueOf(data);
            DialogUtils.showAlertDialog("客服热线", phone, "取消", "拨号",
                    new NoOpDialogListener(fragment), new CallPhoneDialogListener(fragment, phone));
        }
        // Answered with null in every case, also when data is null and no dialog opens, so the
        // page's call always completes.
        callback.callback(null);
    }
}
