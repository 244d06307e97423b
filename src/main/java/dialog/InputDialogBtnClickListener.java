package dialog;

/** The listener of CustomInputDialog's buttons (ActionTask reads the typed text and hands it on). */
public interface InputDialogBtnClickListener {
}
