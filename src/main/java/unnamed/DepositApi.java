/*
 * Declares the two deposit requests. Each takes a caller-built parameter map and returns the
 * server's wrapped RespResult as an Observable.
 */
package unnamed;

import com.welvanex.accountlibrary.bean.DepositInfo;
import com.welvanex.baselibrary.net.RespResult;

import java.util.Map;

import rx.Observable;

public interface DepositApi {
    /**
     * 获取押金信息
     */
    Observable<RespResult<DepositInfo>> getDepositState(Map<String, String> parameters);

    /**
     * 退还押金
     */
    Observable<RespResult> returnDeposit(Map<String, String> parameters);

}
