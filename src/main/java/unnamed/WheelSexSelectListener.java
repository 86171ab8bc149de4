/*
 * Wheel listener that stores each selected index and value in the SexDialogHelper, where the
 * confirm button later reads them.
 */
package unnamed;

import com.welvanex.baselibrary.view.WheelView;

class WheelSexSelectListener extends WheelView.OnWheelViewListener {
    final SexDialogHelper helper;

    WheelSexSelectListener(SexDialogHelper helper) {
        this.helper = helper;
    }

    public void onSelected(int index, String value) {
        helper.selectedIndex = index;
        helper.selectedValue = value;
    }
}
