/*
 * Acts on the CALL_PHONE permission result: when granted it dials the number held in the help
 * activity's text, reached through the listener chain; when denied it shows a toast.
 */
package unnamed;

import com.welvanex.baselibrary.R;

class CallPermissionCallback implements PermissionUtils.PermissionCallback {
    final CallDialogListener owner;

    CallPermissionCallback(CallDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        StringUtils.callPhone(owner.owner.activity, owner.owner.activity.text);
    }

    @Override
    public void onDenied() {
        ToastUtils.show(R.string.app_permission_callphone_not_agreen);
    }
}
