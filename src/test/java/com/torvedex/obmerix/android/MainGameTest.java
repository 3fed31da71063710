/*
 * Drives a fully set-up MainGame activity under Robolectric and checks what it shows and what its
 * static helpers do: the GL view with a logo layer over it, immersive flags that come back on
 * focus, clipboard copying, a mail chooser, and which payment screen a purchase opens. Every test
 * uses the views that startGame picks out of the content frame, so they rely on the GL view being
 * child 0 and the logo layout child 1. Helpers that post work to the main thread are followed by
 * idling the main looper before anything is asserted.
 */
package com.torvedex.obmerix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.torvedex.obmerix.ledu.WxPayActivity;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obmerix.tools.GameTools;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {
	/**
	 * The exact flag set the GL view must carry; the checks use equality, so one extra or missing
	 * flag fails them.
	 */
	private static final int IMMERSIVE = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private MainGame game;
	private View glView;
	private RelativeLayout logoLayout;

	@Before
	public void startGame() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// each test.
		game = Robolectric.buildActivity(MainGame.class).setup().get();
		ViewGroup content = game.findViewById(android.R.id.content);
		glView = content.getChildAt(0);
		// The cast throws ClassCastException if the second child is not a RelativeLayout.
		logoLayout = (RelativeLayout) content.getChildAt(1);
	}

	@Test
	public void showsTheGlViewAndTheLogo() {
		assertTrue(glView instanceof Cocos2dxGLSurfaceView);
		assertEquals(IMMERSIVE, glView.getSystemUiVisibility());

		ImageView background = (ImageView) logoLayout.getChildAt(0);
		ImageView company = (ImageView) logoLayout.getChildAt(1);
		DisplayMetrics dm = new DisplayMetrics();
		game.getWindowManager().getDefaultDisplay().getMetrics(dm);
		assertEquals(dm.widthPixels, background.getLayoutParams().width);
		// Width is checked against display metrics, but height against the activity's own
		// getScreentHeight().
		assertEquals(game.getScreentHeight(), background.getLayoutParams().height);
		// Integer division, so a screen height of 1922 gives a top margin of 480.
		assertEquals(game.getScreentHeight() / 4, ((RelativeLayout.LayoutParams) company.getLayoutParams()).topMargin);
		assertEquals(R.raw.logo_bg, shadowOf(background.getDrawable()).getCreatedFromResId());
		assertEquals(R.raw.logo_company, shadowOf(company.getDrawable()).getCreatedFromResId());

		// Clearing the flags and then regaining focus shows that the activity reapplies them on
		// focus.
		glView.setSystemUiVisibility(0);
		game.onWindowFocusChanged(true);
		assertEquals(IMMERSIVE, glView.getSystemUiVisibility());
	}

	@Test
	public void closeLogoIconRemovesBothLogoViews() {
		GameTools.onCloseLogoIcon();
		// The removal is posted to the main looper, so it only happens once the looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, logoLayout.getChildCount());
	}

	@Test
	public void platformComesFromTheManifest() {
		assertEquals(1, MainGame.getPlatform());
	}

	@Test
	public void makeCopyPutsTheTextOnTheClipboard() {
		GameTools.makeCopy("邀请码 42");
		shadowOf(Looper.getMainLooper()).idle();
		ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
		assertEquals("邀请码 42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void sendEmailOffersAChooserAroundTheMail() {
		GameTools.sendEmail("反馈", "正文");
		// getNextStartedActivity removes the intent it returns, so each started activity can be
		// read only once.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("反馈", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("正文", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void hideNavigationBarSetsTheImmersiveFlags() {
		glView.setSystemUiVisibility(0);
		MainGame.hideNavigationBar();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(IMMERSIVE, glView.getSystemUiVisibility());
	}

	@Test
	public void buyItemOpensThePaymentScreenOfItsPlatform() {
		// Each purchase consumes one queued intent; "card" matches no screen, so the queue stays
		// empty and the last check gets null.
		MainGame.onBuyItem("wx", "{\"order\":1}");
		Intent wx = shadowOf(game).getNextStartedActivity();
		assertEquals(WxPayActivity.class.getName(), wx.getComponent().getClassName());
		assertEquals("{\"order\":1}", wx.getStringExtra("orderInfo"));

		MainGame.onBuyItem("aliPay", "partner=2");
		Intent ali = shadowOf(game).getNextStartedActivity();
		assertEquals(AliPayActivity.class.getName(), ali.getComponent().getClassName());
		assertEquals("partner=2", ali.getStringExtra("orderInfo"));

		MainGame.onBuyItem("card", "x");
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}
