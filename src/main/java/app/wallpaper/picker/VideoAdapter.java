/*
 * Lists video ImageSource items in a RecyclerView, reusing the set_wallpaper row layout with its
 * still-image view hidden. Its video view shows a frame that Glide loads from the item's uri.
 * Tapping a row builds a LiveWallpaperListener, which reads context from this adapter and writes
 * selectedValue on it.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.ImageSource;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoHolder> {
    public ArrayList<ImageSource> videos;
    public Context context;
    /**
     * Holds a single space until a row is tapped; LiveWallpaperListener then overwrites it with
     * the tapped item's uri as a string.
     */
    public String selectedValue = " ";

    public VideoAdapter(ArrayList<ImageSource> videos, Context context){
        this.videos = videos;
        this.context = context;
    }
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_wallpaper, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        final ImageSource video = videos.get(position);

        // Both visibilities are set on every bind, because recycled holders carry whatever state
        // they had before.
        holder.wallImage.setVisibility(View.GONE);
        holder.videoImage.setVisibility(View.VISIBLE);

        // DiskCacheStrategy.DATA caches the fetched source data on disk, so a rebind decodes the
        // frame again but does not fetch it again.
        Glide.with(context)
                .asBitmap()
                .load(video.uri)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .into(holder.videoImage);

        // A fresh listener on each bind keeps a recycled row's click tied to its current item.
        holder.itemView.setOnClickListener(new LiveWallpaperListener(this, video));

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public class VideoHolder extends RecyclerView.ViewHolder {

        public ImageView wallImage, videoImage;

        public VideoHolder(View itemView) {
            super(itemView);
            wallImage = itemView.findViewById(R.id.img_wall);
            videoImage = itemView.findViewById(R.id.img_video);
        }
    }
}
