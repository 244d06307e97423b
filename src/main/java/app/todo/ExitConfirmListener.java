package app.todo;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

import dialog.DialogBtnClickListener;

import java.util.ArrayList;

/**
 * The new-collection page's leave dialog (kind 0): confirm keeps the typed title and the chosen
 * to-dos as the draft (MyApplication.collectionDraft) for the next time; cancel drops the draft.
 * Either way the page closes.
 */
public final class ExitConfirmListener implements DialogBtnClickListener {
    public final NewTodoCollectionPageFragment fragment;
    public final int kind;
    public final String title;

    public ExitConfirmListener(NewTodoCollectionPageFragment fragment, int kind, String title) {
        this.fragment = fragment;
        this.kind = kind;
        this.title = title;
    }

    @Override
    public void onConfirm() {
        // Stores the title and a copy of the chosen to-dos, so later changes to the button's list
        // do not alter the draft.
        fragment.collectionData.setTitle(title);
        fragment.collectionData.setTodos(new ArrayList<>(fragment.addTodosButton.getData()));
        // Both paths hide the keyboard before closing the page.
        fragment.hideKeyboard();
        fragment.closePage();
    }

    @Override
    public void onCancel() {
        // Resets the draft, discarding what was typed.
        MyApplication.instance.initCollectionDraft();
        fragment.hideKeyboard();
        fragment.closePage();
    }
}
