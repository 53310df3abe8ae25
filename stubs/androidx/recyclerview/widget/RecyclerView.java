// Stand-in for AndroidX RecyclerView, over android.widget.FrameLayout: builds one holder per item, lays them out in a
// scrolling LinearLayout (list) or rows of cells (grid), and applies item decorations as margins.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private d_2<?> adapter;
    private LayoutManager layoutManager;
    private final List<k> decorations = new ArrayList<>();
    private final List<z> holders = new ArrayList<>();
    private final w state = new w();
    private LinearLayout itemContainer;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(d_2<?> adapter) {
        if (this.adapter != null) {
            this.adapter.f.lists.remove(this);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.f.lists.add(this);
        }
        rebuildItems();
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        removeAllViews();
        itemContainer = null;
        if (layoutManager != null) {
            boolean horizontal = layoutManager.orientation == HORIZONTAL && layoutManager.spanCount == 1;
            FrameLayout scroller = horizontal
                    ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
            itemContainer = new LinearLayout(getContext());
            itemContainer.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            scroller.addView(itemContainer, new FrameLayout.LayoutParams(
                    horizontal ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
                    horizontal ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT));
            addView(scroller, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        rebuildItems();
    }

    /** Kept for callers; every item is always laid out. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Kept for callers; every item is always built. */
    public void setItemViewCacheSize(int size) {
    }

    /** Kept for callers; the stand-in does not animate. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /** Adds an item decoration. */
    public void g(k decoration) {
        decorations.add(decoration);
        // Every row is rebuilt at once, while AndroidX only asks for a new layout.
        rebuildItems();
    }

    /** The adapter position of a child item view, or -1 if it is none. */
    public int J(View view) {
        for (z holder : holders) {
            if (holder.itemView == view) {
                return holder.position;
            }
        }
        return -1;
    }

    /** A one-line description of this list. */
    public String A() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager
                + ", context:" + getContext();
    }

    /** Throws away all rows and builds and binds one holder per item again. */
    private void rebuildItems() {
        for (z holder : holders) {
            holder.position = -1;
        }
        holders.clear();
        if (itemContainer == null) {
            return;
        }
        itemContainer.removeAllViews();
        if (adapter == null) {
            return;
        }
        buildItems(adapter);
    }

    private <VH extends z> void buildItems(d_2<VH> adapter) {
        int count = adapter.a();
        int span = Math.max(1, layoutManager.spanCount);
        boolean grid = layoutManager.spanCount > 1;
        boolean horizontal = !grid && layoutManager.orientation == HORIZONTAL;
        LinearLayout row = null;
        for (int index = 0; index < count; index++) {
            int position = layoutManager.reverseLayout ? count - 1 - index : index;
            // Every holder is made with view type 0, while AndroidX asks the adapter's
            // getItemViewType.
            VH holder = adapter.e(this, 0);
            holder.position = position;
            holders.add(holder);
            adapter.d(holder, position);
            FrameLayout cell = makeCell(holder.itemView);
            if (grid) {
                if (index % span == 0) {
                    row = new LinearLayout(getContext());
                    row.setOrientation(LinearLayout.HORIZONTAL);
                    row.setWeightSum(span);
                    itemContainer.addView(row, new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            } else if (horizontal) {
                itemContainer.addView(cell, new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            } else {
                itemContainer.addView(cell, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /** Wraps an item view in a cell, with the decorations' offsets added to its margins. */
    private FrameLayout makeCell(View itemView) {
        if (itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) itemView.getParent()).removeView(itemView);
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        FrameLayout.LayoutParams cellParams;
        if (params instanceof FrameLayout.LayoutParams) {
            cellParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) params);
        } else if (params instanceof MarginLayoutParams) {
            cellParams = new FrameLayout.LayoutParams((MarginLayoutParams) params);
        } else if (params != null) {
            cellParams = new FrameLayout.LayoutParams(params);
        } else {
            cellParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        Rect offsets = new Rect();
        for (k decoration : decorations) {
            offsets.setEmpty();
            decoration.d(offsets, itemView, this, state);
            cellParams.leftMargin += offsets.left;
            cellParams.topMargin += offsets.top;
            cellParams.rightMargin += offsets.right;
            cellParams.bottomMargin += offsets.bottom;
        }
        FrameLayout cell = new FrameLayout(getContext());
        cell.addView(itemView, cellParams);
        return cell;
    }

    /** Adapter: makes (e), binds (d) and counts (a) the items; f.b() tells the lists the data changed. */
    public abstract static class d_2<VH extends z> {
        public final AdapterObservable f = new AdapterObservable();

        public abstract VH e(ViewGroup parent, int viewType);

        public abstract void d(VH holder, int position);

        public abstract int a();
    }

    /** The lists showing an adapter. */
    public static class AdapterObservable {
        private final List<RecyclerView> lists = new ArrayList<>();

        /** The data changed: every list showing the adapter rebuilds its rows. */
        public void b() {
            for (RecyclerView list : new ArrayList<>(lists)) {
                // The rows are rebuilt within this call, while AndroidX only requests a new
                // layout.
                list.rebuildItems();
            }
        }
    }

    /** View holder: one item view and the adapter position it shows. */
    public abstract static class z {
        public final View itemView;
        int position = -1;

        public z(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The adapter position this holder shows, or -1. */
        public int h() {
            return position;
        }
    }

    /** Item decoration: d() sets the offsets around an item view. */
    public abstract static class k {
        public void d(Rect outRect, View view, RecyclerView parent, w state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Layout state passed to decorations. */
    public static class w {
    }

    /** How the items are laid out: orientation, columns, order. */
    public abstract static class LayoutManager {
        final int orientation;
        final int spanCount;
        final boolean reverseLayout;

        LayoutManager(int orientation, int spanCount, boolean reverseLayout) {
            this.orientation = orientation;
            this.spanCount = spanCount;
            this.reverseLayout = reverseLayout;
        }
    }

    /** Item animator; the stand-in does not animate. */
    public abstract static class ItemAnimator {
    }
}
