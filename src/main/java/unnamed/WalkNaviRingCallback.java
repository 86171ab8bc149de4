/*
 * Drives the ring button of WalkNaviClickListener's activity from the result of a ring request.
 * Success locks llRing, changes tvRing's label, shows and starts the tvDots animation, and
 * schedules ResetButtonTask 3000 ms later on tvRing. Failure shows the message, stops and hides
 * the dots, makes tvRing clickable and restores the button's background and label.
 */
package unnamed;

import android.view.View;

import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.R;

/**
 * Handles the ring result for WalkNaviClickListener's activity. On success the ring button stays
 * locked for 3000 ms, then ResetButtonTask restores it.
 */
class WalkNaviRingCallback extends ResultSubscriber<RespResult> {

    /**
     * Gives access to the activity's llRing, tvRing and tvDots views.
     */
    final WalkNaviClickListener holder;

    WalkNaviRingCallback(WalkNaviClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(RespResult bean) {
        // Both flags are cleared so taps during the lock cannot send another ring request.
        holder.activity.llRing.setEnabled(false);
        holder.activity.llRing.setClickable(false);
        holder.activity.tvRing.setText("\u5401");
        holder.activity.tvDots.setVisibility(View.VISIBLE);

        // Start the dots only when they are not already playing, so a repeated success does not
        // restart the animation.
        boolean playing = holder.activity.tvDots.isPlaying();
        if (!playing) {
            holder.activity.tvDots.start();
        }

        // Posting on tvRing runs the reset on the main thread; ResetButtonTask gets this callback
        // so it can reach the views.
        holder.activity.tvRing.postDelayed(new ResetButtonTask(this), 3000);
    }

    @Override
    public void onFailure(String message) {
        ToastUtils.show(message);
        // The dots are stopped before they are hidden, so the animation does not keep running out
        // of sight.
        holder.activity.tvDots.stop();
        holder.activity.tvDots.setVisibility(View.GONE);
        holder.activity.tvRing.setClickable(true);
        holder.activity.llRing.setBackground(ResourceUtils.getDrawable(R.drawable.selector_button_ring));
        holder.activity.tvRing.setText(ResourceUtils.getString(R.string.map_didong));
    }
}
