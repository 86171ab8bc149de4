package unnamed;

import java.util.Map;

import rx.functions.Action1;

class AlipayResultAction implements Action1 {

    final AlipayPayTask task;

    AlipayResultAction(AlipayPayTask task) {
        this.task = task;
    }

    @Override
    public void call(Object o) {
        // Raw Action1, so the value is cast to the map that payV2 returns.
        handleResult((Map<String, String>) o);
    }

    public void handleResult(Map<String, String> result) {
        AlipayPayResult payResult = new AlipayPayResult(result);
        String resultInfo = payResult.getResult();
        String resultStatus = payResult.getResultStatus();
        String memo = payResult.getMemo();
        // Without a callback set on the manager, the result is dropped. Arguments go in the order
        // status, memo, info.
        if (task.alipayManager.callback != null) {
            task.alipayManager.callback.onResult(resultStatus, memo, resultInfo);
        }
    }
}
