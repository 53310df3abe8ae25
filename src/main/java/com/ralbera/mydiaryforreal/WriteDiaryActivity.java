/*
 * Lets the user write a diary entry with a title, body text and attached images and videos, or
 * edit an entry passed in through the "THIS" extra. Picked media is copied into app-private
 * folders on background threads, and each copy's path is kept in items as a "type\tpath" string
 * that the horizontal list shows. Saving writes one diary row keyed by the creation time in
 * dateTime, plus one path row per attached item under the same key, and then opens MainActivity.
 * An entry being edited is first deleted by its old key, so it comes back under a new key.
 */
package com.ralbera.mydiaryforreal;

import android.Manifest;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.l;

import app.diary.AdLoadListener;
import app.diary.AdLoaderCallback;
import app.diary.DiaryDatabase;
import app.diary.OnItemClickListener;
import app.diary.PathDatabase;
import app.diary.SpacingDecoration;
import app.diary.WriteImageAdapter;
import d.c.b.a.a.f_2;
import d.c.b.a.a.z.a.n2;
import d.c.b.a.a.z.a.o2;
import d.c.b.a.a.z.a.q2;
import d.c.b.a.a.z.a.r2;
import d.c.b.a.a.z.a.s;
import d.c.b.a.h.a.iw;
import d.c.b.a.h.a.lf0;
import d.c.b.a.h.a.v50;
import d.c.b.a.h.a.wf0;
import d.c.b.a.h.a.yu;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

