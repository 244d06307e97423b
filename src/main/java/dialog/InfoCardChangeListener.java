package dialog;

/**
 * Told when an info card (calendar, catalog, task type, collection, remark) of a create/edit page
 * closes. The pages implement it under the names they use (onInfoCardChanged,
 * onInfoCardClosed, resetState, slideOnComplete); the cards call onInfoCardChanged or onInfoCardChange.
 */
public interface InfoCardChangeListener {
    default void onInfoCardChanged() {
        onInfoCardClosed();
        resetState();
        slideOnComplete();
    }

    default void onInfoCardChange() {
        onInfoCardChanged();
    }

    default void onInfoCardClosed() {
    }

    default void resetState() {
    }

    default void slideOnComplete() {
    }
}
