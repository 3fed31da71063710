/*
 * Stand-in for WeChat's pay SDK (a payment service that no registry serves): the payment request
 * that WxPayActivity fills in.
 */
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	/** True when every field that a payment needs (all but extData) is non-empty. */
	public boolean checkArgs() {
		String[] needed = {appId, partnerId, prepayId, nonceStr, timeStamp, packageValue, sign};
		for (String value : needed) {
			if (value == null || value.isEmpty()) {
				return false;
			}
		}
		return true;
	}
}
