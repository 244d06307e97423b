/*
 * Holds the new-to-do page's field values, captured when the leave dialog was built, and acts on
 * them when a button is pressed. onCancel writes the values field by field into the shared draft
 * object. onConfirm has MyApplication reset that draft. Both branches then hide the keyboard
 * before closing the page.
 */
package todo;

import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.components.NewTodoPageFragment;

import dialog.DialogBtnClickListener;
import model.RepeatTodoItem;

/**
 * The new-to-do page's leave dialog: confirm discards the draft; cancel keeps what was typed and
 * picked as the draft (MyApplication.todoDraft) for the next new to-do. Either way the page closes.
 */
public final class DiscardCallback implements DialogBtnClickListener {
    public final NewTodoPageFragment fragment;
    public final String content;
    public final long notifyTime, deadLineTime;
    public final int catalog, taskType;
    public final String taskTypeData;
    /**
     * Boxed, unlike the other captured fields, and handed to the draft as it is.
     */
    public final Long collectionId;

    public DiscardCallback(NewTodoPageFragment fragment, String content, long notifyTime, long deadLineTime, int catalog,
                           int taskType, String taskTypeData, Long collectionId) {
        this.fragment = fragment;
        this.content = content;
        this.notifyTime = notifyTime;
        this.deadLineTime = deadLineTime;
        this.catalog = catalog;
        this.taskType = taskType;
        this.taskTypeData = taskTypeData;
        this.collectionId = collectionId;
    }

    @Override
    public void onConfirm() {
        MyApplication.instance.initTodoDraft();
        fragment.hideKeyboard();
        fragment.closePage();
    }

    @Override
    public void onCancel() {
        // The draft is changed in place, so code holding this same object sees the kept values.
        RepeatTodoItem draft = MyApplication.instance.todoDraft;
        draft.title = content;
        draft.notifyTime = notifyTime;
        draft.deadLineTime = deadLineTime;
        draft.catalog = catalog;
        draft.taskType = taskType;
        draft.data = taskTypeData;
        draft.collectionId = collectionId;
        fragment.hideKeyboard();
        fragment.closePage();
    }
}