public class WriteDiaryActivity extends l implements OnItemClickListener {
    /**
     * Non-null only when editing. It decides whether save deletes the old rows and whether a
     * removed item's file is deleted from disk.
     */
    public String thisExtra = null;
    /**
     * Old key of the entry being edited, taken from field 3 of thisExtra. Save deletes both the
     * diary row and the path rows under it.
     */
    public String editedDate = null;
    public EditText mainEdit;
    /**
     * Static, and replaced by a new instance on each onCreate.
     */
    public static DiaryDatabase diaryDatabase;
    /**
     * Always "no_path" after onCreate. It is stored as the diary row's own path column, while
     * attachments go to pathDatabase.
     */
    public static  String defaultPath;
    /**
     * Creation time, down to the second, set once in onCreate. It is the key that links the diary
     * row to its path rows.
     */
    public String dateTime;
    public Button addVideoButton;
    public EditText titleEdit;
    public int textSize;
    /**
     * Each entry is "type\tpath", with type "image" or "video". The adapter is built on this same
     * list, so the list is changed in place and never replaced.
     */
    public ArrayList<String> items;
    public WriteImageAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * The last video copy thread started. The next copy joins it before it runs.
     */
    public Thread videoThread = null;
    /**
     * The last image copy thread started, chained the same way as videoThread.
     */
    public Thread imageThread = null;
    public ProgressBar progressBar;
    public String adsTag = "ADS_TAGS";
    public Button saveButton;
    public d.c.b.a.a.a0.a interstitialAd;
    public PathDatabase pathDatabase;


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 21112 is the request code the photo button uses, and 69 below is the video button's.
        if (requestCode == 21112) {
            if (resultCode == RESULT_OK) {
                progressBar.setVisibility(View.VISIBLE);
                if (data == null) {return;}
                    // With a multi-item ClipData, each item goes through the single-pick path
                    // below, one at a time.
                    if (null != data.getClipData()) { // checking multiple selection or not
                    ClipData clipData = data.getClipData();
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        onActivityResult(requestCode, resultCode, new Intent().setData(clipData.getItemAt(i).getUri()));
                    }
                }
                else {

                    String path = null;
                    Uri pickedUri = data.getData();
                    try {
                        // Resolves a filesystem path for the picked URI. The path is only logged
                        // and passed to saveImage, which also just logs it. On URISyntaxException
                        // it stays null and the copy still goes ahead.
                        path = c.s.g0.e_2.g(this,pickedUri);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    final String pickedPath = path;
                    final String fileName = toSimpleName(String.valueOf(pickedUri));
                    // Each copy first waits, on its own thread, for the previous image copy to
                    // finish, so two copies never run at once and the screen is not held up.
                    final Thread previousThread = imageThread;
                    imageThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The thread captured before the reassignment above is joined, so
                            // picking A and then B makes B's copy wait for A's.
                            if (previousThread != null) {
                                try {
                                    previousThread.join();
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            Bitmap bitmap = null;
                            try {
                                // Decoding and writing the file happen off the UI thread. An
                                // IOException here hides the progress bar and tells the user.
                                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(),pickedUri);
                                Log.d("To FEED", "run: " + pickedPath);
                                if(bitmap != null){
                                    // Runs on the copy thread, so the JPEG encoding and file write
                                    // stay off the UI thread.
                                    String savedPath = saveImage(WriteDiaryActivity.this,bitmap,fileName,pickedPath);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The list and the progress bar are changed on the UI
                                            // thread only, where the adapter also reads the list.
                                            items.add("image"+'\t'+savedPath);
                                            adapter.f.b();
                                            progressBar.setVisibility(View.GONE);
                                        }
                                    });}
                                else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressBar.setVisibility(View.GONE);
                                            Toast.makeText(getApplicationContext(),"Failed to load image",Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            } catch (IOException e) {
                                runOnUiThread(() -> {
                                    progressBar.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(),"Failed to load image",Toast.LENGTH_LONG).show();
                                });
                            }
                        }
                    });
                    imageThread.start();

                }


                }
            }
        else if (requestCode == 69) {

            if (resultCode != RESULT_OK) return;
            if (resultCode == RESULT_OK) {
                //  Get the Uri of the selected file
                progressBar.setVisibility(View.VISIBLE);
                final Uri uri = data.getData();
                String[] projection = {MediaStore.Video.Media.DATA};
                // Reads the legacy DATA column for a filesystem path. It is null when the column,
                // the row or the cursor is missing; then only the display name falls back to the
                // URI, and saveVideo copies nothing, so nothing is attached.
                Cursor cursor = managedQuery(uri, projection, null, null, null);
                // Only fullPath is passed to saveVideo. The fileName computed below does not
                // decide the copy's name, because saveVideo takes the name from the source path.
                final String fullPath  = (cursor != null && cursor.moveToFirst())
                        ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)) : null;
                String fileNametemp;
                if(fullPath == null){
                   fileNametemp = toSimpleName(String.valueOf(uri));
                }else {
                    fileNametemp = new File(fullPath).getName();
                }
                final String fileName = fileNametemp;
                // Same serialising join as for images: one video copy runs at a time, waiting on
                // its own thread.
                final Thread previousThread = videoThread;
                videoThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (previousThread != null) {
                            try {
                                previousThread.join();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        // A null result, from a null path, a missing file or a failed copy, leads
                        // to the toast below instead of a new item.
                        final String path = saveVideo(WriteDiaryActivity.this, fullPath, diaryDatabase);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (path != null) {
                                    items.add("video"+'\t'+path);
                                    adapter.f.b();
                                } else {
                                    Toast.makeText(getApplicationContext(),"Failed to load video",Toast.LENGTH_LONG).show();
                                }
                                // Hidden whether the copy succeeded or not.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
                    }
    
                });
                videoThread.start();
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Objects.requireNonNull(B()).f();
        // Both databases are opened before anything else in onCreate, because the edit branch at
        // the end reads pathDatabase and the save handler writes both.
        diaryDatabase = new DiaryDatabase(this);
        pathDatabase = new PathDatabase(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_diary_layout);
        progressBar = findViewById(R.id.writeProgressBar);
        SharedPreferences preferences = getSharedPreferences("KEY",Context.MODE_PRIVATE);
        // Font size from the "KEY" preferences, or 21 when it is unset. It applies to the date,
        // title and body views.
        textSize = preferences.getInt("size",21);
        addVideoButton = findViewById(R.id.addVideoButton);
    
        items = new ArrayList<>();
     
        adapter = new WriteImageAdapter(items,this,this,"edit");
       
        recyclerView = findViewById(R.id.write_diary_recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
  
        recyclerView.g(new SpacingDecoration(0));
        adapter.f.b();
        defaultPath = "no_path";
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        Button addPhotoButton = findViewById(R.id.addPhotoButton);
        saveButton = findViewById(R.id.saveButton);
        mainEdit = findViewById(R.id.mainEdit);
        mainEdit.setTextSize(textSize);
        titleEdit = findViewById(R.id.writeTitle);
        Calendar calendar = Calendar.getInstance();
        TextView dateText;
        dateText = findViewById(R.id.textViewDate);
        // The full pattern, day.month.year.hour:minute:second, makes the key. The shorter
        // day.month.year form is only displayed.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy.HH:mm:ss");
        SimpleDateFormat df2 = new SimpleDateFormat("dd.MM.yyyy");
        dateTime = df.format(calendar.getTime());
        String date = df2.format(calendar.getTime());
        dateText.setText(date);
        dateText.setTextSize(textSize);
        titleEdit.setTextSize(textSize);
        addPhotoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is asked for and the picker opens at once, without waiting for
                // the answer. The answer arrives in onRequestPermissionsResult with code 122.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,122);
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "Select  image"),21112);

            }

        });
        addVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,122);
                // Opens the video picker with request code 69, after the same unconditional
                // permission step as the photo button.
                startActivityForResult(Intent.createChooser(new Intent(Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI), "Select  Video"),69);
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title;
                String main;
                // Until interstitialAd is set, taps take the else branch. Both branches act only
                // when title and body are non-empty, but only the else branch writes to the
                // databases and shows a toast for an empty field.
                if (interstitialAd != null) {
                    main = mainEdit.getText().toString();
                    title = titleEdit.getText().toString();
                    int firstLength = main.length();
                    int secondLength = title.length();
                    if (firstLength != 0 && secondLength != 0){
                        progressBar.setVisibility(View.VISIBLE);
                        // Hiding the button stops a second tap from starting a second save while
                        // this one runs.
                        saveButton.setVisibility(View.GONE);
                        interstitialAd.e(WriteDiaryActivity.this);}
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    main = mainEdit.getText().toString();
                    title = titleEdit.getText().toString();
                    int firstLength = main.length();
                    int secondLength = title.length();
                    if (firstLength != 0 && secondLength != 0){
                        progressBar.setVisibility(View.VISIBLE);
                        saveButton.setVisibility(View.GONE);
                        // When editing, the old row and its paths are deleted by editedDate (field
                        // 3 of the "THIS" extra) before a new row is added under a fresh dateTime.
                        if (thisExtra != null){
                            // Runs before the insert, so the edited entry's rows are gone before
                            // the new ones are written under dateTime.
                            diaryDatabase.deleteDiary(editedDate);
                            pathDatabase.deletePath(editedDate);}
                      
                        // The diary row gets defaultPath. Every attachment, including the first
                        // image of an edited entry, goes to pathDatabase under dateTime.
                        diaryDatabase.insertDiary(dateTime, title,main,defaultPath);
                        for (String image:
                                items) {
                            // For example, "video\t/…/videoDir/clip.mp4" gives the type "video"
                            // and that path. Entries whose path is "no_path" are not stored.
                            String[] split = image.split("\t");
                            String type = split[0];
                            String path = split[1];
                            if(!path.equals("no_path")){
                                pathDatabase.insertPath(dateTime,type,path);
                            }

                        }

                      Intent i = new Intent(WriteDiaryActivity.this,MainActivity.class);
                        startActivity(i);}

                    else if(secondLength == 0){
                        Toast.makeText(getApplicationContext(),"Please provide title",Toast.LENGTH_SHORT).show();
                    } else if (firstLength == 0){
                        Toast.makeText(getApplicationContext(),"Diary cannot be left blank",Toast.LENGTH_SHORT).show();
                    }


                }

            }

        });
        AdLoadListener adLoadListener = new AdLoadListener(this);
        // Initialize the Mobile Ads SDK
        r2 adsManager = r2.b();
        boolean startInit = false;
        // Under the lock exactly one branch runs. startInit becomes true only in the middle one,
        // which also sets d_4, so a later call in the same process takes the first branch and only
        // queues its listener.
        synchronized (adsManager.b) {
            if (adsManager.d_4) {
                adsManager.c.add(adLoadListener);
            } else if (!adsManager.e) {
                adsManager.d_4 = true;
                adsManager.c.add(adLoadListener);
                startInit = true;
            } else {
                adsManager.a();
            }
        }
        // The setup after the lock runs only for the call that set startInit, and under a separate
        // lock.
        if (startInit) {
            synchronized (adsManager.f) {
                try {
                    adsManager.e(this);
                    adsManager.g.N2(new q2(adsManager));
                    adsManager.g.k1(new v50());
                } catch (RemoteException e) {
                    wf0.h("MobileAdsSettingManager initialization failed", e);
                }
                yu.c(this);
                // Two flag checks, each paired with the yu.Y7 setting, choose an executor. When
                // neither holds, the setup runs here on the UI thread.
                if ((Boolean) iw.a.e() && (Boolean) s.a.d.a(yu.Y7)) {
                    wf0.b("Initializing on bg thread");
                    lf0.a.execute(new n2(adsManager, this, adLoadListener));
                } else if ((Boolean) iw.b.e() && (Boolean) s.a.d.a(yu.Y7)) {
                    lf0.b.execute(new o2(adsManager, this, adLoadListener));
                } else {
                    wf0.b("Initializing on calling thread");
                    adsManager.d(this);
                }
            }
        }
         /* Load an ad. */
        f_2 adRequest = new f_2(new f_2.a());
        d.c.b.a.a.a0.a.b(this, "ca-app-pub" +
                "-0000000000000000/0000000000", adRequest,new AdLoaderCallback(this));
        // When present, the extra is "title\ttext\tfirstImagePath\toldKey" and must have all four
        // fields. For example, "Trip\tWe left early\tno_path\t<key>" adds no image item and sets
        // editedDate to <key>.
        thisExtra = getIntent().getStringExtra("THIS");
        String dateExtra = getIntent().getStringExtra("date_id");
        if (thisExtra !=null)
        {
            String[] splitExtra = thisExtra.split("\t");
            String titleD = splitExtra[0];
            String diaryD = splitExtra[1];
            String imageCheck = splitExtra[2];
            if(!imageCheck.equals("no_path")){
                items.add("image"+'\t'+imageCheck);
            }
            adapter.f.b();
          
            // Saved attachments are loaded by the separate "date_id" extra, while the delete on
            // save uses field 3 of "THIS".
            ArrayList<String> extraPath = pathDatabase.getPaths(dateExtra);
            for (String img:extraPath) {
                String[] splitImage = img.split("\t");

                String path = splitImage[1];
                if (!path.equals("no_path")){
                    items.add(img);
                }
            }
            adapter.f.b();
         
            editedDate = splitExtra[3];
            titleEdit.setText(titleD);
            mainEdit.setText(diaryD);
        }
    }
    
    /**
     * Asks only when the permission is currently denied. The request code comes back to
     * onRequestPermissionsResult.
     */
    public void requestPermission(String permission,int request_code){
        if (c.i.c.a.a(this,permission) == PackageManager.PERMISSION_DENIED){
            c.i.b.a.d(this,
                    new String[]{permission},request_code);
        }
    }
    
    public String toSimpleName(String uri) {
        String[] str = uri.split ("://");
        String path = str[1];
        String[] str1 = path.split ("/");
        StringBuilder name1 = new StringBuilder ();
        for (int i = 0; i < str1.length; i ++) {name1.append (str1[i]);
        }
        return name1.toString();
    }
    
    /**
     * Copies the video into the app-private "videoDir" under its original file name, so a second
     * file with the same name overwrites the first. Null is returned when the source does not
     * exist or the copy throws.
     */
    private static String saveVideo(WriteDiaryActivity writeDiaryActivity, String sourcePath, DiaryDatabase diaryDatabase) {
        String pathReturn = null;
        try {
            File oldFile = new File(sourcePath);
            String filename = oldFile.getName();
            ContextWrapper cw = new ContextWrapper(writeDiaryActivity.getApplicationContext());
            File directory = cw.getDir("videoDir", Context.MODE_PRIVATE);
            File mypath = new File(directory,filename);
            if (oldFile.exists()) {
                // Copies in 1 KB chunks. The streams are closed however the copy ends.
                try (InputStream in = new FileInputStream(oldFile);
                     OutputStream out = new FileOutputStream(mypath)) {
                    byte[] buf = new byte[1024];
                    int len;
                    // read returns -1 at the end of the stream, which ends the loop. Each chunk
                    // writes only the len bytes just read.
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }
                pathReturn = mypath.getAbsolutePath();
            }

        }
        catch(Exception e){
                e.printStackTrace();
        }
        return pathReturn;
    }
    
    
    @Override
    public void onItemClick(int position) {
        // Tapping an item removes it from the list; its file is deleted from disk only for a new
        // entry, as a saved entry's rows still point at it until the entry is saved again.
        String[] split = items.get(position).split("\t");
        // The item's path is split out from its "type\tpath" string.
        final String pathDel = split[1];
        File file = new File(pathDel);
        // When editing, the file is kept, so a removed attachment's file stays on disk even after
        // the save drops its row.
        if (thisExtra == null) file.delete();
        items.remove(items.get(position));
        adapter.f.b();
    
    
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 to imageDir/<fileName>.jpg and returns that
     * absolute path. A file that already exists under that name is kept and not rewritten. The
     * path is fixed before any write and returned in every case, and the path argument is only
     * logged.
     */
    public static String saveImage(WriteDiaryActivity writeDiaryActivity, Bitmap bitmap, String fileName, String path) {
    
        ContextWrapper cw = new ContextWrapper(writeDiaryActivity.getApplicationContext());
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath = new File(directory,fileName + ".jpg");
        String returnPath = mypath.getAbsolutePath();
        Log.d("TO DATABASE", "saveToInternalStorage: " +path);
        FileOutputStream fos = null;
        if (! mypath.exists()) {
            Log.d("path", mypath.toString());

            try {
                fos = new FileOutputStream(mypath);
                // Use the compress method on the BitMap object to write image to the OutputStream
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();

            } catch (IOException e) {
            }
        }
        return returnPath;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 122){
            try {
                // An empty result array comes when the request is interrupted, and it counts as a
                // denial here.
                if (grantResults.length <= 0
                        || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    // A denial is told once; asking again here would bring the prompt back
                    // without end.
                    Toast.makeText(this, "Storage Permission Denied", Toast.LENGTH_SHORT).show();
                }
        
            } catch (StackOverflowError ignored){}}
        
    }
   
   
}
