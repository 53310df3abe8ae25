/*
 * Searches a MediaAdapter's full item list by text and gives the matching rows back to that
 * adapter. performFiltering reads adapter.items and builds the result, and publishResults swaps it
 * into adapter.filteredItems.
 */
package app.diary;

import android.widget.Filter;

import java.util.ArrayList;

public class MediaFilter extends Filter {
    public final MediaAdapter adapter;

    public MediaFilter(MediaAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence strSearch) {
        FilterResults filterResults = new FilterResults();
        // An empty query returns adapter.items itself, so filteredItems becomes that same list
        // object again.
        if (strSearch.toString().isEmpty()) {
            filterResults.values = adapter.items ;
        } else {

            ArrayList<String> filteredList = new ArrayList<>();

            for (String row : adapter.items) {
                String[] ss = row.split("\t");
                String rawDate = ss[0];
                String title = ss[1];

                String[] split = rawDate.split("\\.");

                String Day = split[0];
                String Month = split[1];
                String Year = split[2];

                // A row matches if the query, ignoring case, appears in the "day month year" text,
                // the title or the raw date. For "05.03.2021" titled "Run", the queries "march",
                // "03.2021" and "ru" each match.
                String dateText = Day+" "+
                        adapter.getMonthName(Integer.parseInt(Month))+" "+Year;
                if ((dateText.toLowerCase().contains(strSearch.toString().toLowerCase()))
                        ||(title.toLowerCase().contains(strSearch.toString().toLowerCase())
                        ||(rawDate.toLowerCase().contains(strSearch.toString().toLowerCase())))) {
                    filteredList.add(row);
                }

            }
            // Only publishResults, on the UI thread, assigns filteredItems and notifies.
            filterResults.values = filteredList;
        }
        return filterResults;
    }
    @Override
    public void publishResults(CharSequence constraint, Filter.FilterResults results)
    {

        // The unchecked cast holds because performFiltering only stores an ArrayList<String> in
        // values.
        adapter.filteredItems = (ArrayList<String>) results.values;
        adapter.f.b();
    }
}
