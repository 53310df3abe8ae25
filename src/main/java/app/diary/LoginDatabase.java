/*
 * Stores the login record in Login1.db. Its single Logins table holds a password, two answers and
 * a question, and getPassword reads the password back.
 */
package app.diary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LoginDatabase extends SQLiteOpenHelper {


    public LoginDatabase(Context context) {
        super(context, "Login1.db", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + "Logins" + " (password text,answerone text,answertwo text,question text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS contacts");
        db.execSQL("create table " + "Logins" + " (password text,answerone text,answertwo text,question text)");
    }

    /**
     * Returns the password column of the first row the query yields. With no rows it returns the
     * literal "go" instead. The cursor is closed on both paths.
     */
    public String getPassword() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("select password from " + "Logins", null);
        if (cursor != null && cursor.getCount()>0) {
            cursor.moveToFirst();

        } else {
            if (cursor != null) cursor.close();
            return "go";
        }
        String password = cursor.getString(cursor.getColumnIndex("password"));
        cursor.close();
        return password;
    }
}
