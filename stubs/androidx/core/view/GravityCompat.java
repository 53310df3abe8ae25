// Stand-in for AndroidX GravityCompat, over android.view.Gravity.
package androidx.core.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
