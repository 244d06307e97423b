package dialog;

/** The buttons of the app's dialogs (CustomDialog, RepeatDialog, YearMonthDialog). */
public interface DialogBtnClickListener {
    /**
     * Every method does nothing by default, so each dialog's listener overrides only the buttons
     * that dialog has.
     */
    default void onConfirm() {
    }

    default void onCancel() {
    }

    /** A year and a month were picked (YearMonthDialog). */
    default void onYearMonthSelected(int year, int month) {
    }
}
