// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask: no payment service can be reached here,
// so every payment ends unpaid, answered as the SDK answers a payment the user cancelled
// (resultStatus "6001"). Nothing is ever reported paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /**
     * Takes the order string the server issued and answers in the SDK's result map:
     * resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Both arguments are ignored, whereas the real SDK submits orderInfo.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
