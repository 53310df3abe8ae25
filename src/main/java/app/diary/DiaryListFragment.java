/*
 * Builds the diary list screen. It reads every diary row, puts the rows newest first and attaches
 * each entry's last stored path. It then shows them through MediaAdapter in a RecyclerView, with a
 * search box feeding the adapter's filter. diaryList and diaryDatabase are static, so each run of
 * K replaces them for every user of the class. A tap opens the chosen entry in OpenDiaryActivity,
 * and the floating button opens WriteDiaryActivity.
 */
package app.diary;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Filter;
import android.widget.SearchView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.n.b.q;

import com.ralbera.mydiaryforreal.OpenDiaryActivity;
import com.ralbera.mydiaryforreal.R;
import com.ralbera.mydiaryforreal.WriteDiaryActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

public class DiaryListFragment extends q implements OnItemClickListener {
    public static DiaryDatabase diaryDatabase;
    public static ArrayList<String> diaryList;
    public  MediaAdapter adapter;
    public PathDatabase pathDatabase;
    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Records "home" under "Key" in the KEY preferences before the view is built; apply
            // writes it in the background.
            i().getSharedPreferences("KEY",Context.MODE_PRIVATE).edit().putString("Key","home").apply();

            View res = inflater.inflate(R.layout.diary_fragment, container, false);
            DiaryListFragment.diaryList = new ArrayList<>();
            pathDatabase = new PathDatabase(i());
            adapter = new MediaAdapter(diaryList,i(),DiaryListFragment.this);
            DiaryListFragment.diaryDatabase = new DiaryDatabase(i());
            AnimationUtils.loadAnimation(i(),R.anim.blink);


            FloatingActionButton fab = res.findViewById(R.id.write_button);
            fab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent =new Intent(g(), WriteDiaryActivity.class);
                    o0(intent);
                    g0().overridePendingTransition(R.anim.push_up,R.anim.still);
                }
            });
            SearchView searchView = res.findViewById(R.id.searchView);
            RecyclerView recyclerView = res.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemViewCacheSize(20);
            recyclerView.setDrawingCacheEnabled(true);
            searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {

                    Filter filter = adapter.getFilter();
                    filter.filter(query);
                    // Returning false leaves SearchView free to run its default submit action; the
                    // adapter's Filter does its filtering off the calling thread.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {

                    Filter filter = adapter.getFilter();

                    filter.filter(newText);
                    return false;
                }
            });
            // Each raw row is date, title and image joined by tabs. On an empty table the cursor
            // starts past the end, so the loop adds nothing.
            diaryList.clear();
            ArrayList<String> allList = new ArrayList<>();
            Cursor cursor = diaryDatabase.getWritableDatabase().rawQuery("select date,title,image from diary", null);
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                allList.add(cursor.getString(cursor.getColumnIndex("date")) + "\t"
                        + cursor.getString(cursor.getColumnIndex("title")) + "\t"
                        + cursor.getString(cursor.getColumnIndex("image")));
                cursor.moveToNext();
            }
            cursor.close();
            // newest entries first
            for (int i = allList.size()-1; i >=0 ; i --) {
                DiaryListFragment.diaryList.add(allList.get(i));
            }
            // Each row gains two more tab fields: the key and path of the last row getPaths
            // returns for its date, or a fixed fallback pair when there is none. That gives five
            // fields, with the date first.
            for (int i = 0; i<DiaryListFragment.diaryList.size(); i++){
                String item = DiaryListFragment.diaryList.get(i);
                Log.d("YOYO", "getAllList: "+item);
                String date = item.split("\t")[0];
                ArrayList<String> paths = pathDatabase.getPaths(date);
                String lastPath;
                if (paths.size()>=1)
                     lastPath = paths.get(paths.size()-1);
                else
                    lastPath= "fuck"+"\t"+"no_path";
                Log.d("DATE IN LIST", "getAllList: "+date);
                DiaryListFragment.diaryList.set(i,item+"\t"+lastPath);
            }
            adapter.f.b();
            return res;
        }

         @Override
         public void onItemClick(int position) {
             // Points diaryList at the adapter's filtered rows, so the tapped position indexes the
             // list shown after a search. The whole tab-joined row, not only the date, is sent
             // under the DATE extra.
             DiaryListFragment.diaryList = adapter.filteredItems;
        String row = diaryList.get(position);
        Intent intent = new Intent(g(), OpenDiaryActivity.class);
        intent.putExtra("DATE",row);
        o0(intent);
        g0().overridePendingTransition(R.anim.push_up,R.anim.still);
    }


}
