/*
 * Implements the deposit requests by getting an APIService from RetrofitClient.createService and
 * calling the method of the same name with the parameter map unchanged.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.DepositInfo;
import com.welvanex.accountlibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public class DepositApiClient implements DepositApi {

    @Override
    public Observable<RespResult<DepositInfo>> getDepositState(Map<String, String> parameters) {
        // createService is called again on every request, and this class keeps no service or other
        // state between calls.
        return RetrofitClient.createService(APIService.class).
                getDepositState(parameters);
    }

    @Override
    public Observable<RespResult> returnDeposit(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class).
                returnDeposit(parameters);
    }
}
