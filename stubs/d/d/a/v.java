// Stand-in for the image loading library's request (shrunk name d.d.a.v); wraps a Picasso 2.5.2
// RequestCreator.
package d.d.a;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.RequestCreator;

public class v {
    private final RequestCreator request;

    /** Sets the target size of the loaded image through a(width, height). */
    public final Resize c_4;

    v(RequestCreator request) {
        this.request = request;
        this.c_4 = new Resize();
    }

    /** Crops the image to fill the target size (needs a resize before loading). */
    public void a() {
        request.centerCrop();
    }

    /** Loads the image into the view; the callback may be null. */
    public void b(ImageView view, Callback callback) {
        request.into(view, callback);
    }

    /** Resize setting of the enclosing request. */
    public final class Resize {
        Resize() {
        }

        public void a(int width, int height) {
            request.resize(width, height);
        }
    }
}
