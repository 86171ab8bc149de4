/*
 * Runs the ride screen's server work with two separate timers. startRide sends the pause request,
 * and RideStartSubscriber then starts a one-second lock poll. That poll runs until
 * PauseBikeSubscriber sees the expected status or the retry limit is hit. queryOrderState(true)
 * shows the order state and starts a ten-second timer whose ticks query again with false. The
 * subscribers share orderState, unlockType and retryCount.
 */
package unnamed;

import com.welvanex.baselibrary.net.RespResult;
import java.util.Map;
import com.welvanex.maplibrary.bean.OrderStateBean;
import com.welvanex.maplibrary.bean.PauseBike;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RidePresenter implements ErrorAction {

	RideView view;
	OrderStateServiceImpl model;
	/**
	 * Order state from the last pause reply. It is handed back to the view when the lock poll
	 * succeeds.
	 */
	OrderStateBean orderState;
	int unlockType;
	private Subscription pollSubscription;
	private Subscription lockSubscription;

	public RidePresenter(RideView view) {
		this.view = view;
		model = new OrderStateServiceImpl();
	}

	@Override
	public void call(Object throwable) {
		onError((Throwable) throwable);
	}

	public void onError(Throwable e) {

	}


	public void startRide(String bikeCode, String orderId) {
		Map<String, String> param = BikeRequestParams.orderBikeParams(bikeCode, orderId);
		model.pausePark(param)
		.compose(IoMainTransformers.<RespResult<OrderStateBean>>ioMainTransformer())
		.compose(RespTransformers.<OrderStateBean>unwrapResult())
		.subscribe(new RideStartSubscriber(this));
	}

	public void startPolling() {
		stopPolling();
		// The ticks are not moved to the main thread here. Each tick only starts a query, and that
		// reply goes through the io/main transformer.
		pollSubscription = Observable.interval(10, TimeUnit.SECONDS)
		.subscribe(new RideTimerSubscriber(this));
	}

	public void queryOrderState(boolean autoRefresh) {
		Map<String, String> param = BikeRequestParams.commonParams();
		model.getOrderState(param)
		.compose(IoMainTransformers.<RespResult<OrderStateBean>>ioMainTransformer())
		.compose(RespTransformers.<OrderStateBean>unwrapResult())
		.subscribe(new RideStateSubscriber(this, autoRefresh));
	}

	/**
	 * Lock-status queries in the current poll. It is reset on success, failure or timeout, not
	 * when a poll starts.
	 */
	int retryCount = 0;

	public void startLockPolling(String bikeCode, int unlockType) {
		this.unlockType = unlockType;
		stopLockPolling();
		lockSubscription = Observable.interval(1, TimeUnit.SECONDS)
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new RideLockSubscriber(this, bikeCode));
	}

	/**
	 * unlockType 1 - 临时停车关锁
	 * 2 - 继续骑行开锁
	 */

	public void pollLockState(String bikeCode) {
		// The count passes 15 only after 16 queries. So the 17th one-second tick resets the count,
		// stops polling and shows the failure toast for the current unlockType.
		if (retryCount > 15) {
			retryCount = 0;
			stopLockPolling();
			// dismiss progress
			view.dismissLoading();
			// show error
			if (unlockType == 1) {
				view.showToastMessage("临时停车关锁失败,请重试");
			} else {
				view.showToastMessage("继续骑行开锁失败,请重试");
			}
		} else {
			retryCount ++;
			Map<String, String> param = BikeRequestParams.bikeCodeParams(bikeCode);
			// Each tick sends a new query without waiting for the previous reply.
			model.getBikeStatus(param)
			.compose(IoMainTransformers.<RespResult<PauseBike>>ioMainTransformer())
			.compose(RespTransformers.<PauseBike>unwrapResult())
			.subscribe(new PauseBikeSubscriber(this));
		}
	}

	public void stopPolling() {
		if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
			pollSubscription.unsubscribe();
			pollSubscription = null;
		}
	}

	public void stopLockPolling() {
		if (lockSubscription != null && !lockSubscription.isUnsubscribed()) {
			lockSubscription.unsubscribe();
			lockSubscription = null;
		}
	}




}
