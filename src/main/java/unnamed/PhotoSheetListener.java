/*
 * Acts on the choice made in the user-info photo sheet by launching the camera or the gallery for
 * UserInfoActivity, whose onActivityResult then gets request code 103 or 2.
 */
package unnamed;

import com.welvanex.accountlibrary.ui.activity.UserInfoActivity;
import com.welvanex.baselibrary.view.NormalSheetView;

public class PhotoSheetListener implements NormalSheetView.OnSheetItemListener {
    final UserInfoActivity activity;
    final NormalSheetView sheetView;

    public PhotoSheetListener(UserInfoActivity activity, NormalSheetView sheetView) {
        this.activity = activity;
        this.sheetView = sheetView;
    }

    public void onCancel() {
    }

    /**
     * Position 0 takes a photo into headImagePath. Any other position picks an existing photo.
     */
    public void onItemClick(String text, int position) {
        if (position == 0) {
            // headImagePath is read from the activity at click time, so the camera writes to its
            // current value.
            PhotoPicker.getInstance().takePhoto(activity, activity.headImagePath);
        } else {
            PhotoPicker.getInstance().pickPhoto(activity);
        }
        // The sheet is dismissed after either choice.
        sheetView.getmBottomSheetLayout().dismissSheet();
    }

}
