/*
 * Lists wallpapers stored as encoded image bytes in a RecyclerView. Each row's bytes are decoded
 * on bind, and the resulting bitmap becomes both the thumbnail and the bitmap a CropClickListener
 * will crop. Each bind also makes sure the shared DatabaseManager exists, opens its writable
 * database, and closes it again before returning.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.data.RawBytes;
import app.wallpaper.db.DatabaseManager;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.util.List;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperHolder> {
    public List<RawBytes> wallpapers;
    public Context context;
    public DatabaseManager dbManager;

    public WallpaperAdapter(List<RawBytes> wallpapers, Context context){
        this.wallpapers = wallpapers;
        this.context = context;
    }
    @Override
    public WallpaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.set_wallpaper, parent, false);
        return new WallpaperHolder(view);
    }

    @Override
    public void onBindViewHolder(final WallpaperHolder holder, int position) {

        // Creating the instance here uses this adapter's context as given, unlike getInstance,
        // which uses the application context; later getInstance calls return this same object.
        if (DatabaseManager.instance == null) {
            DatabaseManager.instance = new DatabaseManager(context);
        }
        dbManager = DatabaseManager.instance;
        dbManager.database = dbManager.helper.getWritableDatabase();
        byte[] bytes =  wallpapers.get(position).bytes;

        // decodeByteArray returns null for bytes that are not a decodable image, which leaves the
        // thumbnail empty.
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        holder.thumbnail.setImageBitmap(bmp);

        // The bitmap shown as the thumbnail is the one handed to the crop listener, so a tap does
        // not decode again.
        holder.itemView.setOnClickListener(new CropClickListener(this, bmp));

        // Closes the connection opened at the start of this bind; dbManager.database still refers
        // to the closed object afterwards.
        if (dbManager.database != null ) {
            dbManager.database.close();
        }

    }



    @Override
    public int getItemCount() {
        return wallpapers.size();
    }


    public class WallpaperHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public WallpaperHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.img_wall);

        }
    }
}
