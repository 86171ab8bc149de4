/*
 * Dialog button handler created by PauseParkListener that resumes riding. It builds an
 * OrderStateBean, sends event 2009 with that bean, and then closes PauseParkActivity.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;

class ContinueRideClickListener implements DialogInterface.OnClickListener {
    final PauseParkListener parent;

    ContinueRideClickListener(PauseParkListener pauseParkListener) {
        this.parent = pauseParkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderStateBean orderState = new OrderStateBean();
        // The order state is used when it is present. Otherwise the route detail supplies the
        // value, so at least one of the two must be non-null. The same rule applies to the order
        // id on the next line.
        orderState.setBikeCode(PauseParkActivity.getOrderState(this.parent.activity) != null ? PauseParkActivity.getOrderState(this.parent.activity).getBikeCode() : PauseParkActivity.getRouteDetail(this.parent.activity).getBikeCode());
        orderState.setOrderId(PauseParkActivity.getOrderState(this.parent.activity) != null ? PauseParkActivity.getOrderState(this.parent.activity).getOrderId() : PauseParkActivity.getRouteDetail(this.parent.activity).getOrderId());
        PauseParkActivity.sendEvent(this.parent.activity, 2009, orderState);
        this.parent.activity.finish();
    }
}
