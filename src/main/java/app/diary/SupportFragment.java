/*
 * Shows the support screen and records "support" under "Key" in the KEY preferences each time its
 * view is built.
 */
package app.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbera.mydiaryforreal.R;

public class SupportFragment extends c.n.b.q {

    @Override
    public View K(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // apply writes in the background, unlike the commit that SettingsFragment uses for the
        // same key.
        i().getSharedPreferences("KEY", Context.MODE_PRIVATE).edit().putString("Key","support").apply();
        return inflater.inflate(R.layout.support_fragment,container,false);
    }
}
