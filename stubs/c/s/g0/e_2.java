// Stand-in for a shrunk file-path helper (c.s.g0.e_2): turns a picked Uri into a file path via the ContentResolver.
package c.s.g0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class e_2 {
    /**
     * The file path behind the Uri: a file: Uri gives its path, a content: Uri the MediaStore DATA
     * column; null when there is none.
     */
    public static String g(Context context, Uri uri) throws URISyntaxException {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if ("file".equalsIgnoreCase(scheme)) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(scheme)) {
            String[] projection = {MediaStore.MediaColumns.DATA};
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int column = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (column >= 0) {
                        return cursor.getString(column);
                    }
                }
            }
        }
        return null;
    }
}
