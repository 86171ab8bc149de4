package unnamed;

import android.content.Context;

/**
 * Base of the presenters' view interfaces; implemented by BaseActivity and BaseFragment screens.
 */
public interface PageView extends BaseView {
    Context getContext();
}
