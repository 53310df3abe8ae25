/*
 * Shows a splash image with a fade animation, then moves to LoginActivity after a short delay
 * posted on a Handler. finish() takes the splash off the back stack, so it is not returned to.
 */
package com.ralbera.mydiaryforreal;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import c.b.c.l;

import java.util.Objects;

public class OpeningScreenActivity extends l{
    public Handler delayHandler;
    public ImageView splashImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.opening_screen_layout);
        delayHandler = new Handler();
        splashImage = findViewById(R.id.imageView2);
        Animation anim= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.fade);
        splashImage.startAnimation(anim);
        // The delay is 100 ms. The transition override applies push_down to the incoming screen
        // and still to the outgoing one.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i=new Intent(OpeningScreenActivity.this,LoginActivity.class);
                OpeningScreenActivity.this.startActivity(i);
                OpeningScreenActivity.this.overridePendingTransition(R.anim.push_down , R.anim.still);
                OpeningScreenActivity.this.finish();
            }
        },100);
    }
}
