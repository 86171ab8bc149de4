/*
 * Maps animation time to a jump height that starts at 0, peaks at 0.5 at the midpoint and returns
 * to 0 at the end.
 */
package unnamed;

import android.view.animation.Interpolator;

import com.welvanex.maplibrary.base.BaseMapActivity;

/**
 * Marker jump: rises over the first half, then falls back with a bounce-like ease.
 */
public class BounceInterpolator implements Interpolator {
    public BounceInterpolator(BaseMapActivity activity) {
    }

    @Override
    public float getInterpolation(float input) {
        // Examples: an input of 0.25 gives 0.5-2*0.0625=0.375; 0.6 gives 0.5-sqrt(0.1*0.9)=0.2 and
        // 0.75 gives about 0.067, so the fall drops fast and then eases to 0 at 1.
        if (input <= 0.5f) {
            return (float) (0.5f - 2 * (0.5 - input) * (0.5 - input));
        }
        return (float) (0.5f - Math.sqrt((input - 0.5f) * (1.5f - input)));
    }
}
