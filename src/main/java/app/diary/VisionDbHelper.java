/*
 * Owns the visiondb.db SQLite file, which holds one vision table with note and image text columns,
 * and inserts rows into it.
 */
package app.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class VisionDbHelper extends SQLiteOpenHelper {
private static final int VERSION=1;
private static final String CREATE_COMMAND="create table vision ( note text ,image  text)";
    private static final String DATABASE_NAME="visiondb.db";

    public VisionDbHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
db.execSQL(CREATE_COMMAND);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so all saved rows are lost.
        db.execSQL("drop table if exists vision");
        db.execSQL(CREATE_COMMAND);
    }

    public void saveVision(String write,String img) {
        SQLiteDatabase sd=this.getWritableDatabase();
        ContentValues cv=new ContentValues();
        // SQLite matches column names case-insensitively, so NOTE and IMAGE fill the lowercase
        // note and image columns.
        cv.put("NOTE",write);
        cv.put("IMAGE",img);
        sd.insert("vision",null,cv);
    }
}
