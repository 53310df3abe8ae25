/*
 * Shows goals in a three-column grid. Each goal is a date and a text kept in GoalDatabase's goal
 * table and mirrored in the goals list as date and text joined by a tab. K loads every stored row
 * into that list; the add button opens a dialog whose date picker and text box insert a new row
 * and append the same string. Tapping a goal opens a detail dialog with a readable date, and its
 * delete button asks for confirmation before removing one matching row from both the table and the
 * list. selectedDate carries the tapped goal's date into that confirmation.
 */
package app.diary;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.c.i;
import c.n.b.q;
import c.t.b.k;

import com.ralbera.mydiaryforreal.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class GoalFragment extends q implements OnItemClickListener {
    public GoalDatabase goalDatabase;
    public RecyclerView goalRecycler;
    public GoalAdapter goalAdapter;
    public ArrayList<String> goals;
    public i goalDialog;
    public String selectedDate;
    public FloatingActionButton addGoalButton;
    //button to add goal on clicking

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View goalView = inflater.inflate(R.layout.goal_fragment, container, false);

        // Stores "goal" under "Key" in the KEY preferences; commit writes at once on this thread,
        // unlike apply.
        i().getSharedPreferences("KEY",Context.MODE_PRIVATE).edit().putString("Key","goal").commit();

        goals = new ArrayList<>();

        addGoalButton = goalView.findViewById(R.id.add_goal_button);

        selectedDate = null;

        goalDatabase = new GoalDatabase(i());

        goalRecycler = goalView.findViewById(R.id.recyclerViewGoal);

        goalAdapter = new GoalAdapter(goals,i(),GoalFragment.this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(i(),3);

        goalRecycler.setLayoutManager(gridLayoutManager);

        goalRecycler.setHasFixedSize(true);

        goalRecycler.setItemViewCacheSize(20);

        goalRecycler.setDrawingCacheEnabled(true);

        goalRecycler.setAdapter(goalAdapter);

        goalRecycler.setItemAnimator(new k());

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(0);

        goalRecycler.g(spacingItemDecoration);

        // Each row becomes date and work joined by a tab, the same form that onItemClick later
        // splits. An empty table adds nothing.
        ArrayList<String> allList = new ArrayList<>();
        Cursor cursor = goalDatabase.getReadableDatabase().rawQuery("select * from goal", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            allList.add(cursor.getString(cursor.getColumnIndex("date")) + "\t"
                    + cursor.getString(cursor.getColumnIndex("work")));
            cursor.moveToNext();
        }
        cursor.close();

        Log.d("PUSSY LICK", "getAllList: "+allList.size());

        goals.addAll(allList);

        goalAdapter.f.b();

        // Each press builds a new dialog and stores it in goalDialog, which the Create and Cancel
        // handlers then dismiss.
        addGoalButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                i.a builder = new i.a(i());

                View alertDialog = o().inflate(R.layout.custom_dialog_add_goal,null);

                EditText goal = alertDialog.findViewById(R.id.goal_edit);

                Button createGoal = alertDialog.findViewById(R.id.create_goal_button);

                DatePicker datePicker = alertDialog.findViewById(R.id.date_picker);

                Button cancelGoal = alertDialog.findViewById(R.id.cancel_goal_button);

                datePicker.setSpinnersShown(false);
                builder.a.i = alertDialog;
                goalDialog = builder.a();
                // Taps outside leave the dialog open; it closes through a successful Create,
                // Cancel or the back key.
                goalDialog.setCanceledOnTouchOutside(false);
                goalDialog.show();
                createGoal.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {

                        // DatePicker months count from zero, so one is added. Day 3 of the fourth
                        // month in year 10 is stored as 3.4.10, with no zero padding.
                        String date = datePicker.getDayOfMonth()+"."+(datePicker.getMonth()+1)+"."+datePicker.getYear();

                        String work = goal.getText().toString().trim();

                        // trim makes whitespace-only text count as empty, which shows a toast and
                        // keeps the dialog open.
                        if (work.length() != 0) {

                            SQLiteDatabase db = goalDatabase.getWritableDatabase();
                            ContentValues cv = new ContentValues();
                            // Upper-case keys fill the lower-case date and work columns, since
                            // SQLite ignores case in column names. The list string matches the
                            // form loaded in K, so a new goal can be deleted the same way.
                            cv.put("DATE",date);
                            cv.put("WORK",work);
                            db.insert("goal",null,cv);
                            goals.add(date + "\t" + work);
                            goalAdapter.f.b();
                            goalDialog.dismiss();
                        } else {
                            Toast.makeText(i(),"Nothing is written yet",Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancelGoal.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        goalDialog.dismiss();
                    }
                });
            }
        });
        return goalView;

    }

    @Override
    public void onItemClick(final int position) {
        // The row needs a tab between date and text and a date with three dot-separated parts, as
        // K and the Create button build it; otherwise the splits throw here.
        String row = goals.get(position);
        String[] split = row.split("\t");
        String date = split[0];
        String goalText = split[1];
        String[] split1 = date.split("\\.");
        String day = split1[0];
        String monthNum = split1[1];
        String month = null;
        int integer = Integer.parseInt(monthNum);
        // Turns the month number into a short name, so 3.4.10 shows as 3 April 10. A number
        // outside 1 to 12 leaves month null, and the text then reads null.
        switch (integer){
            case 1:
                month = "Jan";
                break;
            case 2:
                month = "Feb";
                break;
            case 3:
                month = "March";
                break;
            case 4:
                month = "April";
                break;
            case 5:
                month = "May";
                break;
            case 6:
                month = "June";
                break;
            case 7:
                month = "July";
                break;
            case 8:
                month = "Aug";
                break;
            case 9:
                month = "Sept";
                break;
            case 10:
                month = "Oct";
                break;
            case 11:
                month = "Nov";
                break;
            case 12:
                month = "Dec";
                break;
        }
        String year = split1[2];
        String dateToShow = day+" "+month+" "+year;

        i.a builder = new i.a(i());
        final View v = o().inflate(R.layout.custom_dialog_see_goal,null);
        TextView showGoal = v.findViewById(R.id.show_goal_text);
        Button delete = v.findViewById(R.id.deleteButtonGoal);
        TextView showDate = v.findViewById(R.id.date_show_in_goal);
        Button backButton = v.findViewById(R.id.back_button_goal_see);
        showDate.setText(dateToShow);
        showGoal.setText(goalText);
        builder.a.i = v;
        final i dialog = builder.a();
        // The detail dialog stays open on outside taps; Back or a confirmed delete closes it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The tapped date is kept in the field so that the confirmation handlers read it
                // when they are pressed.
                selectedDate = date;
                i.a builder1 = new i.a(i());
                View  inflate = GoalFragment.this.o().inflate(R.layout.delete_custom,null);
                Button yesButton = inflate.findViewById(R.id.yes_delete_goal);
                Button noButton = inflate.findViewById(R.id.no_delete_goal);
                builder1.a.i = inflate;
                final i dialog1 = builder1.a();
                dialog1.setCanceledOnTouchOutside(false);
                dialog1.show();
                yesButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        SQLiteDatabase db = goalDatabase.getReadableDatabase();
                        // Looks up the goal shown, by its date and text.
                        Cursor c = db.rawQuery("select work from goal where date=? and work=?",new String[]{selectedDate, goalText});
                        // The work found equals goalText, so the list string rebuilt from it
                        // matches the tapped entry.
                        c.moveToFirst();
                        String work = c.getString(c.getColumnIndex("work"));
                        c.close();
                        Log.d("HOOK", "onClick: "+selectedDate+"\t"+work);
                        // ArrayList.remove(Object) drops only the first string equal to this one,
                        // so duplicate goals on one date lose one copy per delete.
                        goals.remove(selectedDate+"\t"+work);
                        SQLiteDatabase db1 = goalDatabase.getWritableDatabase();
                        String rawQuery = "delete from goal where rowid in (select rowid from goal where date=? and work=? limit 1)";
                        // Deletes one row with this date and work, as one entry leaves the list.
                        db1.execSQL(rawQuery, new Object[]{selectedDate, work});
                        goalAdapter.f.b();
                        dialog1.dismiss();
                        dialog.dismiss();
                    }
                });
                noButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });;
            }
        });
        // Back closes only the detail dialog and leaves the table and list untouched.
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

}
