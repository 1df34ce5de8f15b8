package app.wallpaper.dialogs;

/**
 * The `DialogListener` interface represents a listener for a dialog.
 * It is meant to be implemented by classes that need to handle dialog events.
 *
 */
public interface DialogListener {
    /**
     * Called when the dialog's action is confirmed.
     */
    void onConfirm();
}
