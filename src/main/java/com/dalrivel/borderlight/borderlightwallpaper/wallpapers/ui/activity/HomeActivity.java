/*
 * Home screen for the wallpaper app: a navigation drawer, three feature cards, three horizontal
 * rows (downloaded files, latest and premium wallpapers) and a set of colour shortcut buttons.
 * onCreate wires the views and gives each adapter one of the list fields. Later network callbacks
 * and the storage scan clear and refill those same list objects, then notify the adapter. onStart
 * asks for storage permission, and once it is granted it rescans the download folder into
 * downloadedPaths. Taps on rows, cards, colours and drawer items each start another activity,
 * passing what it needs as extras.
 */
package com.dalrivel.borderlight.borderlightwallpaper.wallpapers.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.util.helper.AppUtils;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.android.material.navigation.NavigationView;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.AboutActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.ExitActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.MainActivity;
import com.dalrivel.borderlight.borderlightwallpaper.Activity.SetWallVideoActivity;
import com.dalrivel.borderlight.borderlightwallpaper.MyEdgeLiveWallApp;
import com.dalrivel.borderlight.borderlightwallpaper.R;
import com.nabinbhandari.android.permissions.Permissions;
import app.ads.InterstitialAdManager;
import app.wallpaper.data.WallpaperSettings;
import app.api.WallpaperApi;
import app.model.Category;
import app.model.Wallpaper;
import app.wallpaper.adapters.CategoryAdapter;
import app.wallpaper.adapters.HorizontalOfflineAdapter;
import app.wallpaper.adapters.HorizontalWallpaperAdapter;
import app.wallpaper.adapters.OfflineWallpaperListener;
import app.wallpaper.dialogs.NoInternetDialog;
import app.wallpaper.dialogs.RetryListener;
import app.permissions.dialog.PermissionsCallback;
import app.callback.PngFileFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, CategoryAdapter.OnCategoryClickListener, OfflineWallpaperListener {

    /**
     * Serves as the lower bound in loadDownloadedFiles: the download row is shown only when the
     * scan returns more than this many files.
     */
    public static final int defaultIndex = 0;
    /**
     * Lets anonymous listeners and callbacks use this activity as their Context; it is assigned
     * first thing in onCreate.
     */
    public Activity activity;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public CardView downloadCard;
    /**
     * Final because the adapters keep this exact list object; refreshes must clear and refill it,
     * never assign a new list.
     */
    public final List<Wallpaper> latestWallpapers = new ArrayList<>();
    /**
     * Absolute paths of the files found by loadDownloadedFiles. It is shared with downloadAdapter
     * and shrunk by position in onDeleteWallpaper.
     */
    public final List<String> downloadedPaths = new ArrayList<>();
    public HorizontalOfflineAdapter downloadAdapter;
    public HorizontalWallpaperAdapter latestAdapter;
    public final List<Wallpaper> premiumWallpapers = new ArrayList<>();
    public HorizontalWallpaperAdapter premiumAdapter;
    public CardView borderLightCard, wallpapersCard, liveWallpapersCard;


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.wall_activity_home);

        // Runs the update check in the background, before any views are wired.
        new AppUpdater(this).start();
        // Nothing else loads the shared interstitial first: the first Home does, once.
        if (InterstitialAdManager.instance == null) {
            InterstitialAdManager.getInstance().loadAd(this);
        }

        // The banner is loaded only when ads are enabled. Any exception while finding the layouts
        // or loading the ad is printed, and the screen carries on without a banner.
        if (MyEdgeLiveWallApp.isAdEnabled()) {
            try {
                RelativeLayout adLayout = findViewById(R.id.adLayout);
                CardView adsRoot = findViewById(R.id.adsroot);
                AppUtils.loadBannerAd(this, adLayout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        final Toolbar toolbar = findViewById(R.id.viewToolBarLayout);
        getDelegate().setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.viewDrawerLayout);
        final ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(HomeActivity.this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(toggle);
        // Sync the toggle's indicator with the current drawer state
        toggle.syncState();
        navigationView = findViewById(R.id.viewNavigationLayout);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Items are matched by their visible title text. If a menu title in the resources
                // changes without a matching case here, that item does nothing except close the
                // drawer.
                String title = item.getTitle().toString();
                switch (title) {
                    case "Home":
                        // The drawer is open while an item is being chosen, so onBackPressed only
                        // closes it here and never reaches the exit screen.
                        onBackPressed();
                        break;
                    case "Favorites":
                        startActivity(new Intent(activity, FavoriteActivity.class));
                        break;
                    case "Share":
                        // The share text builds its store link from the app's own package name, so
                        // it follows the package the app is installed under.
                        String shareText = "Download amazing Edge Light & Walpaper app: \n\n" +
                                "https://play.google.com/store/apps/details?id=" + getPackageName();
                        ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(HomeActivity.this);
                        shareIntentBuilder.setText(shareText);
                        shareIntentBuilder.setSubject("Edge Light & Walpaper ");
                        shareIntentBuilder.setType("text/*");
                        shareIntentBuilder.startChooser();
                        break;

                    case "Rating":
                        // When ads are disabled, Rating and More Apps do nothing beyond closing
                        // the drawer.
                        if (MyEdgeLiveWallApp.isAdEnabled()) {
                            Toast.makeText(HomeActivity.this, "Please Rate App", Toast.LENGTH_SHORT).show();
                            AppUtils.rateApp(HomeActivity.this);
                        }
                        break;

                    case "More Apps":
                        if (MyEdgeLiveWallApp.isAdEnabled()) {
                            Toast.makeText(HomeActivity.this, "Loading More Apps...", Toast.LENGTH_SHORT).show();
                            Intent moreAppsIntent = new Intent(Intent.ACTION_VIEW);
                            moreAppsIntent.setData(Uri.parse("market://details?id=" + "exampleapps"));
                            startActivity(moreAppsIntent);
                        }
                        break;

                    case "Privacy":
                        startActivity(new Intent(HomeActivity.this, PrivacyActivity.class));
                        break;

                    case "Feed Back":
                        startActivity(new Intent(activity, FeedBackActivity.class));
                        break;

                    case "About":
                        startActivity(new Intent(activity, AboutActivity.class));
                        break;

                }
                // Every selection, matched or not, closes the drawer and returns true, which marks
                // the item as handled.
                drawerLayout.closeDrawers();
                return true;
            }
        });


        downloadCard = findViewById(R.id.viewDownloadLayout);
        // The adapter is given this activity as its OfflineWallpaperListener, so open, share and
        // delete taps in the download row come back to onOpenWallpaper, onShareWallpaper and
        // onDeleteWallpaper.
        downloadAdapter = new HorizontalOfflineAdapter(downloadedPaths, this);
        RecyclerView downloadWallpaperListView = findViewById(R.id.viewDownloadWallpaperListView);
        downloadWallpaperListView.setHasFixedSize(true);
        downloadWallpaperListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        downloadWallpaperListView.setAdapter(downloadAdapter);

        borderLightCard = findViewById(R.id.cv_borderlight);
        liveWallpapersCard = findViewById(R.id.cv_live_wallpapers);
        wallpapersCard = findViewById(R.id.cv_wallpapers);

        borderLightCard.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               SharedPreferences prefs = PreferenceManager
                       .getDefaultSharedPreferences(HomeActivity.this);
               // The stored background is read but the default black background is used
               prefs.getString("linkBG", "#000000");
               // Seven colours, starting and ending with the same red, are passed to the settings
               // object as its int array.
               int[] array = {Color.parseColor("#EB1111"), Color.parseColor("#1A11EB"), Color.parseColor("#EB11DA"), Color.parseColor("#11D6EB"), Color.parseColor("#EBDA11"), Color.parseColor("#11EB37"), Color.parseColor("#EB1111")};
               WallpaperSettings themeObj =
                       new WallpaperSettings(0, "Custem" + " color  ", 5, 20, 0, 0,array, "line", 0, "#000000", "", -200, -200, 150, 50, 50,
                               false, 0, 100, 60,60,50,"No",100,50,30,30,"No");

               // The settings object goes in a Bundle under "theme", and that Bundle goes in the
               // intent under "bundle", so the receiver has to unwrap both keys; putSerializable
               // requires WallpaperSettings to be Serializable.
               Intent regularIntent = new Intent(HomeActivity.this, MainActivity.class);
               Bundle bundle = new Bundle();
               bundle.putSerializable("theme", themeObj);
               regularIntent.putExtra("bundle",bundle);
               startActivity(regularIntent);
           }
       });

        liveWallpapersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeActivity.this, SetWallVideoActivity.class));
                // The video-wallpaper screen is started first and the shared interstitial is shown
                // after it.
                InterstitialAdManager.getInstance().showAd(HomeActivity.this);
            }
        });

        wallpapersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, ImageWallpaperActivity.class));
            }
        });


        // Both wallpaper rows open the same preview screen and pass the tapped Wallpaper under
        // "wallpaper"; putExtra needs Wallpaper to be Parcelable or Serializable.
        latestAdapter = new HorizontalWallpaperAdapter(latestWallpapers, new HorizontalWallpaperAdapter.OnHorizontalWallpaperSelectedListener() {
            @Override
            public void onHorizontalWallpaperSelected(Wallpaper wallpaper) {
                Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
                intent.putExtra("wallpaper", wallpaper);
                startActivity(intent);

            }
        });
        // setHasFixedSize only says that content changes don't alter the RecyclerView's own size;
        // the list itself still grows and shrinks with each load.
        RecyclerView latestWallpapersListView = findViewById(R.id.viewLatestWallpaperListView);
        latestWallpapersListView.setHasFixedSize(true);
        latestWallpapersListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        latestWallpapersListView.setAdapter(latestAdapter);

        premiumAdapter = new HorizontalWallpaperAdapter(premiumWallpapers, new HorizontalWallpaperAdapter.OnHorizontalWallpaperSelectedListener() {
            @Override
            public void onHorizontalWallpaperSelected(Wallpaper wallpaper) {
                Intent intent = new Intent(activity, WallpaperPreviewActivity.class);
                intent.putExtra("wallpaper", wallpaper);
                startActivity(intent);
            }
        });

        final RecyclerView premiumWallpapersListView = findViewById(R.id.viewPremiumWallpaperListView);
        premiumWallpapersListView.setHasFixedSize(true);
        premiumWallpapersListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        premiumWallpapersListView.setAdapter(premiumAdapter);


        findViewById(R.id.viewDownloadMoreText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, DownloadedActivity.class));
            }
        });

        // The network is checked once, at creation. When offline, the dialog's retry calls both
        // loaders again without checking the network first, and a failure then shows up through
        // their onFailure toasts.
        if (MyEdgeLiveWallApp.isNetworkAvailable()) {
            loadLatestWallpapers();
            loadPremiumWallpapers();
        } else {
            new NoInternetDialog(activity, new RetryListener() {
                @Override
                public void onRetry() {
                    loadLatestWallpapers();
                    loadPremiumWallpapers();
                }
            }).show();
        }


        findViewById(R.id.viewBlackColor).setOnClickListener(this);
        findViewById(R.id.viewWhiteColor).setOnClickListener(this);
        findViewById(R.id.viewRedColor).setOnClickListener(this);
        findViewById(R.id.viewOrangeColor).setOnClickListener(this);
        findViewById(R.id.viewGreenColor).setOnClickListener(this);
        findViewById(R.id.viewGreyColor).setOnClickListener(this);
        findViewById(R.id.viewPinkColor).setOnClickListener(this);
        findViewById(R.id.viewBlueColor).setOnClickListener(this);
        findViewById(R.id.viewYellowColor).setOnClickListener(this);
        findViewById(R.id.viewPurpleColor).setOnClickListener(this);
        findViewById(R.id.viewCrayonColor).setOnClickListener(this);
        findViewById(R.id.viewBrownColor).setOnClickListener(this);
    }

    public final void loadLatestWallpapers() {
        // First page of wallpapers sorted by "created"; on a failure the row keeps its previous
        // contents and a toast tells the user.
        AppUtils.getRetrofit().create(WallpaperApi.class).getAllWallpapers("created", 0).enqueue(new Callback<List<Wallpaper>>() {
            @Override
            public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                // The response body is copied into the list the adapter already holds. The "more"
                // link gets its listener only after a successful load, so until then tapping it
                // does nothing.
                if (response.isSuccessful() && response.body() != null) {
                    latestWallpapers.clear();
                    latestWallpapers.addAll(response.body());
                    findViewById(R.id.viewLatestMoreText).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(activity, LatestWallpaperActivity.class));
                        }
                    });
                }
                // Runs on every response, including unsuccessful ones, in which case the list is
                // unchanged and the row redraws the same items.
                latestAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public final void loadPremiumWallpapers() {
        // Requests page 0 of category 27, the same id that the "more" link below passes to the
        // category screen, so the row and the full list show the same category.
        AppUtils.getRetrofit().create(WallpaperApi.class).getCategoryWallpapers(0, 27).enqueue(new Callback<List<Wallpaper>>() {
            @Override
            public void onResponse(Call<List<Wallpaper>> call, Response<List<Wallpaper>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    premiumWallpapers.clear();
                    premiumWallpapers.addAll(response.body());

                    findViewById(R.id.viewPremiumMoreText).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // The Category is built by hand from a fixed JSON literal, so a
                                // JSONException can only come from that literal, and in that case
                                // the tap opens nothing. The category's rank field is set to the
                                // accent colour.
                                JSONObject object = new JSONObject("{\"id\":27,\"title\":\"Premium\",\"image\":\"https:\\/\\/wallpapers.example\\/uploads\\/cache\\/category_thumb_api\\/uploads\\/jpeg\\/5b77cca88eac9bd3079c00961d017022.jpeg\"}");
                                Category cat = new Category();
                                cat.rank = ContextCompat.getColor(activity, R.color.colorAccent);
                                cat.id = object.getInt("id");
                                cat.title = object.getString("title");
                                object.getString("image");
                                startActivity(new Intent(activity, WallpaperCategoryActivity.class).putExtra("category", cat));
                                // The interstitial is shown after the category screen has been
                                // started, in the same order as the live-wallpapers card.
                                InterstitialAdManager.getInstance().showAd(HomeActivity.this);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Unlike the latest row, the premium adapter is notified only when a response
                    // succeeds.
                    premiumAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<Wallpaper>> call, Throwable t) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCategoryClicked(Category category) {
        Intent intent = new Intent(activity, WallpaperCategoryActivity.class);
        intent.putExtra("category", category);
        startActivity(intent);
    }


    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and only a closed drawer lets back open ExitActivity,
        // which replaces Home: its "no" opens Home again and its "yes" leaves the app.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawers();
        } else {
            startActivity(new Intent(this, ExitActivity.class));
            finish();
        }
    }

    @Override
    public void onStart() {
        // Runs on every onStart, so the permission request is made each time Home comes back to
        // the front; the download row is rebuilt only through onPermissionsGranted.
        String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        Permissions.Options options = new Permissions.Options()
                .setRationaleDialogTitle("Info")
                .setSettingsDialogTitle("Warning");
        Permissions.check(activity, permission, "We Need Storage Permission For Access Media And Files.", options, new PermissionsCallback() {
            @Override
            public void onPermissionsDenied(Context context, ArrayList<String> arrayList) {
            }

            @Override
            public void onPermissionsGranted() {
                try {
                    // If getDownloadDirectory throws FileNotFoundException, the trace is printed
                    // and the row is left unchanged.
                    loadDownloadedFiles(AppUtils.getDownloadDirectory(activity));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        super.onStart();
    }

    public void loadDownloadedFiles(File downloadDir) {
        // listFiles returns null if the folder is missing, is not a directory or can't be read,
        // and the filter keeps only the files PngFileFilter accepts. Null and an empty result both
        // hide the card. For example, three matching files clear the list, add three absolute
        // paths and make the card visible.
        File[] downloadedFiles = downloadDir.listFiles(PngFileFilter.INSTANCE);
        if (downloadedFiles != null && downloadedFiles.length > defaultIndex) {
            downloadedPaths.clear();
            for (File downloadedFile : downloadedFiles) {
                downloadedPaths.add(downloadedFile.getAbsolutePath());
            }
            downloadAdapter.notifyDataSetChanged();
            downloadCard.setVisibility(View.VISIBLE);
        } else {
            downloadCard.setVisibility(View.GONE);
        }
    }

    /**
     * Each colour view maps to a display name and a numeric index that are handed to
     * ColorCategoryActivity.newIntent. The indices don't follow button order (Red 1, Yellow 2,
     * Black 4, Brown 13), and the Crayon view sends the name "Cyan".
     */
    @Override
    public void onClick(View v) {
        Context context;
        String colorName;
        int colorIndex;
        if (v.getId() == R.id.viewBlackColor) {
            // Every branch uses the application context to build the intent, and the activity
            // starts it.
            context = getApplicationContext();
            colorName = "Black";
            colorIndex = 4;
        } else if (v.getId() == R.id.viewWhiteColor) {
            context = getApplicationContext();
            colorName = "White";
            colorIndex = 5;
        } else if (v.getId() == R.id.viewRedColor) {
            context = getApplicationContext();
            colorName = "Red";
            colorIndex = 1;
        } else if (v.getId() == R.id.viewOrangeColor) {
            context = getApplicationContext();
            colorName = "Orange";
            colorIndex = 9;
        } else if (v.getId() == R.id.viewGreenColor) {
            context = getApplicationContext();
            colorName = "Green";
            colorIndex = 3;
        } else if (v.getId() == R.id.viewGreyColor) {
            context = getApplicationContext();
            colorName = "Grey";
            colorIndex = 10;
        } else if (v.getId() == R.id.viewPinkColor) {
            context = getApplicationContext();
            colorName = "Pink";
            colorIndex = 7;
        } else if (v.getId() == R.id.viewBlueColor) {
            context = getApplicationContext();
            colorName = "Blue";
            colorIndex = 12;
        } else if (v.getId() == R.id.viewYellowColor) {
            context = getApplicationContext();
            colorName = "Yellow";
            colorIndex = 2;
        } else if (v.getId() == R.id.viewPurpleColor) {
            context = getApplicationContext();
            colorName = "Purple";
            colorIndex = 11;
        } else if (v.getId() == R.id.viewCrayonColor) {
            context = getApplicationContext();
            colorName = "Cyan";
            colorIndex = 8;
        } else if (v.getId() == R.id.viewBrownColor) {
            context = getApplicationContext();
            colorName = "Brown";
            colorIndex = 13;
        } else {
            // Only the twelve colour views registered in onCreate reach the branches above; any
            // other view routed here gets a toast and starts nothing.
            Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = ColorCategoryActivity.newIntent(context, colorName, colorIndex);
        startActivity(intent);
    }

    @Override
    public void onOpenWallpaper(String wallpaperPath) {
        // The downloaded file's path string goes under "wallpaper", the same key the online rows
        // use for a Wallpaper object, but here it is a String.
        Intent intent = new Intent(activity, OfflinePreviewActivity.class);
        intent.putExtra("wallpaper", wallpaperPath);
        startActivity(intent);
    }

    @Override
    public void onShareWallpaper(String wallpaperPath) {
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(wallpaperPath));
        } else {
            imageUri = Uri.fromFile(new File(wallpaperPath));
        }
        ShareCompat.IntentBuilder shareIntentBuilder = ShareCompat.IntentBuilder.from(activity);
        shareIntentBuilder.setStream(imageUri);
        shareIntentBuilder.setText("BorderLight Wallpaper app:\n" +
                "This app have a border light effect and 10,000+ Hd Wallpaper verity for free Download Now\n\n" +
                "https://play.google.com/store/apps/details?id=com.dalrivel.borderlight.borderlightwallpaper");
        shareIntentBuilder.setType("image/*");
        shareIntentBuilder.setChooserTitle("Share Wallpaper to...");
        shareIntentBuilder.startChooser();
    }

    /**
     * Asks before deleting the downloaded file.
     */
    @Override
    public void onDeleteWallpaper(final String wallpaperPath, final int position) {
        // Nothing is deleted until "Yes" is tapped, and "No" only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Dialog);
        builder.setTitle("Delete!!");
        builder.setMessage("Do you want to delete this wallpaper?");
        DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                File fdelete = new File(wallpaperPath);
                // The entry is removed from the list only when the file exists and File.delete
                // returns true; otherwise the list stays as it is and a toast is shown.
                if (!fdelete.exists() || !fdelete.delete()) {
                    Toast.makeText(activity, "Something Went Wrong", Toast.LENGTH_SHORT).show();
                } else {
                    // The entry is removed by the position the adapter reported, not by matching
                    // the path. For example, deleting position 1 from [a, b, c] leaves [a, c].
                    downloadedPaths.remove(position);
                    downloadAdapter.notifyDataSetChanged();
                    // The card is hidden as soon as the last downloaded entry is removed.
                    if (downloadedPaths.size() == 0) {
                        downloadCard.setVisibility(View.GONE);
                    } else {
                        downloadCard.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        builder.setPositiveButton("Yes", positiveClickListener);
        DialogInterface.OnClickListener negativeClickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };
        builder.setNegativeButton("No", negativeClickListener);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.show();
    }

}
