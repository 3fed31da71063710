/*
 * Plays an intro video full screen on a SurfaceView, then hands over to MainGame. The video comes
 * from upd/assets/video/game.mp4 under the app's files directory when that file exists, and from
 * the bundled asset video/game.mp4 otherwise. onCreate loads and prepares the player,
 * surfaceCreated attaches it to the surface, and onPrepared sizes the view and starts playback.
 * Completion, a playback error, a load failure or a touch each call onEnterGame, which releases
 * the player, starts MainGame and finishes this activity.
 */
package com.torvedex.obmerix.android;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MediaActivity extends Activity implements
        SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, View.OnTouchListener {
    private MediaPlayer _player;
    private SurfaceHolder _holder;
    private SurfaceView surfaceView;
    private int mLastePosition = -1;
    /**
     * Keeps onEnterGame to a single run, however many of its triggers fire.
     */
    private boolean mIsEnterGame = false;
    private int vWidth, vHeight;
    private Display currDisplay;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        _player = new MediaPlayer();
        _player.setOnErrorListener(this);
        _player.setOnCompletionListener(this);
        _player.setOnInfoListener(this);
        _player.setOnPreparedListener(this);
        try {
            // A file placed here takes precedence over the video bundled in the package.
            String updPath = this.getFilesDir().getAbsolutePath() + "/upd/assets";
            String filePath = "video/game.mp4";
            File file = new File(updPath, filePath);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                // The player keeps its own reference to the descriptor, so the stream can be
                // closed right after.
                _player.setDataSource(fis.getFD());
                fis.close();
            } else {
                AssetFileDescriptor fileDescriptor = this.getAssets().openFd(filePath);
                // Assets live inside the package file, so the descriptor covers the whole package;
                // the offset and length select the video within it.
                _player.setDataSource(fileDescriptor.getFileDescriptor(),
                        fileDescriptor.getStartOffset(), fileDescriptor.getLength());
                fileDescriptor.close();
            }
            // The display is attached only in surfaceCreated, so preparing may finish before the
            // surface exists.
            _holder = surfaceView.getHolder();
            _holder.addCallback(this);
            // Prepares synchronously; playback is started from onPrepared, not here.
            _player.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing or unreadable video skips straight to the game; the rest of onCreate still
            // runs afterwards.
            onEnterGame();
        }
        currDisplay = getWindowManager().getDefaultDisplay();
        surfaceView.setOnTouchListener(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        Log.v("Surface Change:::", "surfaceChanged called");

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The player has no surface until this runs, so no frames can be shown before it.
        _player.setDisplay(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder arg0) {
        Log.v("Surface Destory:::", "surfaceDestroyed called");
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        vWidth = mp.getVideoWidth();
        vHeight = mp.getVideoHeight();
        // Stretches the surface to the display's full width and height, whatever the video's own
        // aspect ratio.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams(currDisplay.getWidth(), currDisplay.getHeight()));
        mp.start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int whatInfo, int extra) {

        switch (whatInfo) {

            case MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:

            case MediaPlayer.MEDIA_INFO_BUFFERING_END:

            case MediaPlayer.MEDIA_INFO_BUFFERING_START:

                break;

        }

        // The listed cases all fall through to break, so every info code is ignored and reported
        // as not handled.
        return false;

    }

    @Override
    public boolean onError(MediaPlayer mp, int whatError, int extra) {

        Log.v("Play Error:::", "onError called");

        switch (whatError) {

            case MediaPlayer.MEDIA_ERROR_SERVER_DIED:

                Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");

                break;

            case MediaPlayer.MEDIA_ERROR_UNKNOWN:

                Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");

                break;

            default:

                break;

        }

        // Any error ends the intro. Returning false lets the player also report completion, and if
        // that arrives it finds mIsEnterGame already set.
        this.onEnterGame();
        return false;

    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.v("Play Over:::", "onComletion called");
        this.onEnterGame();
    }

    public void onEnterGame() {
        // Only switch to the game once, the player is released after the first call
        if (mIsEnterGame)
            return;
        mIsEnterGame = true;
        // stop is only valid on a prepared player. After a failed load or a playback error,
        // release alone ends it.
        if (_player.isPlaying())
            _player.stop();
        _player.release();
        // Clearing the field lets onDestroy see that the player is already released and skip a
        // second release.
        _player = null;
        Intent it = new Intent(this, MainGame.class);
        startActivity(it); //执行
        // Finishing removes the intro from the back stack, so back from the game does not return
        // to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving with back while the video plays must not leave the player running.
        if (_player != null) {
            _player.release();
            _player = null;
        }
        super.onDestroy();
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.onEnterGame();
                break;
            case MotionEvent.ACTION_UP:
                System.out.println("---2ACTION_UPACTION_UPACTION_UP");
                break;

        }
        // ACTION_DOWN skips the intro. Returning true consumes the touch, so the rest of the
        // gesture, including ACTION_UP, is still delivered here.
        return true;
    }

}
