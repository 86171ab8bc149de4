/*
 * Declares the request for the short-lived access token that the storage uploads use, returned as
 * a wrapped OssTokenInfo.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.OssTokenInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public interface OssApi {
    /**
     * 获取短期有效的accessToke
     */
    Observable<RespResult<OssTokenInfo>> getOssToken(Map<String, String> parameters);

}
