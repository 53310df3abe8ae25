/*
 * Lets the user write one vision entry: a text plus an optional picked image, saved through
 * VisionDbHelper.saveVision, after which MainActivity opens. The image is not copied, so only the
 * path the media provider reports is stored, or "No_path" when there is none. Image picking uses
 * request code 201 and the storage permission uses 200.
 */
package com.ralbera.mydiaryforreal;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import c.b.c.l;

import app.diary.VisionDbHelper;

import java.util.Objects;

public class WriteVisionActivity extends l {

    public Button saveButton;
    public Button addPhotoButton;
    public VisionDbHelper visionDbHelper;
    public EditText editText;
    public ImageView imageView;
    /**
     * Set only in onActivityResult, and null until an image is picked.
     */
    public String imagePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(B()).f();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_vision_layout);
        addPhotoButton = findViewById(R.id.add_photo_vision);
        saveButton = findViewById(R.id.save_vision_button);
        editText = findViewById(R.id.editTextVision);
        imageView = findViewById(R.id.vision_imageView_write);
        imagePath = null;
        visionDbHelper = new VisionDbHelper(this);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens right after this check and does not wait for the permission
                // answer.
                if (c.i.c.a.a(WriteVisionActivity.this,Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    // request permission
                    c.i.b.a.d(WriteVisionActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},200);
                }
                startActivityForResult(new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI),201);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so whitespace-only input is refused just like empty input.
                String text = editText.getText().toString().trim();
                if (text.length() != 0){
                    String path = (imagePath == null) ? "No_path" : imagePath;
                    visionDbHelper.saveVision(text,path);
                    Intent intent = new Intent(WriteVisionActivity.this,MainActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(WriteVisionActivity.this,"You have not written anything", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and the result must match, so a cancelled pick leaves the earlier preview
        // and path as they were.
        if (requestCode == 201 && resultCode == RESULT_OK){
            Uri pathP = data.getData();
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(pathP, projection, null, null, null);
            // The DATA column, the row or the cursor may be missing for some providers. In that
            // case imagePath is null and "No_path" is saved.
            imagePath = (cursor != null && cursor.moveToFirst())
                    ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
            // The preview loads from the URI itself, so it shows even when no path was found.
            imageView.setImageURI(pathP);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 200){
            if (grantResults.length <= 0
                    || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {


                Toast.makeText(this, "Storage Permission Denied",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        k.b();
        // Back starts MainActivity, with push_up as the enter animation and still as the exit one.
        Intent i = new Intent(this, MainActivity.class);
        startActivity(i);
        overridePendingTransition(R.anim.push_up, R.anim.still);
    }
}
