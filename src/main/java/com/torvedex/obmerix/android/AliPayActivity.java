package com.torvedex.obmerix.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AliPayActivity extends Activity {

    protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The caller passes the order string in the "orderInfo" extra.
		final String orderInfo = this.getIntent().getStringExtra("orderInfo");
		// payV2 blocks until Alipay answers, so it runs off the UI thread.
		new Thread(new Runnable() {
			public void run() {
				PayTask alipay = new PayTask(AliPayActivity.this);
				final Map<String, String> result = alipay.payV2(orderInfo, true);
				runOnUiThread(new Runnable() {
					public void run() {
						// "9000" is Alipay's status for a paid order.
						if ("9000".equals(result.get("resultStatus"))) {
							Toast.makeText(AliPayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(AliPayActivity.this, "支付失败" + result.get("memo"), Toast.LENGTH_SHORT).show();
						}
						AliPayActivity.this.finish();
					}
				});
			}
		}).start();
	} //end of onCreate
}
