/*
 * Checks that the launch screen MediaActivity hands over to MainGame exactly once on every path:
 * no video, the video playing to its end, a touch, and a playback error. Pressing Back during the
 * video must release the player and start nothing. ShadowMediaPlayer reports the intro as a 1000
 * ms clip, and the tests move the main looper clock forward to play it.
 */
package com.torvedex.obmerix.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaActivityTest {

	/**
	 * A 1000 ms clip with no preparation delay, kept in a field so a test can schedule an error on
	 * it before playIntro runs.
	 */
	private final ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(1000, 0);
	private ActivityController<MediaActivity> controller;

	/** Puts an intro video where MediaActivity looks first, then starts the launcher. */
	private MediaActivity playIntro() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "upd/assets/video/game.mp4");
		file.getParentFile().mkdirs();
		// An empty file is enough, because the shadow player takes the clip's length from the
		// provider, not from the file.
		new FileOutputStream(file).close();
		ShadowMediaPlayer.setMediaInfoProvider(source -> video);
		controller = Robolectric.buildActivity(MediaActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	/** MainGame was started exactly once and the launcher finished. */
	private static void assertHandedOverOnce(MediaActivity activity) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainGame.class.getName(), started.getComponent().getClassName());
		// A second null read proves that MainGame was not started twice.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startsTheGameWhenThereIsNoVideo() {
		// A call that is invalid in the player's state fails the test.
		ShadowMediaPlayer.setCreateListener((player, shadow) ->
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		assertHandedOverOnce(Robolectric.buildActivity(MediaActivity.class).setup().get());
	}

	@Test
	public void playsTheVideoThenStartsTheGameOnce() throws Exception {
		MediaActivity activity = playIntro();
		assertNull(shadowOf(activity).getNextStartedActivity());
		// 1500 ms passes the 1000 ms end, so completion fires; before that, nothing has been
		// started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertHandedOverOnce(activity);
	}

	@Test
	public void backDuringTheVideoReleasesThePlayer() throws Exception {
		MediaPlayer[] player = new MediaPlayer[1];
		ShadowMediaPlayer.setCreateListener((created, shadow) -> player[0] = created);
		MediaActivity activity = playIntro();
		activity.onBackPressed();
		controller.pause().stop().destroy();
		// END means the player was released during pause, stop or destroy; advancing past the
		// clip's end must then start nothing.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player[0]).getState());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void touchDownSkipsTheVideo() throws Exception {
		MediaActivity activity = playIntro();
		ViewGroup content = activity.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent, with no ACTION_UP, so the skip must happen on the press
		// itself.
		content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertHandedOverOnce(activity);
	}

	@Test
	public void playbackErrorHandsOverToo() throws Exception {
		// The error fires at 100 ms; idling 300 ms covers it and stays well short of the 1000 ms
		// end, so the handover comes from the error path.
		video.scheduleErrorAtOffset(100, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		MediaActivity activity = playIntro();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertHandedOverOnce(activity);
	}
}
