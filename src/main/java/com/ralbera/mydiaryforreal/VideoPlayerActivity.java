/*
 * Plays one video full screen from the path in the "PATH_VIDEO" extra, starting at the millisecond
 * offset in "TIME". onCreate attaches a MediaController whose back-key handling depends on the
 * platform level. onWindowFocusChanged reapplies immersive full-screen flags each time focus
 * returns, and onBackPressed stops playback before leaving.
 */
package com.ralbera.mydiaryforreal;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import c.b.c.l;

public class VideoPlayerActivity extends l {
    public VideoView videoView;
    public MediaController mediaController;

    @Override
    public void onBackPressed() {
        // Playback is stopped first, so the video does not keep running during the rest of the
        // back handling.
        videoView.stopPlayback();
        k.b();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are reapplied on each focus gain because the system can clear them, for
        // example when a swipe reveals the bars.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            // Hide the status bar and lay the content out behind the system bars.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view_player);
        videoView = findViewById(R.id.videoView2);
        String extra = getIntent().getStringExtra("PATH_VIDEO");
        String time = getIntent().getStringExtra("TIME");
        // "TIME" must hold an integer string; a missing or non-numeric extra throws.
        // OpenDiaryActivity sends "0", so playback starts at the beginning.
        int timeGot = Integer.parseInt(time);
        String extra_split[] = extra.split("\t");
        // The extra has the form "kind\tpath", so index 1 is the file path; an extra without a tab
        // throws here.
        String pathVideo = extra_split[1];
        videoView.setVideoPath(pathVideo);

        // On API 28 and later, the controller gets an unhandled key listener. A back key reaching
        // it hides the controller, and returning true marks every unhandled key as consumed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {



            mediaController = new MediaController(this);
            mediaController.setAnchorView(videoView);

            mediaController.addOnUnhandledKeyEventListener(new View.OnUnhandledKeyEventListener() {
                @Override
                public boolean onUnhandledKeyEvent(View v, KeyEvent event) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                        mediaController.hide();
                    }
                    return true;
                }
            });
            videoView.setMediaController(mediaController);
            videoView.seekTo(timeGot);
            videoView.start();
            // Returning here keeps the older-platform setup below from also running.
            return;
        }

        // Below API 28, this controller subclass finishes the activity when it sees back, then
        // still passes the event on.
        videoView.setMediaController(new MediaController(this) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((Activity) getContext()).finish();
                }
                return super.dispatchKeyEvent(event);
            }
        });
        videoView.seekTo(timeGot);
        videoView.start();
    }
}
