/*
 * Stand-in for Alipay's SDK (a payment service, not rebuilt here). It pays nothing: every call
 * answers unpaid (resultStatus 6001, the user cancelled), unless a test has set the next answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	private static String nextStatus = null;
	private static String nextMemo = null;

	public PayTask(Activity activity) {
	}

	/** For tests: the answer of the next payV2 call only. */
	public static synchronized void setNextAnswer(String resultStatus, String memo) {
		nextStatus = resultStatus;
		nextMemo = memo;
	}

	/** Blocks like the real call; answers a map with resultStatus, memo and result. */
	public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
		Map<String, String> answer = new HashMap<String, String>();
		synchronized (PayTask.class) {
			answer.put("resultStatus", nextStatus != null ? nextStatus : "6001");
			answer.put("memo", nextStatus != null ? nextMemo : "用户取消");
			nextStatus = null;
			nextMemo = null;
		}
		answer.put("result", "");
		return answer;
	}
}
