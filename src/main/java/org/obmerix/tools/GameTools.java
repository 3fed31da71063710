/*
 * Static bridge between game code and the Android side: init stores the activity, setWxAppid and
 * getWxAppid share the WeChat app id through a static field, and the copy, email and logo calls
 * forward to MainGame.
 */
package org.obmerix.tools;

import android.app.Activity;
import android.util.Log;

public class GameTools {
	private static Activity context;
	/**
	 * Stays null until setWxAppid runs, and getWxAppid returns it unchanged, null included.
	 */
	private static String wxAppid;

	public static void init(Activity incontext) {
		Log.d("GameTools init", "GameTools init");
		context = incontext;
	}
	
 	public static void onCloseLogoIcon() {
		com.torvedex.obmerix.android.MainGame.onCloseLogoIcon();
  	}

 	public static void makeCopy(String strContent) {
		Log.d("GameTools makeCopy", "GameTools makeCopy");
		com.torvedex.obmerix.android.MainGame.makeCopy(strContent);
  	}
	
	public static void sendEmail(String strSubject, String strContent) {
		Log.d("GameTools sendEmail", "GameTools sendEmail");
		com.torvedex.obmerix.android.MainGame.sendEmail(strSubject, strContent);
	}
	
	public static void setWxAppid(String AppidStr) {
		wxAppid = AppidStr;
		Log.d("GameTools setWxAppid", "GameTools setWxAppid:" + AppidStr);
	}
	
	public static String getWxAppid() {
		Log.d("GameTools getWxAppid", "GameTools getWxAppid:" + wxAppid);
		return wxAppid;
	}
}
