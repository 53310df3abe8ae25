/*
 * Decodes the image file named in the FULLPATH extra into a bitmap and sets it on the full-screen
 * ImageView.
 */
package com.ralbera.mydiaryforreal;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import c.b.c.l;

import java.util.Objects;

/**
 * Shows the picture file named by the FULLPATH extra across the screen.
 */
public class ImageFullViewActivity extends l {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_full_view_layout);

        ImageView imageView = findViewById(R.id.fullImageView);
        String path = getIntent().getStringExtra("FULLPATH");
        // No sampling options are given, so the bitmap keeps the file's own pixel size; decodeFile
        // returns null for a file it cannot decode, leaving the view empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
