/*
 * Page callbacks that the bike map presenter and its subscribers drive.
 */
package unnamed;

import com.welvanex.maplibrary.bean.Mobile;

public interface BikeMapView extends PageView {
    void showSelectedMobile(Mobile mobile, int position);

    void showBikeTip(int type);
    void refreshView();
}
