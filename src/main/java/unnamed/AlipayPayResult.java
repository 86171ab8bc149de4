/*
 * Copies three string entries out of a payment result map into fields that are read through
 * getters.
 */
package unnamed;

import java.util.Map;

/**
 * The result map of Alipay's PayTask.payV2, read by its keys resultStatus, result and memo.
 */
public class AlipayPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing; a missing key also gives
        // null for that field.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
