// Stand-in for Alipay's PayTask (com.alipay.sdk, not served). There is no Alipay here, so every
// payment answers unpaid (resultStatus 6001, cancelled by the user) unless a test has called
// setPaidForTest(true). The order string asked for is kept for tests.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String TAG = "PayTask";

    private static volatile boolean sPaid;
    /** The order string of the last payV2 call. */
    public static volatile String lastOrderInfo;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /** For tests only: makes later payV2 calls answer paid (true) or unpaid (false). */
    public static void setPaidForTest(boolean paid) {
        sPaid = paid;
    }

    /**
     * Asks for payment of orderInfo. Answers a map with resultStatus ("9000" paid, "6001" not),
     * memo and result. Call it off the main thread, as with the real SDK.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        // isShowPayLoading is ignored and no payment page or app is opened, unlike the real
        // PayTask, which launches Alipay's payment flow and, when that flag is true, shows a
        // loading indicator while doing so.
        lastOrderInfo = orderInfo;
        Log.i(TAG, "payV2 from " + mActivity.getClass().getSimpleName() + ": " + orderInfo);
        Map<String, String> result = new HashMap<>();
        if (sPaid) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户取消");
            result.put("result", "");
        }
        return result;
    }
}
