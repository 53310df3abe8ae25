/*
 * Lists diary entries in a RecyclerView and supports text search over them. Each entry is a
 * tab-separated string of date, title, entry text, media type and file path. Binding shows a date
 * line, the title and a thumbnail chosen by media type. items holds every row and filteredItems
 * holds the rows on screen. MediaFilter builds a new filteredItems from items, while the row count
 * and binding read only filteredItems.
 */
package app.diary;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.mydiaryforreal.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class MediaAdapter extends RecyclerView.d_2 implements Filterable {
    public ArrayList<String> items = new ArrayList<>();
    public ArrayList<String> filteredItems = new ArrayList<>();
    public OnItemClickListener listener;
    public Context context;

    public MediaAdapter(ArrayList<String> items, Context context, OnItemClickListener listener) {
        this.items = items;
        // Both fields start as the same list object. Until a filter publishes, changes to the
        // caller's list show in both.
        this.filteredItems = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.z e(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.inner_layout, parent, false);
        return new MediaViewHolder(view, listener);

    }

    @Override
    public void d(final RecyclerView.z holder, final int i) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;

        // Index i points into filteredItems, which is the same object as items only before any
        // filter runs or after an empty query.
        String data = this.filteredItems.get(i);
        Log.d("ON BIND", "onBindViewHolder:--------> " + data);
        // Each row needs at least four tabs. Fewer throw ArrayIndexOutOfBoundsException.
        String[] ss = data.split("\t");
        String rawDate = ss[0];
        String title = ss[1];
        String entry = ss[2];
        String type = ss[3];
        String path = ss[4];

        String[] split = rawDate.split("\\.");

        String Day = split[0];
        String Month = split[1];
        String Year = split[2];

        // Each part is parsed, so leading zeros drop: "05.03.2021" shows as "5 March 2021". A
        // non-numeric part throws NumberFormatException.
        String dateText = Integer.parseInt(Day) + " "
                + getMonthName(Integer.parseInt(Month)) + " " + Integer.parseInt(Year);
        mediaViewHolder.dateView.setText(dateText);
        mediaViewHolder.titleView.setText(title);

        if (type.equals("image")) {
            long id = -1;

            // Get the ContentResolver
            ContentResolver cr = context.getContentResolver();

            // Get the matching image
            String[] projection = new String[]{MediaStore.Images.ImageColumns._ID};
            // Finds the MediaStore row whose DATA column equals the stored path, to get its _ID
            // for the thumbnail lookup.
            String selection = MediaStore.Images.ImageColumns.DATA + "=?";
            String[] selectionArgs = {path};
            Cursor cursor = cr.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );

            // Try to find the id
            if (cursor != null && cursor.moveToFirst()) {
                int colIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                id = cursor.getInt(colIdx);

            }
            if (cursor != null) cursor.close();

            // If no row matched, id is still -1 here. A stored mini thumbnail for this id, if one
            // exists, is loaded from its file with Picasso and cropped to 110 by 110.
            cursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(cr, id,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
            String thumbnail = null;
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int thumbColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA);
                thumbnail = cursor.getString(thumbColumn);
            }
            if (cursor != null) cursor.close();
            if (thumbnail != null) {
                File imgFile = new File(thumbnail);
                Picasso.with(context).load(imgFile).centerCrop().resize(110, 110)
                        .into(mediaViewHolder.imageView, null);

            } else {
                // With no stored thumbnail, one is built from the image when its file still
                // exists. Otherwise the diary drawable is shown.
                File imgFile = new File(path);
                if (imgFile.exists()) {

                    Uri uri1 = Uri.fromFile(imgFile);

                    Bitmap b = ThumbnailUtils.createImageThumbnail(Objects.requireNonNull(uri1.getPath()), MediaStore.Images.Thumbnails.MINI_KIND);
                    mediaViewHolder.imageView.setImageBitmap(b);
                } else {
                    mediaViewHolder.imageView.setImageResource(R.drawable.diary);
                }
            }
        } else if (type.equals("video")) {

            // A video gets a thumbnail built from its file when the file exists, and the diary
            // drawable otherwise.
            File videoFile = new File(path);
            if (videoFile.exists()) {
                Uri uri1 = Uri.fromFile(videoFile);
                Bitmap thumbnail =
                        ThumbnailUtils.createVideoThumbnail(uri1.getPath(),
                                MediaStore.Images.Thumbnails.MINI_KIND);
                mediaViewHolder.imageView.setImageBitmap(thumbnail);
            } else {
                mediaViewHolder.imageView.setImageResource(R.drawable.diary);
            }
        } else if (type.equals("fuck")) {
            // This third type always shows the diary drawable. Any other type leaves imageView
            // unchanged, so a reused holder keeps an earlier row's image.
            mediaViewHolder.imageView.setImageResource(R.drawable.diary);
        }

    }

    @Override
    public int a() {
        return this.filteredItems.size();
    }

    /**
     * Maps 1 to 12 to the names used both in bound rows and in MediaFilter's search text. Any
     * other value gives null.
     */
    public final String getMonthName(int month) {
        switch (month) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "March";
            case 4:
                return "April";

            case 5:
                return "May";
            case 6:
                return "June";
            case 7:
                return "July";
            case 8:
                return "Aug";

            case 9:
                return "Sept";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
            default:
                return null;

        }
    }

    @Override
    public Filter getFilter() {
        // Each call builds a new MediaFilter. Filters share state only through this adapter's
        // fields.
        return new MediaFilter(this);
    }

    public static class MediaViewHolder extends RecyclerView.z implements View.OnClickListener {
        public ImageView imageView;
        public TextView dateView;
        public TextView titleView;
        public OnItemClickListener listener;

        public MediaViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            this.listener = listener;
            imageView = itemView.findViewById(R.id.inner_imageView);
            dateView = itemView.findViewById(R.id.inner_textView);
            titleView = itemView.findViewById(R.id.titleTextView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Forwards h() to the listener shared by all holders of this adapter. Any tap on the
            // row reaches here.
            listener.onItemClick(h());
        }


    }

}
