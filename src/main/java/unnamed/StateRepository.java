/*
 * Wraps two server queries, deposit state and real-name state, and sends each with
 * RequestSigner.commonParams() as its parameters. Each chain first runs the call through
 * IoMainTransformers and then unwraps the RespResult envelope with RespTransformers, so the
 * caller's subscriber gets only the bean or an error. The repository keeps no state beyond the
 * shared instance.
 */
package unnamed;

import com.welvanex.baselibrary.common.bean.CertificateStateBean;
import com.welvanex.baselibrary.common.bean.DepositStateBean;
import com.welvanex.baselibrary.net.APIService;
import com.welvanex.baselibrary.net.RespResult;

/**
 * Fetches the user's deposit and real-name state; each result goes to the subscriber the caller passes.
 */
public class StateRepository {

    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    private static StateRepository instance;

    public static StateRepository getInstance() {
        if (instance == null) {
            synchronized (StateRepository.class) {
                instance = new StateRepository();
            }
        }
        return instance;
    }

    /**
     * 获取押金状态
     */
    public void fetchDepositState(ResultSubscriber<DepositStateBean> subscriber) {
        // unwrapResult comes last because it changes the element type from RespResult to the bean
        // type that the subscriber takes.
        RetrofitClient.createService(APIService.class)
                .getDepositState(RequestSigner.commonParams())
                .compose(IoMainTransformers.<RespResult<DepositStateBean>>ioMainTransformer())
                .compose(RespTransformers.<DepositStateBean>unwrapResult())
                .subscribe(subscriber);
    }

    /**
     * 获取实名认证状态
     */
    public void fetchCertificateState(ResultSubscriber<CertificateStateBean> subscriber) {
        RetrofitClient.createService(APIService.class)
                .getCertificateState(RequestSigner.commonParams())
                .compose(IoMainTransformers.<RespResult<CertificateStateBean>>ioMainTransformer())
                .compose(RespTransformers.<CertificateStateBean>unwrapResult())
                .subscribe(subscriber);
    }
}
