/*
 * Keeps diary entries in one SQLite table, the date text beside title, note and image, plus
 * numeric day, month and year split from that date and their sum. insertDiary adds a row and
 * deleteDiary removes rows, both keyed on the date text.
 */
package app.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DiaryDatabase extends SQLiteOpenHelper {

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade drops the diary table and rebuilds it empty, so rows are not carried across a
        // version change.
        sqLiteDatabase.execSQL("drop table if exists diary");
        onCreate(sqLiteDatabase);
    }

    private static final String DATABASE_NAME = "diaryDatabase4.db";
    private static final int DATABASE_VERSION = 1;
    public DiaryDatabase(Context context) {
        super(context,DATABASE_NAME,null
                ,DATABASE_VERSION);

    }
        @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table diary (date text ,title text, note text ,image  text, year integer,month integer,date_num integer,date_sum_id integer)");
    }

    public void insertDiary(String date, String title, String note, String image){
        // The date must be day.month.year with three numeric parts; 3.4.10 gives parts 3, 4 and 10
        // and a date_sum_id of 17. Fewer parts or non-numbers throw before anything is written.
        String[] dates = date.split("\\.");
        int dateInt = Integer.parseInt(dates[0]);
        int month = Integer.parseInt(dates[1]);
        int year = Integer.parseInt(dates[2]);
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Upper-case keys still fill the lower-case columns, since SQLite ignores case in column
        // names.
        cv.put("DATE",date);
        cv.put("TITLE",title);
        cv.put("NOTE",note);
        cv.put("IMAGE",image);
        cv.put("year",year);
        cv.put("month",month);
        cv.put("date_num",dateInt);
        cv.put("date_sum_id",dateInt+month+year);
        db.insert("diary",null,cv);
    }
    public void deleteDiary(String date){
        SQLiteDatabase db = this.getWritableDatabase();
        String rawQuery = "delete from diary where date=?";
        // Removes every row whose date text equals the argument, not just one.
        db.execSQL(rawQuery, new Object[]{date});
    }
}
