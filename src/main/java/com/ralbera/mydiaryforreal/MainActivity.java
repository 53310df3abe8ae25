/*
 * Hosts the drawer-based main screen, which shows one section fragment chosen by the "Key" string
 * in the "KEY" preferences. Sections are not swapped in place: the drawer listener and
 * onBackPressed write a new key and start MainActivity again. onCreate then reads that key to pick
 * the fragment and mark the drawer item. The toolbar toggle is registered on the drawer by hand,
 * and its icon state is set at the end of onCreate. Confirming the exit dialog from the home
 * section goes back to LoginActivity.
 */
package com.ralbera.mydiaryforreal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.c.l;

import com.google.android.material.navigation.NavigationView;

import app.diary.ExitDialog;
import app.diary.DiaryListFragment;
import app.diary.GoalFragment;
import app.diary.SettingsFragment;
import app.diary.SupportFragment;
import app.diary.VisionFragment;

import java.util.ArrayList;
import java.util.Objects;

public class MainActivity extends l implements ExitDialog.OnExitListener{
    public DrawerLayout drawerLayout;
    /**
     * Section key, read once in onCreate; onBackPressed uses it to tell the home section from the
     * others.
     */
    public String KeyStarter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SharedPreferences pre=getSharedPreferences("KEY", MODE_PRIVATE);
        // A missing key falls back to "home", so the first launch shows the diary list.
        KeyStarter=pre.getString("Key","home");
        Toolbar toolbar=findViewById(R.id.toolbar);
        drawerLayout=findViewById(R.id.drawer);

        A().y(toolbar);
        Objects.requireNonNull(B()).q("  My Diary");
        c.b.c.c_2 toggle=new c.b.c.c_2(this,drawerLayout,toolbar,R.string.open,R.string.close);
        NavigationView navigationView=findViewById(R.id.nav_view);
        // register the toggle as a drawer listener
        Objects.requireNonNull(drawerLayout);
        // The drawer's listener list is null until a first listener is added, so it is created
        // here before the toggle is appended.
        if(drawerLayout.D==null){
            drawerLayout.D=new ArrayList<>();
        }
        drawerLayout.D.add(toggle);

        navigationView.setNavigationItemSelectedListener(new NavigationView.a() {
            @Override
            public boolean a(MenuItem item) {
                // The tapped item's section key is stored, then MainActivity restarts on it, as
                // onBackPressed does for home.
                int id = item.getItemId();
                // Any id not matched, including the diary item, maps to "home". For example,
                // tapping nav_vision stores "vision", and the restarted onCreate then loads
                // VisionFragment.
                String key = id == R.id.nav_goal ? "goal" : id == R.id.nav_vision ? "vision"
                        : id == R.id.nav_setting ? "manage" : id == R.id.nav_support ? "support" : "home";
                // commit, unlike apply, writes the key synchronously, so the new instance started
                // next reads the updated value.
                getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putString("Key", key).commit();
                startActivity(new Intent(MainActivity.this, MainActivity.class));
                return true;
            }
        });

  // A key outside these five values adds no fragment and leaves the container empty.
  if(KeyStarter.equals("home")){
            c.n.b.a0 manager =w();
            c.n.b.d_2 transaction=new c.n.b.d_2(manager);
            transaction.e(R.id.fragment_container, new DiaryListFragment());
            transaction.c();
            navigationView.setCheckedItem(R.id.nav_diary);
        }
        else if(KeyStarter.equals("goal")){
            c.n.b.a0 manager =w();
            c.n.b.d_2 transaction=new c.n.b.d_2(manager);
            transaction.e(R.id.fragment_container, new GoalFragment());
            transaction.c();
            navigationView.setCheckedItem(R.id.nav_goal);
        }
        else if(KeyStarter.equals("vision")){
            c.n.b.a0 manager =w();
            c.n.b.d_2 transaction=new c.n.b.d_2(manager);
            transaction.e(R.id.fragment_container, new VisionFragment());
            transaction.c();
            navigationView.setCheckedItem(R.id.nav_vision);
        }
        else if(KeyStarter.equals("manage")){
            c.n.b.a0 manager =w();
            c.n.b.d_2 transaction=new c.n.b.d_2(manager);
            transaction.e(R.id.fragment_container, new SettingsFragment());
            transaction.c();
            navigationView.setCheckedItem(R.id.nav_setting);
        }
        else if(KeyStarter.equals("support")){
            c.n.b.a0 manager =w();
            c.n.b.d_2 transaction=new c.n.b.d_2(manager);
            transaction.e(R.id.fragment_container, new SupportFragment());
            transaction.c();
            navigationView.setCheckedItem(R.id.nav_support);
        }

        // Sets the toggle's progress to match the drawer: 1.0 when the start drawer is already
        // open, 0 when it is closed.
        toggle.e(drawerLayout.n(GravityCompat.START)?1.0f:0f);
        c.b.d.a.d_2 arrowdraw=toggle.c;
        int drawId=drawerLayout.n(GravityCompat.START)?toggle.e:toggle.d;
        // Setting the flag right after logging limits this warning to one log per toggle.
        if(!toggle.f && !toggle.a.b()){
            Log.w("ActionBarDrawerToggle","DrawerToggle may not show up because NavigationIcon"+" is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.f=true;
        }
        toggle.a.a(arrowdraw,drawId);
    }
    @Override
    public void onYes(){
        Intent intent=new Intent(MainActivity.this,LoginActivity.class);
        startActivity(intent);
    }
    @Override
    public void onNo() {

    }
    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer shut does it exit or change
        // section.
        if(drawerLayout.n(GravityCompat.START)){
            drawerLayout.b(GravityCompat.START);
        }
        else{
            // From home, back asks for confirmation through ExitDialog. From any other section it
            // stores "home" and restarts MainActivity, so back steps to the diary list before
            // leaving.
            if(KeyStarter.equals("home")){
                new ExitDialog().t0(w(),"example Dialog 4");
            }
            else{
                SharedPreferences preferences = MainActivity.this.getSharedPreferences("KEY", Context.MODE_PRIVATE);
                preferences.edit().putString("Key", "home").commit();
                Intent prev = new Intent(MainActivity.this, MainActivity.class);
                startActivity(prev);
            }
        }
    }


}
