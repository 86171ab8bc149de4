/*
 * Grants runtime permissions without code in the host activity. Each requested permission is
 * checked first, and if all are held the callback fires at once. Otherwise only the missing ones
 * go to a headless RequestFragment added under a fixed tag. The fragment asks the system in
 * onCreate, folds the results into one granted or denied answer, removes itself and then calls the
 * callback exactly once.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission helper. Permissions already held answer at once; the others are asked for
 * through a headless fragment, so the host activity needs no onRequestPermissionsResult code.
 */
public class PermissionUtils {
    private static final String FRAGMENT_TAG = "permission_request";
    private static final int REQUEST_CODE = 0x51;

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * An empty permissions array leaves missing empty, so onGranted fires immediately.
     */
    public static void requestPermissions(FragmentActivity activity, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = missing.toArray(new String[missing.size()]);
        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /**
     * Asks once when created and removes itself after the answer. A copy recreated by the system
     * has no callback and just removes itself.
     */
    public static class RequestFragment extends Fragment {
        /**
         * Set before the fragment is added and not saved with its state, so a recreated fragment
         * sees null here.
         */
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                removeSelf();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            // Starts false for an empty result array, so that case counts as denied; for example
            // results {GRANTED, DENIED} also end false.
            boolean granted = results.length > 0;
            for (int result : results) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // The callback is cleared before removal so that any repeated result is stopped by the
            // null check above, while the local copy still delivers this answer.
            PermissionCallback answer = callback;
            callback = null;
            removeSelf();
            if (granted) {
                answer.onGranted();
            } else {
                answer.onDenied();
            }
        }

        private void removeSelf() {
            // getFragmentManager is null once the fragment is detached, and then nothing is
            // removed.
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
