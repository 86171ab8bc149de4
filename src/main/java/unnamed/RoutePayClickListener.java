/*
 * Dialog button handler that opens the payment screen for a route, converting it with
 * RouteFinishMapper when tapped; the button index is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.maplibrary.bean.RouteDetailBean;
import com.welvanex.maplibrary.ui.activity.OrderPayActivity;
import com.welvanex.maplibrary.ui.fragment.MapFloatFragment;

public class RoutePayClickListener implements DialogInterface.OnClickListener {
    final MapFloatFragment fragment;
    final RouteDetailBean route;

    public RoutePayClickListener(MapFloatFragment fragment, RouteDetailBean route) {
        this.fragment = fragment;
        this.route = route;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        OrderPayActivity.start(fragment.getActivity(), RouteFinishMapper.getInstance().convertDetail(route));
    }
}
