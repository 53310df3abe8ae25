/*
 * Shows one diary entry: its date, title and note as text, and its image and media paths in a
 * horizontal list. The "DATE" extra carries "date\ttitle"; the date selects the row in
 * DiaryDatabase and the matching paths in PathDatabase. Each path becomes a "kind\tpath" string in
 * entries, the list the adapter displays. Tapping a video item opens VideoPlayerActivity, and the
 * edit button hands the entry to WriteDiaryActivity. A confirmed delete removes the files and both
 * database rows, then returns to MainActivity.
 */
package com.ralbera.mydiaryforreal;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.l;

import app.diary.ConfirmDeleteDialog;
import app.diary.DiaryDatabase;
import app.diary.OnItemClickListener;
import app.diary.PathDatabase;
import app.diary.SpacingDecoration;
import app.diary.WriteImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OpenDiaryActivity extends l implements ConfirmDeleteDialog.OnConfirmListener,OnItemClickListener
{
    public String currentDate;
    public CustomScrollView scrollView;
    public RecyclerView recyclerView;
    public WriteImageAdapter entryAdapter;
    /**
     * Each element has the form "kind\tpath", for example "image\t/some/file.jpg"; onItemClick and
     * onConfirm both split on the tab and read index 1 as the file path.
     */
    public ArrayList<String>entries;

    public static DiaryDatabase diaryDatabase;
    public PathDatabase pathDatabase;
    public int textSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        Objects.requireNonNull(B()).f();
        diaryDatabase = new DiaryDatabase(this);
        pathDatabase = new PathDatabase(this);
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("KEY", MODE_PRIVATE);
        // Text size comes from the "size" preference, or 21 when none is stored.
        textSize = preferences.getInt("size", 21);

        setContentView(R.layout.open_diary_layout);
        scrollView=findViewById(R.id.scrollViewNested);
        recyclerView=findViewById(R.id.recyclerViewDiarySee);
        entries=new ArrayList<>();
        entryAdapter=new WriteImageAdapter(entries,this,this,"open");
        recyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        recyclerView.setAdapter(entryAdapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(10);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.g(new SpacingDecoration(5));
        recyclerView.setHorizontalScrollBarEnabled(true);
        entryAdapter.f.b();



        String dateGet = getIntent().getStringExtra("DATE");
        // The extra must contain a tab; without one, dateSplit[1] throws
        // ArrayIndexOutOfBoundsException.
        String dateSplit[]=dateGet.split("\t");

        String date=dateSplit[0];
        String titleGot=dateSplit[1];
        currentDate=date;
        SQLiteDatabase sqLiteDatabase=diaryDatabase.getReadableDatabase();
        Cursor cursor=sqLiteDatabase.rawQuery("select title,note,image from diary where date=?",new String[]{date});
        // The result of moveToFirst is not checked, so the date must match an existing row for the
        // reads below to work.
        cursor.moveToFirst();
        // The three columns are joined with tabs and split again, so a tab inside the title or
        // note shifts the indexes read below.
        String entry=cursor.getString(cursor.getColumnIndex("title"))+"\t"+cursor.getString(cursor.getColumnIndex("note"))+"\t"+cursor.getString(cursor.getColumnIndex("image"));
        cursor.close();
        String entryParts[]=entry.split("\t");

        String note = entryParts[1];
        String image=entryParts[2];
        // The entry's main image is added first, labelled "image"; "no_path" marks an entry with
        // no image.
        if(!image.equals("no_path"))entries.add("image"+"\t"+image);

        Log.d("DATE GET TO OPEN DIARY", "getAllList: "+currentDate);

        // Each string from PathDatabase is expected to already be in "kind\tpath" form: its second
        // part is checked, and the whole string is added as is.
        List<String>list=pathDatabase.getPaths(currentDate);
        for(String paths: list){
            String checkPath[]=paths.split("\t");
            if(!checkPath[1].equals("no_path")) entries.add(paths);
        }
        entryAdapter.f.b();



        entryAdapter.f.b();
        Button editButton=findViewById(R.id.editButton);
        TextView mainText = findViewById(R.id.mainOpenText);
        mainText.setTextSize(textSize);
        TextView title=findViewById(R.id.seeTitle);
        title.setTextSize(textSize);
        TextView dateview=findViewById(R.id.textView3);
        // The date is split on dots and only the first three parts are shown. A value with four
        // dot-separated parts loses the fourth, and one with fewer than three parts throws.
        String arr[]=(currentDate).split("\\.");
        String currentDateNew=arr[0]+"."+arr[1]+"."+arr[2];
        dateview.setText(currentDateNew);

        String titletext="Title:"+"   "+titleGot;
        title.setText(titletext);
        Button deleteButton=findViewById(R.id.deleteButton);

        mainText.setText(note);

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDeleteDialog().t0(w(),"example Dialog");
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OpenDiaryActivity.this, WriteDiaryActivity.class);
                // Title, note, image path and date are passed tab-joined in "THIS", and the date
                // is also sent alone as "date_id".
                String con=titleGot+"\t"+note+"\t"+image+"\t"+currentDate;
                intent.putExtra("THIS", con);
                intent.putExtra("date_id", currentDate);
                startActivity(intent);
            }
        });
        int max_top = scrollView.getTop();
        scrollView.scrollTo(0, max_top);
    }


    @Override
    public void onItemClick(final int position) {
        Log.d("KKKKKKKKKK", "onDiaryClicked: ");
        String pathV = entries.get(position);
        String checkpath[]=pathV.split("\t");
        String kind=checkpath[0];
        if(!kind.equals("image")){
            if(kind.equals("video")){
                String time = String.valueOf(0);
                Intent intent = new Intent(OpenDiaryActivity.this, VideoPlayerActivity.class);
                intent.putExtra("PATH_VIDEO", pathV);
                intent.putExtra("TIME", time);
                startActivity(intent);
            }}

    }

    @Override
    public void onConfirm() {

        // Each listed file is deleted before the rows. The result of delete is ignored, so a
        // missing file does not stop the database deletes.
        if (currentDate != null) {

            for(String entry:entries){
                String checkpath[]=entry.split("\t");
                File file=new File(checkpath[1]);
                file.delete();
            }
            diaryDatabase.deleteDiary(currentDate);
            pathDatabase.deletePath(currentDate);
        }
        // MainActivity is started whether or not currentDate was set.
        Intent intent=new Intent(OpenDiaryActivity.this,MainActivity.class);
        startActivity(intent);
    }
}
