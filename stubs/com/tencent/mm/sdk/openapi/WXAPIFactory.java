/*
 * Stand-in for WeChat's pay SDK (a payment service that no registry serves). It asks the
 * PackageManager whether WeChat is installed and hands requests to it as an Intent; it pays nothing.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {
	public static final String WX_PACKAGE = "com.tencent.mm";
	/** The lowest WeChat versionCode that this stand-in takes to support payment. */
	public static final int MIN_PAY_VERSION_CODE = 1000;

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			private PackageInfo wechat() {
				try {
					return context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
				} catch (PackageManager.NameNotFoundException e) {
					return null;
				}
			}

			public boolean isWXAppInstalled() {
				return wechat() != null;
			}

			public boolean isWXAppSupportAPI() {
				PackageInfo info = wechat();
				return info != null && info.versionCode >= MIN_PAY_VERSION_CODE;
			}

			public boolean sendReq(PayReq req) {
				if (!req.checkArgs()) {
					return false;
				}
				Intent intent = new Intent(Intent.ACTION_MAIN).setPackage(WX_PACKAGE)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						.putExtra("wxAppId", appId)
						.putExtra("appId", req.appId)
						.putExtra("partnerId", req.partnerId)
						.putExtra("prepayId", req.prepayId)
						.putExtra("nonceStr", req.nonceStr)
						.putExtra("timeStamp", req.timeStamp)
						.putExtra("packageValue", req.packageValue)
						.putExtra("sign", req.sign)
						.putExtra("extData", req.extData);
				context.startActivity(intent);
				return true;
			}
		};
	}
}
