/*
 * Requests the city list with the common request parameters, passes it through the shared
 * transformers that unwrap the RespResult envelope, and hands the list to the view. A failure
 * never reaches the view as an error; the view gets an empty list instead.
 */
package unnamed;

import com.welvanex.baselibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.baselibrary.ui.weidge.citylist.CityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the cities the service runs in (mapapi/fetchCityList) for a CityListView.
 */
public class CityListPresenter {

    final CityListView view;

    public CityListPresenter(CityListView view) {
        this.view = view;
    }

    public void loadCities() {
        RetrofitClient.createService(APIService.class)
                .getCityList(RequestSigner.commonParams())
                .compose(IoMainTransformers.<RespResult<List<CityBean>>>ioMainTransformer())
                .compose(RespTransformers.<List<CityBean>>unwrapResult())
                .subscribe(new ResultSubscriber<List<CityBean>>() {
                    @Override
                    public void onSuccess(List<CityBean> cities) {
                        view.showCityList(cities);
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // No list: the screen falls back to the single-city view.
                        view.showCityList(new ArrayList<CityBean>());
                    }
                });
    }
}
