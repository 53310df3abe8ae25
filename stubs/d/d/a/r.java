// Stand-in for the image loading library's entry point (shrunk name d.d.a.r); hands every request on to
// the served Picasso 2.5.2 library.
package d.d.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

import java.io.File;

public class r {
    private final Picasso picasso;

    private r(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Gives the loader for the context (Picasso keeps one shared instance). */
    public static r g(Context context) {
        return new r(Picasso.with(context));
    }

    /** Starts a request for a drawable resource. */
    public v d(int drawableRes) {
        return new v(picasso.load(drawableRes));
    }

    /** Starts a request for an image file. */
    public v e(File file) {
        return new v(picasso.load(file));
    }
}
