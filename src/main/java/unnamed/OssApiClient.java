/*
 * Gets the storage token through RetrofitClient's APIService, mapping getOssToken onto the
 * service's getOSSToken and passing the parameter map unchanged.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.OssTokenInfo;
import com.welvanex.accountlibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public class OssApiClient implements OssApi {

    @Override
    public Observable<RespResult<OssTokenInfo>> getOssToken(Map<String, String> parameters) {
        return RetrofitClient.createService(APIService.class).
                getOSSToken(parameters);
    }
}
