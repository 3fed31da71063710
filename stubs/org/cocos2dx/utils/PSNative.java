/*
 * Stand-in for the engine's PSNative helper, which is not rebuilt here: it only keeps the activity
 * that it is given.
 */
package org.cocos2dx.utils;

import android.app.Activity;

public class PSNative {
	private static Activity mContext = null;

	public static void init(Activity activity) {
		mContext = activity;
	}
}
