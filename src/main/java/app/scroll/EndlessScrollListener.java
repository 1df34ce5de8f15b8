package app.scroll;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Needs a GridLayoutManager; any other layout manager makes the cast in onScrolled throw
 * ClassCastException.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // variable for dataset size before loading more items.
    public int previousTotal = 0;
    //boolean value for loading the items.
    public boolean isLoading = true;

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

        //getting the variables for items in RecyclerView with total item count.
        int visibleItemCount = recyclerView.getChildCount();
        int totalItemCount = recyclerView.getLayoutManager().getItemCount();
        int firstVisibleItemPosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        // checking if we are still loading the item and adding the item count.
        if (isLoading && (totalItemCount > previousTotal)) {
            isLoading = false;
            previousTotal = totalItemCount;
        }

        // Here calling new items when we scroll to last items in the screen.
        if (!isLoading && (totalItemCount - visibleItemCount) <= (firstVisibleItemPosition + 5)) {
            onLoadMore();

            // after calling new items loading is set to true
            isLoading = true;
        }
    }


    /**
     * Starts the count again; the screens call it on refresh, when their list is replaced.
     */
    public void reset() {
        previousTotal = 0;
        isLoading = true;
    }

    /**
     * Used to load new items for pagination.
     */
    public abstract void onLoadMore();
}
