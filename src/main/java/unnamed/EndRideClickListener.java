/*
 * Dialog button handler created by PauseParkListener that ends the ride. It makes sure
 * PauseParkActivity has a route detail, sends event 2010, and opens RideOverActivity with that
 * detail. Unlike the continue handler, it does not finish the activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.ui.activity.PauseParkActivity;
import com.welvanex.maplibrary.ui.activity.RideOverActivity;

class EndRideClickListener implements DialogInterface.OnClickListener {
    final PauseParkListener parent;

    EndRideClickListener(PauseParkListener pauseParkListener) {
        this.parent = pauseParkListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When there is no route detail, one is filled in from the order state, which must then be
        // non-null.
        if (PauseParkActivity.getRouteDetail(this.parent.activity) == null) {
            PauseParkActivity.setRouteDetail(this.parent.activity, new RouteDetailBean());
            PauseParkActivity.getRouteDetail(this.parent.activity).setBikeCode(PauseParkActivity.getOrderState(this.parent.activity).getBikeCode());
            PauseParkActivity.getRouteDetail(this.parent.activity).setOrderId(PauseParkActivity.getOrderState(this.parent.activity).getOrderId());
            PauseParkActivity.getRouteDetail(this.parent.activity).setPrice(PauseParkActivity.getOrderState(this.parent.activity).getPrice());
            // The time text joins distance and minutes: a distance of 2.5 and a time of 12 give
            // "2.5千米+12分钟".
            PauseParkActivity.getRouteDetail(this.parent.activity).setMobiledTime(PauseParkActivity.getOrderState(this.parent.activity).getRidingDistance() + "千米+" + PauseParkActivity.getOrderState(this.parent.activity).getMobiledTime() + "分钟");
            PauseParkActivity.getRouteDetail(this.parent.activity).setPriceDesc(PauseParkActivity.getOrderState(this.parent.activity).getPriceDesc());
        }
        PauseParkActivity.sendEvent(this.parent.activity, 2010);
        // The detail is read back from the activity, so the bean built above is the one passed
        // when the original was null.
        RideOverActivity.startWithRoute(this.parent.activity, PauseParkActivity.getRouteDetail(this.parent.activity));
    }
}
