package app.wallpaper.dialogs;

/**
 * The `RetryListener` interface represents a listener for a "Retry" action.
 * It is meant to be implemented by classes that need to handle the "Retry" action.
 *
 */
public interface RetryListener {
    /**
     * A method that is called when the "Retry" action needs to be handled.
     * Implementations of this interface should provide the code to handle the "Retry" action.
     *
     */
    void onRetry();
}
