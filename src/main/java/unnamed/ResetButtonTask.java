/*
 * Restores the ring control on the activity reached through the WalkNaviRingCallback's holder: it
 * stops and hides the dots, re-enables the ring layout and resets its label.
 */
package unnamed;

import android.view.View;

import com.welvanex.maplibrary.R;

class ResetButtonTask implements Runnable {
    final WalkNaviRingCallback callback;

    ResetButtonTask(WalkNaviRingCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.activity.tvDots.stop();
        callback.holder.activity.tvDots.setVisibility(View.GONE);
        callback.holder.activity.llRing.setEnabled(true);
        callback.holder.activity.llRing.setClickable(true);
        callback.holder.activity.tvRing.setText(ResourceUtils.getString(R.string.map_didong));
    }
}
