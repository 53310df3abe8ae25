/*
 * Shows goals in a RecyclerView, one row per string of the form "day.month.year", a tab, then the
 * work text. Each row is inflated from inner_layout_goal into a GoalViewHolder, which shows the
 * day and month name in one view and the year in another. Taps on a row go to the one
 * OnItemClickListener given to the adapter. The row count is read from the caller's own list
 * object, so it follows whatever that list holds.
 */
package app.diary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.mydiaryforreal.R;

import java.util.ArrayList;

public class GoalAdapter extends RecyclerView.d_2 {
    /**
     * The constructor replaces this with the caller's list, so the empty list made here is never
     * used by the adapter.
     */
    public ArrayList<String> items = new ArrayList<>();
    public OnItemClickListener listener;

    public GoalAdapter(ArrayList<String> list, Context context, OnItemClickListener listener) {
        this.items = list;
        this.listener = listener;
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inner_layout_goal, parent, false);
        return new GoalViewHolder(view, listener);

    }

    @Override
    public void d(final RecyclerView.z holder, final int i) {
        GoalViewHolder goalViewHolder = (GoalViewHolder) holder;

        // Each row needs at least one tab. Without one, ss[1] throws
        // ArrayIndexOutOfBoundsException. Only the date part is shown.
        String[] ss = items.get(i).split("\t");
        String rawDate = ss[0];
        String work = ss[1];

        // The dot is escaped because split takes a regex, and an unescaped dot would match every
        // character.
        String[] split = rawDate.split("\\.");

        String Day = split[0];
        String Month = split[1];
        String Year = split[2];

        String monthText;

        // Only the month is parsed. "05.03.2021" gives monthView "05 March" and yearView "2021",
        // keeping the day's leading zero. A non-numeric month throws NumberFormatException, and a
        // month outside 1 to 12 leaves monthText null.
        switch (Integer.parseInt(Month)) {
            case 1:
                monthText = "Jan";
                break;
            case 2:
                monthText = "Feb";
                break;
            case 3:
                monthText = "March";
                break;
            case 4:
                monthText = "April";
                break;
            case 5:
                monthText = "May";
                break;
            case 6:
                monthText = "June";
                break;
            case 7:
                monthText = "July";
                break;
            case 8:
                monthText = "Aug";
                break;
            case 9:
                monthText = "Sept";
                break;
            case 10:
                monthText = "Oct";
                break;
            case 11:
                monthText = "Nov";
                break;
            case 12:
                monthText = "Dec";
                break;
            default:
                monthText = null;
        }
        String dateText = Day + " " + monthText;
        goalViewHolder.monthView.setText(dateText);
        goalViewHolder.yearView.setText(Year);

    }

    @Override
    public int a() {
        return items.size();
    }

    public static class GoalViewHolder extends RecyclerView.z implements View.OnClickListener {
        public TextView monthView, yearView;
        public OnItemClickListener listener;

        public GoalViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            monthView = itemView.findViewById(R.id.date_month_view);
            yearView = itemView.findViewById(R.id.year_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The constructor registers this holder on the whole itemView, so a tap anywhere on
            // the row reaches here and forwards h() to onItemClick.
            listener.onItemClick(h());
        }


    }


}
