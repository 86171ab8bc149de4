/*
 * Runs the bike unlock flow. unlock sends the confirm-open request, and ConfirmOpenSubscriber
 * reports the reply to the view. startPolling starts a two-second timer, and each tick asks the
 * server for the unlock status. The subscribers share retryCount and pollSubscription, and reset
 * or stop them once a status reply settles the outcome.
 */
package unnamed;

import com.welvanex.baselibrary.base.BaseActivity;
import com.welvanex.baselibrary.net.RespResult;
import com.welvanex.maplibrary.R;
import com.welvanex.maplibrary.bean.ConfirmOpenBikeBean;
import com.welvanex.maplibrary.bean.IsunlockBean;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class BikeUnlockPresenter implements ErrorAction {

    UnlockView view;
    BikeServiceImpl model;
    /**
     * Status queries sent in the current poll. The subscribers reset it on a final answer, and
     * pollUnlockResult resets it on timeout.
     */
    int retryCount = 0;

    public BikeUnlockPresenter(UnlockView view) {
        this.view = view;
        model = new BikeServiceImpl();
    }

    @Override
    public void call(Object throwable) {
        onError((Throwable) throwable);
    }

    public void onError(Throwable e) {

    }


    public void unlock(final String bikeCode) {
        ((BaseActivity)view.getContext()).showError(R.string.map_bike_open_ing);
        Map<String, String> param = BikeRequestParams.bikeCodeOnlyParams(bikeCode);
        model.confirmOpenBike(param).compose(IoMainTransformers.<RespResult<ConfirmOpenBikeBean>>ioMainTransformer())
                .compose(RespTransformers.<ConfirmOpenBikeBean>unwrapResult())
                .subscribe(new ConfirmOpenSubscriber(this, bikeCode));
    }

    private Subscription pollSubscription;

    public void startPolling(final String bikeCode) {
        // Stopping first keeps a single poll timer, so a second call restarts the timer instead of
        // running two.
        stopPolling();
        pollSubscription = Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UnlockPollSubscriber(this, bikeCode));
    }

    final void pollUnlockResult(final String bikeCode) {
        // The count passes 30 only after 31 queries. So the 32nd tick, about 64 seconds in, gives
        // up, resets the count and reports failure.
        if (retryCount > 30) {
            retryCount = 0;
            stopPolling();
            // dismiss progress
            view.dismissLoading();
            // show error
            view.showUnlockFailed();
        } else {
            retryCount ++;
            Map<String, String> param = BikeRequestParams.bikeCodeOnlyParams(bikeCode);
            // Each tick sends a new query without waiting for the last reply, so replies can
            // overlap.
            model.getUnlockStatus(param)
                    .compose(IoMainTransformers.<RespResult<IsunlockBean>>ioMainTransformer())
                    .compose(RespTransformers.<IsunlockBean>unwrapResult())
                    .subscribe(new UnlockResultSubscriber(this, bikeCode));
        }

    }

    public void stopPolling() {
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }
}
