/*
 * Updates the adapter's shared ring widgets with the result of a ring request.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.R;

class RingCodeCallback extends ResultSubscriber<RespResult> {

    final RingClickListener holder;

    RingCodeCallback(RingClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(RespResult bean) {
        // Blocks further taps and shows the dots while the bike rings; ResetRingTask restores the
        // control 3000 ms later.
        holder.adapter.ringLayout.setEnabled(false);
        holder.adapter.ringLayout.setClickable(false);
        holder.adapter.ringText.setText("\u5401");
        holder.adapter.dots.setVisibility(View.VISIBLE);

        // start is skipped when the dots are already playing, so a repeated success does not
        // restart them.
        boolean playing = holder.adapter.dots.isPlaying();
        if (!playing) {
            holder.adapter.dots.start();
        }

        holder.adapter.ringText.postDelayed(new ResetRingTask(this), 3000);
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(message);
        // On failure the control is restored at once instead of after a delay, and the ring
        // background drawable is applied again.
        holder.adapter.dots.stop();
        holder.adapter.dots.setVisibility(View.GONE);
        holder.adapter.ringLayout.setClickable(true);
        holder.adapter.ringLayout.setBackground(ResourceUtils.getDrawable(R.drawable.selector_button_ring));
        holder.adapter.ringText.setText(ResourceUtils.getString(R.string.map_didong));
    }
}
