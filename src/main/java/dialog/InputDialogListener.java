package dialog;

/** The listener of CustomInputDialog as ActionTask names it (the dialog reads its input itself). */
public interface InputDialogListener {
}
