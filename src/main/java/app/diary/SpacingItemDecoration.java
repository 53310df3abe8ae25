/*
 * Gives every RecyclerView item a fixed 10-pixel offset on its left and top and none on its right
 * or bottom.
 */
package app.diary;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.k {


    public SpacingItemDecoration(int i) {

    }

    @Override
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.w state) {
        outRect.left = 10;
        outRect.right = 0;
        outRect.bottom = 0;
        outRect.top = 10;

    }
}
