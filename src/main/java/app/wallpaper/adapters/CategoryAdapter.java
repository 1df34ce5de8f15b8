/*
 * Binds a list of categories into RecyclerView rows, each showing the category title on a coloured
 * layout. onCreateViewHolder inflates the row and CategoryViewHolder caches its two views.
 * onBindViewHolder fills those views and attaches a CategoryClickListener that carries this
 * adapter and the row index, so a tap is routed back to the listener given to the constructor.
 */
package app.wallpaper.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrivel.borderlight.borderlightwallpaper.R;

import app.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {
    public List<Category> categories;
    public Context context;
    public OnCategoryClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        // Assumes position is within categories; getItemCount returns the list size, so
        // RecyclerView only asks for indices below it.
        Category category = this.categories.get(position);
        categoryViewHolder.categoryText.setText(category.title);
        // The category's rank value is passed straight through as the colour int.
        categoryViewHolder.colorLayout.setBackgroundColor(category.rank);
        // A new listener is created on every bind, so a recycled row reports the position it was
        // last bound to.
        categoryViewHolder.itemView.setOnClickListener(
                new CategoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.wall_layout_category_itemview, viewGroup, false));
    }

    public CategoryAdapter(Activity activity, List<Category> categories, OnCategoryClickListener listener) {
        this.categories = categories;
        this.context = activity;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout colorLayout;
        public TextView categoryText;

        public CategoryViewHolder(View view) {
            super(view);
            this.colorLayout = view.findViewById(R.id.viewColorLayout);
            this.categoryText = view.findViewById(R.id.viewCategoryText);
        }
    }

    public interface OnCategoryClickListener {
        void onCategoryClicked(Category category);
    }
}
