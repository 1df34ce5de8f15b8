/*
 * List adapter that shows one row per entry of imageUrls, with an icon loaded from that URL and
 * the name at the same index of appNames, so appNames needs at least as many entries. Rows are
 * inflated once and reused through a ViewHolder kept in the view's tag. Binding a row fetches the
 * shared ImageLoaderSingleton, creating it on first use, and loads the icon through its
 * ImageLoader.
 */
package app.imagelist;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.dalrivel.borderlight.borderlightwallpaper.MyTextView;
import com.dalrivel.borderlight.borderlightwallpaper.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    public ImageLoader imageLoader;
    public Context context;
    public ArrayList<String> imageUrls;
    public ArrayList<String> appNames;

    public AppListAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> appNames) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if(convertView == null)
        {
            // The context must be an Activity, otherwise this cast throws ClassCastException.
            convertView = ((Activity)context).getLayoutInflater().inflate(R.layout.item_app_list, viewGroup, false); // getting layout
            viewHolder = new ViewHolder();    // locating view in it
            viewHolder.imageView = convertView.findViewById(R.id.iv_app_icon);
            viewHolder.nameView = convertView.findViewById(R.id.app_name);
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled row already carries its holder in its tag, so the findViewById lookups
            // are skipped.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoaderSingleton singleton;
        // Locking on the class makes the null check and the creation one step, so two threads
        // cannot build two instances.
        synchronized (ImageLoaderSingleton.class) {
            if (ImageLoaderSingleton.instance == null) {
                ImageLoaderSingleton.instance = new ImageLoaderSingleton(context);
            }
            singleton = ImageLoaderSingleton.instance;
        }
        imageLoader = singleton.imageLoader;
        // Requests the icon with no size limit (0, 0 means no max width or height), showing
        // app_logo while it loads and the alert icon on error.
        imageLoader.get(imageUrls.get(position),
                ImageLoader.getImageListener(
                        viewHolder.imageView,
                        R.drawable.app_logo, android.R.drawable.ic_dialog_alert),
                0, 0, ImageView.ScaleType.CENTER_INSIDE);

        // This also binds the URL to the NetworkImageView, which fetches it through the same
        // loader.
        viewHolder.imageView.setImageUrl(imageUrls.get(position), imageLoader);
        viewHolder.nameView.setText(appNames.get(position));

        return convertView;
    }

    public class ViewHolder {
        public NetworkImageView imageView;
        public MyTextView nameView;
    }
}
