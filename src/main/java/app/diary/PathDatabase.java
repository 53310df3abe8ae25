/*
 * Stores key and path pairs per diary date in a single SQLite table, data, with columns date_id,
 * keyGet and path. insertPath adds one pair, getPaths returns every pair for a date as key and
 * path joined by a tab, and deletePath removes every pair for that date.
 */
package app.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class PathDatabase extends SQLiteOpenHelper {
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // An upgrade drops and recreates the data table, so stored paths are not kept across a
        // version change.
        sqLiteDatabase.execSQL("drop table if exists data");
        onCreate(sqLiteDatabase);
    }
    private static final String DATABASE_NAME = "udData.db";
    private static final int DATABASE_VERSION = 1;
    public PathDatabase(Context context) {
        super(context,DATABASE_NAME,null
                ,DATABASE_VERSION);

    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table data(date_id text,keyGet text, path text)");
    }

    public void insertPath(String date, String keyGet, String path){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Upper-case keys match the lower-case columns because SQLite ignores case in column
        // names; several rows may share one date.
        cv.put("DATE_ID",date);
        cv.put("KEYGET",keyGet);
        cv.put("PATH",path);
        db.insert("data",null,cv);
    }
    public void deletePath(String date){
        SQLiteDatabase db = this.getWritableDatabase();
        String rawQuery = "delete from data where date_id=?";
        db.execSQL(rawQuery, new Object[]{date});
    }

    public ArrayList<String> getPaths(String date){
        ArrayList<String> allList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery("select keyGet ,path from data where date_id=?", new String[]{date});
        // With no match, moveToFirst leaves the cursor past the end and an empty list is returned.
        // Rows come in SQLite's result order, as the query has no ORDER BY.
        for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

            String key = c.getString(c.getColumnIndex("keyGet"));
            String val = c.getString(c.getColumnIndex("path"));
            allList.add(key+"\t"+val);
        }
        c.close();
        return allList;
    }
}
