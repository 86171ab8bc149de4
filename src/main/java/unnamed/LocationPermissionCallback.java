/*
 * Passes the PermissionUtils answer to the map activity it was built for, reading the activity's
 * locationClient field when the answer arrives rather than when the request was made.
 */
package unnamed;

import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.base.BaseMapActivity;

/**
 * Location permission answer of BaseMapActivity.activate: starts the location client once the
 * permission is granted, otherwise tells the user it is missing.
 */
public class LocationPermissionCallback implements PermissionUtils.PermissionCallback {
    final BaseMapActivity activity;

    public LocationPermissionCallback(BaseMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        // deactivate may have dropped the client while the request was open.
        if (activity.locationClient != null) {
            activity.locationClient.startLocation();
        }
    }

    @Override
    public void onDenied() {
        // Only a toast is shown; the location client is not started.
        ToastUtils.show(R.string.app_permission_location_not_agreen);
    }
}
