/*
 * Creates the goal.db SQLite file with a single goal table of date and work text columns, at
 * schema version 1.
 */
package app.diary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class GoalDatabase extends SQLiteOpenHelper {

    public GoalDatabase(Context context) {
        super(context, "goal.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table goal(date text,work text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // On any version change the table is dropped and recreated, so stored goals are lost.
        db.execSQL("drop table if exists goal");
        db.execSQL("create table goal(date text,work text)");
    }

}
