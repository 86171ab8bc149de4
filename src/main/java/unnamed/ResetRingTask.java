/*
 * Posted by RingCodeCallback 3000 ms after a successful ring; it restores the control through the
 * adapter's shared widget fields as they stand when it runs.
 */
package unnamed;

import android.view.View;

import com.welvanex.maplibrary.R;

class ResetRingTask implements Runnable {
    final RingCodeCallback callback;

    ResetRingTask(RingCodeCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.adapter.dots.stop();
        callback.holder.adapter.dots.setVisibility(View.GONE);
        callback.holder.adapter.ringLayout.setEnabled(true);
        callback.holder.adapter.ringLayout.setClickable(true);
        callback.holder.adapter.ringText.setText(ResourceUtils.getString(R.string.map_didong));
    }
}
