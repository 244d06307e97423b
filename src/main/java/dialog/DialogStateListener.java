package dialog;

/** Told when an info card (the date-and-time card) is set up, shown and hidden. */
public interface DialogStateListener {
    void onInflated();

    void onShow();

    void onHide();
}
