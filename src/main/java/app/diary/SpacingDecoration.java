/*
 * Item decoration that pads each item by spacing on its left, right and bottom.
 */
package app.diary;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.k {
public int spacing;
public SpacingDecoration(int spacing){
    this.spacing=spacing;
}
    @Override
    public void d(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.w state) {


        outRect.left=spacing;
        outRect.right=spacing;
        outRect.bottom=spacing;
        // The top inset is -5 only when parent.J(view) returns 0, and 0 otherwise.
        outRect.top=parent.J(view)==0?-5:0;
    }
}
