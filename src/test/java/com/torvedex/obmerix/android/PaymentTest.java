/*
 * Starts WxPayActivity and AliPayActivity with an "orderInfo" extra and checks the toast each
 * shows and what, if anything, goes to the payment app. WeChat's presence and version are set
 * through the shadow PackageManager; WXAPIFactory takes a versionCode below 1000 as too old, so 1
 * fails and 5000 passes. Alipay answers 6001 with the memo 用户取消 unless PayTask.setNextAnswer has
 * preset a single reply.
 */
package com.torvedex.obmerix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.torvedex.obmerix.ledu.WxPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmerix.tools.GameTools;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
	/**
	 * Holds every field that PayReq.checkArgs needs; wxOutOrderId is expected to come out as the
	 * extData extra.
	 */
	private static final String FULL_ORDER = "{\"appid\":\"wx1\",\"partnerid\":\"p1\",\"prepayid\":\"pre9\","
			+ "\"noncestr\":\"n\",\"timestamp\":\"1700000000\",\"package\":\"Sign=WXPay\",\"sign\":\"s\","
			+ "\"wxOutOrderId\":\"order-7\"}";

	private final Application app = RuntimeEnvironment.getApplication();

	private <T extends Activity> T pay(Class<T> screen, String order) {
		Intent intent = new Intent(app, screen).putExtra("orderInfo", order);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private WxPayActivity wxPay(String order) {
		// The app id set here is expected back as the wxAppId extra.
		GameTools.setWxAppid("wx1");
		return pay(WxPayActivity.class, order);
	}

	private void installWeChat(int versionCode) {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		wechat.versionCode = versionCode;
		shadowOf(app.getPackageManager()).installPackage(wechat);
	}

	@Test
	public void wxPayStopsWhenWeChatIsMissingOrTooOld() {
		WxPayActivity absent = wxPay(FULL_ORDER);
		assertEquals(app.getString(R.string.WX_PAY_ERRMSG_1), ShadowToast.getTextOfLatestToast());
		assertTrue(absent.isFinishing());

		installWeChat(1);
		WxPayActivity old = wxPay(FULL_ORDER);
		assertEquals(app.getString(R.string.WX_PAY_ERRMSG_2), ShadowToast.getTextOfLatestToast());
		assertTrue(old.isFinishing());
		// Neither failure may hand anything to WeChat.
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void wxPayReportsBadOrders() {
		installWeChat(5000);
		// An order carrying retcode -1 must produce 支付失败 followed by its retmsg.
		wxPay("{\"retcode\":-1,\"retmsg\":\"签名错误\"}");
		assertEquals("支付失败签名错误", ShadowToast.getTextOfLatestToast());

		wxPay("{\"appid\":\"wx1\"}");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("JSON格式不正确"));
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void wxPayHandsAFullOrderToWeChat() {
		installWeChat(5000);
		WxPayActivity screen = wxPay(FULL_ORDER);
		Intent toWeChat = shadowOf(app).getNextStartedActivity();
		assertEquals("com.tencent.mm", toWeChat.getPackage());
		assertEquals("wx1", toWeChat.getStringExtra("wxAppId"));
		assertEquals("pre9", toWeChat.getStringExtra("prepayId"));
		assertEquals("order-7", toWeChat.getStringExtra("extData"));
		assertTrue(screen.isFinishing());
	}

	/** Waits for the payment thread's answer to reach the UI thread. */
	private String aliPayToast(String order) throws InterruptedException {
		AliPayActivity screen = pay(AliPayActivity.class, order);
		// The payment runs on another thread and posts its result back, so this polls up to 500
		// times at 10 ms (about 5 s) until the screen finishes.
		for (int i = 0; i < 500 && !screen.isFinishing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(screen.isFinishing());
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aliPayShowsTheAnswer() throws InterruptedException {
		assertEquals("支付失败用户取消", aliPayToast("partner=2&total_fee=6"));

		// The preset applies to the next payV2 call only and is then cleared.
		PayTask.setNextAnswer("9000", "");
		assertEquals("支付成功", aliPayToast("partner=2&total_fee=6"));
	}
}
