/*
 * Stand-in for the engine's ZYWebView helper, which is not rebuilt here: it only keeps the activity
 * that it is given.
 */
package org.go3k.utilities;

import android.app.Activity;

public class ZYWebView {
	private static Activity mActivity = null;

	public static void setActivity(Activity activity) {
		mActivity = activity;
	}
}
