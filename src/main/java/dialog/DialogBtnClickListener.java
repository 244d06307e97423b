package dialog;

/**
 * The buttons of the app's dialogs (CustomDialog, RepeatDialog, YearMonthDialog). The app's listeners name
 * the same callbacks differently; each name is here, and an unimplemented one passes to the next.
 */
public interface DialogBtnClickListener {
    default void onConfirm() {
        onConfirmClick();
    }

    default void onConfirmClick() {
    }

    default void onCancel() {
        onCancelClick();
    }

    default void onCancelClick() {
    }

    /** A year and a month were picked (YearMonthDialog). */
    default void onYearMonthSelected(int year, int month) {
        onItemSelected(year, month);
    }

    default void onItemSelected(int first, int second) {
        onItemChanged(first, second);
    }

    default void onItemChanged(int first, int second) {
        onSelected(first, second);
    }

    default void onSelected(int first, int second) {
    }
}
