/*
 * Binds a list of tab-separated title and image-path strings to rows that show a title and a
 * picture. Each row's holder forwards clicks on the whole row to the shared listener. For the
 * No_path marker, binding loads a placeholder drawable. Otherwise it looks up the image's
 * MediaStore mini thumbnail and loads that, or the original file when no thumbnail is found, both
 * center-cropped to 400 by 400 with Picasso.
 */
package app.diary;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbera.mydiaryforreal.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class VisionAdapter extends RecyclerView.d_2<VisionAdapter.VisionHolder> {
    public Context context;
    /**
     * Each entry must be a title, a tab, then an image path. The constructor replaces this list
     * with the caller's, so this adapter reads the caller's list directly.
     */
    public ArrayList<String> items = new ArrayList<>();

    public OnItemClickListener listener;


    public static class VisionHolder extends RecyclerView.z implements View.OnClickListener {

        public OnItemClickListener listener;
        public ImageView imageView;
        public TextView titleView;

        public VisionHolder(@NonNull View itemView, OnItemClickListener lis){
            super(itemView);
            this.listener=lis;
            this.imageView=itemView.findViewById(R.id.vision_inner_imageView);
            this.titleView=itemView.findViewById(R.id.vision_title_inner);
            // The whole row is clickable, not just the image.
            itemView.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
listener.onItemClick(h());
        }
    }

    public VisionAdapter(ArrayList<String> items, Context context, OnItemClickListener listener) {
        this.items=items;
        this.context=context;
        this.listener=listener;
    }

    @NonNull
    @Override
    public VisionAdapter.VisionHolder e(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_layout_vision,parent,false);
        return new VisionHolder(v,listener);
    }

    @Override
    public void d(@NonNull VisionAdapter.VisionHolder holder, int position) {
    String item=items.get(position);
    // For Beach, a tab and /sdcard/b.jpg, title is Beach and imgpath is /sdcard/b.jpg. An entry
    // without a tab, or with nothing after it, makes splitItem[1] throw.
    String[] splitItem=item.split("\t");
    String title=splitItem[0];
    String imgpath=splitItem[1];
    holder.titleView.setText(title);
    // The match against No_path is case-sensitive.
    if(imgpath.equals("No_path")){
        Picasso.with(context).load(R.drawable.ggg).into(holder.imageView, null);
    }
    else {
            // look up the file's MediaStore id to find its cached mini thumbnail
            String[] projection = { android.provider.MediaStore.Images.ImageColumns._ID };
            // Finds the MediaStore row whose DATA column equals the file path, to get its _ID.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.ImageColumns.DATA + "=?",
                    new String[] {imgpath}, null);
            // Stays -1 when the path has no MediaStore row, and that -1 is still passed to the
            // thumbnail query.
            long id = -1;
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
                id= cursor.getInt(idIndex);
            }
            if (cursor != null) cursor.close();
            final Cursor miniThumbnailCursor = MediaStore.Images.Thumbnails.queryMiniThumbnail(
                    context.getContentResolver(),
                    id,
                    MediaStore.Images.Thumbnails.MINI_KIND,
                    null);
            String   thumbnailPath = null;


            if(miniThumbnailCursor != null && miniThumbnailCursor.getCount()>0) {
                miniThumbnailCursor.moveToFirst();
                thumbnailPath= miniThumbnailCursor.getString(miniThumbnailCursor.getColumnIndexOrThrow(MediaStore.Images.Thumbnails.DATA));

            }
            if (miniThumbnailCursor != null) miniThumbnailCursor.close();
            // Without a stored thumbnail, Picasso decodes the full file and scales it down to 400
            // by 400.
            if(thumbnailPath!=null) {
                File ff = new File(thumbnailPath);

                Picasso.with(context).load(ff).centerCrop().resize(400, 400)
                        .into(holder.imageView, null);
            }
            else {
                File f = new File(imgpath);

                Picasso.with(context).load(f).centerCrop().resize(400, 400)
                        .into(holder.imageView, null);
            }
    }
    }

    @Override
    public int a() {
        return items.size();
    }
}
