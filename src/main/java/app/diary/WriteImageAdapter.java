/*
 * Binds tab-separated type and path strings to rows that show a thumbnail. The static mode picks
 * the row layout and wiring. In "edit" mode, rows use inner_layout_write_2 with a visible remove
 * button that reports the row position to the listener. Other modes use inner_layout_write and
 * look up videoImageView, which "open" mode shows only for videos. Image thumbnails come from
 * MediaStore's stored mini thumbnail or are generated from the file, video thumbnails are always
 * generated, and a tap on the picture goes to a MediaClickListener.
 */
package app.diary;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.mydiaryforreal.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class WriteImageAdapter extends RecyclerView.d_2<WriteImageAdapter.ImageViewHolder> {
public Context context;
public ArrayList<String> items = new ArrayList<>();
/**
 * This field is static, so every instance and holder shares it. The constructor sets it and the
 * holder reads it, so constructing another adapter with a different mode changes how this
 * adapter's later rows are built. It must be non-null before any holder is created.
 */
public static String mode;
public  OnItemClickListener listener;
    public static class ImageViewHolder extends RecyclerView.z implements View.OnClickListener {
        public ImageView imageView;
        public Button removeButton;
        public ImageView videoImageView;
        public OnItemClickListener listener;

        public ImageViewHolder(@NonNull View itemView, OnItemClickListener lis) {
            super(itemView);
            this.listener = lis;
            imageView = itemView.findViewById(R.id.inner_imageView_write);
            removeButton = itemView.findViewById(R.id.removeImageButton);
            // Hidden by default: only edit mode shows it and wires its clicks to onClick.
            removeButton.setVisibility(View.INVISIBLE);
            // Left null in edit mode, which is why d only touches it in open mode.
            videoImageView=null;
            if (mode.equals("edit")) {
                removeButton.setVisibility(View.VISIBLE);
                removeButton.setOnClickListener(this);

            } else {
             videoImageView= itemView.findViewById(R.id.videoImageView);
            }

        }


        @Override
        public void onClick(View v) {
            listener.onItemClick(h());
        }
    }



    public WriteImageAdapter(ArrayList<String>items, Context context, OnItemClickListener lis,String mode){
        this.items=items;
        this.context=context;
        this.listener=lis;
        WriteImageAdapter.mode=mode;
    }


    @NonNull
    @Override
    public WriteImageAdapter.ImageViewHolder e(@NonNull ViewGroup parent, int viewType) {
        View layout_view;

        if (mode.equals("edit")) {
             layout_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_layout_write_2, parent, false);
        } else {
             layout_view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_layout_write, parent, false);
        }


        return new ImageViewHolder(layout_view,listener);
    }

    @Override
    public void d(@NonNull WriteImageAdapter.ImageViewHolder holder, int position) {
       String item=items.get(position);
        // For "video", a tab and /sdcard/v.mp4, type is video and path is /sdcard/v.mp4. With no
        // text after the tab, result[1] throws.
        String[] result= item.split("\t");
        String type=result[0];
       String path=result[1];
        if (path.equals("no_path")) {

            Picasso.with(context)
                    .load(R.drawable.diary)
                    .into(holder.imageView, null);
            // Holders are reused, so a placeholder row must clear the click listener left by the
            // previous row.
            holder.imageView.setOnClickListener(null);
        } else {
            if (type.equals("image")) {
                // look up the file's MediaStore id to find its cached mini thumbnail
                String[] projection = { android.provider.MediaStore.Images.ImageColumns._ID };
                Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + "=?",
                        new String[] {path}, null);
                // Stays -1 when the path is not in MediaStore, and the thumbnail query is still
                // made with it.
                long id = -1;
                if (cursor != null && cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                    id = cursor.getInt(idIndex);
                }
                if (cursor != null) cursor.close();
                final Cursor miniThumbnailCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                        context.getContentResolver(),
                        id,
                        MediaStore.Images.Thumbnails.MINI_KIND,
                        null);
                String   thumbnailPath = null;


                if (miniThumbnailCursor != null && miniThumbnailCursor.getCount() > 0) {
                    miniThumbnailCursor.moveToFirst();
                    thumbnailPath = miniThumbnailCursor.getString(miniThumbnailCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));

                }
                if (miniThumbnailCursor != null) miniThumbnailCursor.close();
                if (thumbnailPath != null) {
                    File ff = new File(thumbnailPath);
                    Picasso.with(context).load(ff).centerCrop().resize(300, 300)
                            .into(holder.imageView, null);

                } else {
                    // When MediaStore has no stored thumbnail, a mini thumbnail is generated from
                    // the file itself.
                    Uri uri = Uri.fromFile(new File(path));

                    Bitmap bitmap
                            = ThumbnailUtils.createImageThumbnail(
                            Objects.requireNonNull(uri.getPath()), MediaStore.Images.Thumbnails.MINI_KIND);

                    holder.imageView.setImageBitmap(bitmap);
                }

            } else if(type.equals("video")){

                Uri uri = Uri.fromFile(new File(path));

                   // Videos skip the MediaStore lookup and always get a generated thumbnail.
                   Bitmap bitmap
                        = ThumbnailUtils.createVideoThumbnail(
                        uri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);

                holder.imageView.setImageBitmap(bitmap);

            }
            if (mode.equals("open")) {
                // Only open mode toggles the video marker: it is shown for videos and removed from
                // the layout for anything else.
                holder.videoImageView.setVisibility(type.equals("video") ? View.VISIBLE : View.GONE);
            }
            holder.imageView.setOnClickListener(new MediaClickListener(this,type,path,item));

        }


    }

    @Override
    public int a() {
        return items.size();
    }
}
