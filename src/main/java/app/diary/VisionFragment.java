/*
 * Shows saved vision entries in a two-column grid and opens them on tap. Building the view records
 * "vision" under "Key" in the KEY preferences. It then reads every row of the vision table into
 * "note\timage" strings and adds them to visionList, the same list object the VisionAdapter holds.
 * The fragment is itself the adapter's click listener. onItemClick splits the tapped string back
 * into note and path for SeeVisionActivity, and the add button opens WriteVisionActivity.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.mydiaryforreal.R;
import com.ralbera.mydiaryforreal.SeeVisionActivity;
import com.ralbera.mydiaryforreal.WriteVisionActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Objects;

public class VisionFragment extends c.n.b.q implements OnItemClickListener {
    public RecyclerView visionRecyclerView;
    public FloatingActionButton addVisionButton;
    public VisionDbHelper visionDatabase;
    public ArrayList<String> visionList;
    public VisionAdapter visionAdapter;
    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.vision_fragment,container,false);
        i().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putString("Key","vision").apply();
        // A fresh list on each view build. Rows are loaded only here, so entries added elsewhere
        // appear only when the view is built again.
        visionList = new ArrayList<>();
        addVisionButton = v.findViewById(R.id.add_vision_button);
        visionDatabase = new VisionDbHelper(i());
        visionRecyclerView = v.findViewById(R.id.vision_recyclerView);
        visionAdapter = new VisionAdapter(visionList,i(),VisionFragment.this);
        visionRecyclerView.setLayoutManager(new GridLayoutManager(i(),2));
        visionRecyclerView.setHasFixedSize(true);
        visionRecyclerView.setItemViewCacheSize(6);
        visionRecyclerView.setDrawingCacheEnabled(true);
        visionRecyclerView.setAdapter(visionAdapter);
        visionRecyclerView.setItemAnimator(new c.t.b.k());
        RecyclerView.k itemDecorator = new SpacingItemDecoration(0);
        visionRecyclerView.g(itemDecorator);

        //add vision images from database
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = visionDatabase.getReadableDatabase().rawQuery("select * from vision", null);
        // For an empty table, moveToFirst fails and isAfterLast is already true, so the loop adds
        // nothing.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(cursor.getString(cursor.getColumnIndex("note")) + "\t"
                    + cursor.getString(cursor.getColumnIndex("image")));
            cursor.moveToNext();
        }
        cursor.close();
        Log.d("PUSSY eat","getAllList: " + list.size());
        // Adding into the list the adapter already holds lets it show the rows without building a
        // new adapter.
        visionList.addAll(list);
        visionAdapter.f.b();

        addVisionButton.setOnClickListener(view -> {
            Intent intent = new Intent(g(), WriteVisionActivity.class);
            o0(intent);
            Objects.requireNonNull(g()).overridePendingTransition(R.anim.push_down,R.anim.still);
        });

        return v;
    }

    @Override
    public void onItemClick(int position) {
        // Expects the note to hold no tab, since the first tab is taken as the end of the note.
        String[] data = visionList.get(position).split("\t");
        String note = data[0];
        String path = data[1];
        Intent intent = new Intent(g(),SeeVisionActivity.class);
        intent.putExtra("NOTE",note);
        intent.putExtra("PATH",path);
        o0(intent);
    }
}
