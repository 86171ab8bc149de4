/*
 * Forwards content or bitmap shares to SocialShare with the platform's code. Any message the call
 * returns is shown as a toast while the activity is still held.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import socialshare.SocialShare;

/**
 * Shares text or an image to WeChat (1), WeChat moments (0), Sina (3) or QQ (4) through the
 * social-share SDK, and tells the user when a share was not done.
 */
public class ShareManager implements ShareHandler {
    private Activity activity;

    public ShareManager(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void share(ShareContent content, CodeLabel platform) {
        // A null return shows nothing.
        report(SocialShare.share(platform.getCode(), content));
    }

    public void share(Bitmap image, CodeLabel platform) {
        report(SocialShare.share(platform.getCode(), image));
    }

    /** The SDK gets platform results through the host activity; its stand-in opens none. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
        // After release, report no longer shows messages, because it checks activity.
        activity = null;
    }

    private void report(String notDoneReason) {
        if (activity != null && notDoneReason != null) {
            ToastUtils.show(notDoneReason);
        }
    }
}
