/*
 * Forwards a tap on a category row to the adapter's listener, passing whatever category sits at
 * the stored index when the tap happens.
 */
package app.wallpaper.adapters;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        adapter.listener.onCategoryClicked(adapter.categories.get(position));
    }

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
