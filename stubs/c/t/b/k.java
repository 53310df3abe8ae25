// Stand-in for AndroidX DefaultItemAnimator (shrunk name c.t.b.k); the stand-in RecyclerView does not animate.
package c.t.b;

import androidx.recyclerview.widget.RecyclerView;

public class k extends RecyclerView.ItemAnimator {
}
