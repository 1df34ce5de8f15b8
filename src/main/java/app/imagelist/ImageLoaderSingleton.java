/*
 * Builds one started Volley request queue with a disk cache and an ImageLoader whose memory cache
 * is keyed by URL. Callers such as AppListAdapter store the object in the static instance field;
 * the constructor does not set that field.
 */
package app.imagelist;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

public class ImageLoaderSingleton {

    public static ImageLoaderSingleton instance;
    public static Context appContext;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public ImageLoaderSingleton(Context applicationContext) {
        // Stored in a static field, so only the application context is kept, never an activity.
        appContext = applicationContext.getApplicationContext();
        if (requestQueue == null) {
            // 10 * 1024 * 1024 = 10,485,760 bytes of response cache in the app's cache directory.
            DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024);
            BasicNetwork network = new BasicNetwork(new HurlStack());
            requestQueue = new RequestQueue(cache, network);
            requestQueue.start();
        }

        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // sizeOf is not overridden, so the LruCache counts entries rather than bytes: loading
            // the 21st distinct URL evicts the least recently used bitmap.
            public final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

}
