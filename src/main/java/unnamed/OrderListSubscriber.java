/*
 * Shows the order list when it has at least one entry. A null or empty list, and any failure, show
 * the empty state instead.
 */
package unnamed;

class OrderListSubscriber extends ResultSubscriber<OrderListData> {
		final OrderListPresenter presenter;

		OrderListSubscriber(OrderListPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public void onSuccess(OrderListData orderListData) {
			if (orderListData.getOrderList() != null && orderListData.getOrderList().size() > 0) {
				presenter.view.showOrders(orderListData.getOrderList());
			} else {
				presenter.view.showEmpty();
			}

		}

		@Override
		public void onFailure(String message) {
			presenter.view.showEmpty();
		}
	}
