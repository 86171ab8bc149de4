/*
 * Click handler that finishes SetNickActivity without setting a result, so the caller receives
 * RESULT_CANCELED and no nickname.
 */
package unnamed;

import android.view.View;

import com.welvanex.accountlibrary.ui.activity.SetNickActivity;

public class SetNickCancelListener implements View.OnClickListener {
    final SetNickActivity activity;

    public SetNickCancelListener(SetNickActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }

}
