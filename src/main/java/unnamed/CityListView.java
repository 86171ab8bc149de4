/*
 * View contract for showing a list of cities and hiding the loading indicator.
 */
package unnamed;

import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.List;

/**
 * 城市选择列表
 */
public interface CityListView{

    void showCityList( List<CityBean> mCities);

    void hideLoading();
}
