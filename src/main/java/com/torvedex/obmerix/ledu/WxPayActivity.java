/*
 * Launches a WeChat payment from a JSON order passed in the "orderInfo" intent extra, using the
 * WeChat app id that GameTools holds. onCreate first checks that the WeChat app is installed and
 * supports the API. It then parses the order: a "retcode" key marks a failed order and shows
 * "retmsg", otherwise the fields are copied into a PayReq and sent. Each branch ends by finishing
 * the activity, so it never stays on screen.
 */
package com.torvedex.obmerix.ledu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.torvedex.obmerix.android.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;
import org.obmerix.tools.GameTools;

public class WxPayActivity extends Activity {
    private IWXAPI api;

    protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// getWxAppid returns whatever setWxAppid stored last, so the id must be set before this
		// activity is launched.
		api =WXAPIFactory.createWXAPI(this, GameTools.getWxAppid());
		if (!api.isWXAppInstalled()) {
				Toast.makeText(WxPayActivity.this, R.string.WX_PAY_ERRMSG_1, Toast.LENGTH_SHORT).show();
				this.finish();
		} else if (!api.isWXAppSupportAPI()) {
				Toast.makeText(WxPayActivity.this, R.string.WX_PAY_ERRMSG_2, Toast.LENGTH_LONG).show();
				this.finish();
		} else  {
			Toast.makeText(WxPayActivity.this, "获取订单中...", Toast.LENGTH_SHORT).show();
			Intent intent = this.getIntent();
			Bundle extras = intent.getExtras();
			String orderInfo = extras.getString("orderInfo");
            try {
                JSONObject json = new JSONObject(orderInfo);
                // The presence of "retcode" alone selects the failure path; if "retmsg" is then
                // absent, getString throws and the catch block reports it instead.
                if (json == null || json.has("retcode") ) {
                    Toast.makeText(WxPayActivity.this, "支付失败" + json.getString("retmsg"), Toast.LENGTH_SHORT).show();
                    WxPayActivity.this.finish();
                } else {
					PayReq req = new PayReq();
					req.appId			= json.getString("appid");
					req.partnerId		= json.getString("partnerid");
					req.prepayId		= json.getString("prepayid");
					req.nonceStr		= json.getString("noncestr");
					req.timeStamp		= json.getString("timestamp");
					req.packageValue	= json.getString("package");
					req.sign			= json.getString("sign");
					// The wxOutOrderId value is carried in extData rather than in any other PayReq
					// field.
					req.extData			= json.getString("wxOutOrderId");
					if (!req.checkArgs())
						throw new JSONException("订单参数为空");
				   Toast.makeText(WxPayActivity.this, "发起支付", Toast.LENGTH_SHORT).show();
				   api.sendReq(req);
				   // Finishing right after sendReq means this activity does not wait for the
				   // payment outcome.
				   WxPayActivity.this.finish();
		       }
            } catch (Exception e) {
	            // getString throws on any missing key and an empty field fails checkArgs, so an
	            // incomplete order lands here too.
	            Toast.makeText(WxPayActivity.this, "JSON格式不正确" + e.getMessage(), Toast.LENGTH_SHORT).show();
	            WxPayActivity.this.finish();
            }
        } // end of isWXAppInstalled
	} //end of onCreate

 
}
