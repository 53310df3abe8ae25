/*
 * Opens the media shown by a WriteImageAdapter when tapped, starting activities from the host
 * adapter's context. An image opens in ImageFullViewActivity with its full path. A video opens in
 * VideoPlayerActivity, but only while the static WriteImageAdapter.mode equals "open".
 */
package app.diary;

import android.content.Intent;
import android.view.View;

import com.ralbera.mydiaryforreal.ImageFullViewActivity;
import com.ralbera.mydiaryforreal.VideoPlayerActivity;

public class MediaClickListener implements View.OnClickListener {
    public final String mediaType;
    public final String fullPath;
    public final String videoPath;
    public final WriteImageAdapter host;


    public MediaClickListener(WriteImageAdapter host, String mediaType, String fullPath, String videoPath) {
        this.host = host;
        this.mediaType = mediaType;
        this.fullPath = fullPath;
        this.videoPath = videoPath;

    }

    @Override
    public void onClick(View view) {
        // Any other type, or a video when mode is not "open", does nothing.
        if (mediaType.equals("image")) {
            Intent intent = new Intent(host.context, ImageFullViewActivity.class);
            intent.putExtra("FULLPATH",fullPath);
            host.context.startActivity(intent);
        } else if (mediaType.equals("video") && (WriteImageAdapter.mode.equals("open"))) {

            // Playback always starts at "0", passed as a string extra.
            String time = String.valueOf(0);

            Intent intent = new Intent(host.context, VideoPlayerActivity.class);
            intent.putExtra("PATH_VIDEO",videoPath);
            intent.putExtra("TIME",time);
            host.context.startActivity(intent);
        }
    }
}
