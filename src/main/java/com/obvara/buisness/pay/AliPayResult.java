/*
 * Reads the status string and the result string out of the map that Alipay's payment call returns.
 */
package com.obvara.buisness.pay;

import java.util.Map;

/**
 * The map Alipay's PayTask answers with; resultStatus "9000" is paid.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null rather than failing, so callers must expect a null
        // status.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
