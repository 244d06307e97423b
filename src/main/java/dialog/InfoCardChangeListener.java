package dialog;

/** Told when an info card (calendar, catalog, task type, collection, remark) of a create/edit page closes. */
public interface InfoCardChangeListener {
    /**
     * Called with no arguments. The listener reads whatever changed from its own state.
     */
    void onInfoCardChanged();
}
