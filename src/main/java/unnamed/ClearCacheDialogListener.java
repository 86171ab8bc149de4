/*
 * On confirmation of the clear-cache dialog, shows a message, clears the cache, writes the new
 * cache size into the settings row and calls dismissLoading.
 */
package unnamed;

import android.content.DialogInterface;

import com.welvanex.accountlibrary.ui.activity.SettingActivity;

public class ClearCacheDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public ClearCacheDialogListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.showErrorMessage("清除缓存中");
        // Clearing runs on the calling thread, so the size read on the next line already reflects
        // the cleared cache.
        StorageUtils.getInstance().clearCache();
        activity.clearCacheLayout.setSubTitle(StorageUtils.getInstance().getCacheSize(activity));
        activity.dismissLoading();
    }

}
