/*
 * Shows one vision entry: the note text from the "NOTE" extra and an image loaded with Picasso
 * from the "PATH" extra. The delete button opens ConfirmDeleteDialog. onConfirm removes the vision
 * rows whose note equals the shown note, then returns to MainActivity.
 */
package com.ralbera.mydiaryforreal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import c.b.c.l;

import app.diary.ConfirmDeleteDialog;
import app.diary.VisionDbHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Objects;

public class SeeVisionActivity extends l implements ConfirmDeleteDialog.OnConfirmListener {
    public TextView noteView;
    public String noteText;
    public String imagePath;
    public ImageView visionImage;
    public ImageButton deleteButton;
    public VisionDbHelper visionDatabase;
    public int textSize;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("KEY", MODE_PRIVATE);
        textSize = preferences.getInt("size", 21);
        setContentView(R.layout.vision_see_layout);
        noteText=getIntent().getStringExtra("NOTE");
        imagePath=getIntent().getStringExtra("PATH");

        visionDatabase=new VisionDbHelper(this);
        noteView=findViewById(R.id.note);
        noteView.setTextSize(textSize);
        visionImage=findViewById(R.id.see_image_vision);
        deleteButton=findViewById(R.id.delete_vision_button);
        noteView.setText(noteText);
        RequestCreator request;
        // "No_path" (capital N, unlike the diary screen's "no_path") means no image was chosen, so
        // a bundled drawable is shown instead. Any other value is treated as a file path.
        if(imagePath.equals("No_path")){
            request=Picasso.with(this)
                    .load(R.drawable.ggg);}
        else {
            File f=new File(imagePath);
            request = Picasso.with(this)
                    .load(f);
        }
        // With a null callback, the success or failure of the load is not reported here.
        request.into(visionImage, null);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDeleteDialog().t0(w(),"example Dialog");
            }
        });

    }
    @Override
    public void onConfirm(){
        // Rows are matched by note text, so every vision with the same note is deleted, not only
        // this one. The image file on disk is left in place.
        visionDatabase.getWritableDatabase().execSQL("delete from vision where note=?",new Object[]{noteText});
        Intent intent=new Intent(SeeVisionActivity.this,MainActivity.class);
        startActivity(intent);
    }

}
