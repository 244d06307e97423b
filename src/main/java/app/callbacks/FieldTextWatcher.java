/*
 * Enforces title and remark length limits on the create and edit screens, with one kind per
 * screen. afterTextChanged casts target to that screen and passes the edited text and a counter
 * view to KeyboardUtils.limitLength. Most fields are capped at 40, while the remark input of kind
 * 3 is capped at 300. Kinds 0, 2, 4 and 6 detach the watcher from their field during the call and
 * reattach it afterwards.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.pelvalin.notefairy.EditCollectionActivity;
import com.pelvalin.notefairy.EditFinishTodoActivity;
import com.pelvalin.notefairy.EditTodoActivity;
import com.pelvalin.notefairy.FinishTodoActivity;
import com.pelvalin.notefairy.MyApplication;
import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;
import com.pelvalin.notefairy.components.NewTodoFinishedPageFragment;
import com.pelvalin.notefairy.components.NewTodoPageFragment;
import com.google.android.material.textfield.TextInputLayout;

import util.KeyboardUtils;

public final class FieldTextWatcher implements TextWatcher {
    public final Object target;
    public final int kind;

    /**
     * target must have the type its kind expects, or the cast in afterTextChanged throws
     * ClassCastException.
     */
    public FieldTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {
        switch (kind) {
        }
    }

    @Override
    public void afterTextChanged(Editable value) {
        switch (kind) {
            case 0 -> {
                var editCollection = (EditCollectionActivity) this.target;
                // Removed before limitLength and added back afterwards, so any change limitLength
                // makes to this field's text does not call this watcher again.
                editCollection.binding.titleText.removeTextChangedListener(this);
                KeyboardUtils.limitLength(editCollection, value, editCollection.binding.titleCounter, 40);
                editCollection.binding.titleText.addTextChangedListener(this);
            }
            case 1 -> {
                var editFinished = (EditFinishTodoActivity) this.target;
                KeyboardUtils.limitLength(MyApplication.instance, value, editFinished.binding.titleCounter, 40);
            }
            case 2 -> {
                var editTodo = (EditTodoActivity) this.target;
                editTodo.binding.titleInput.removeTextChangedListener(this);
                KeyboardUtils.limitLength(MyApplication.instance, value, editTodo.binding.titleCounter, 40);
                editTodo.binding.titleInput.addTextChangedListener(this);
            }
            case 3 -> {
                var finished = (FinishTodoActivity) this.target;
                // Here the remark input view inside remarkPanel fills the counter argument, and
                // 300 is the limit.
                KeyboardUtils.limitLength(
                        MyApplication.instance,
                        value,
                        finished.binding.remarkPanel.findViewById(R.id.remarkInput),
                        300
                );
            }
            case 4 -> {
                var createCollection = (NewTodoCollectionPageFragment) this.target;
                createCollection.inputField.removeTextChangedListener(this);
                KeyboardUtils.limitLength(createCollection.requireContext(), value, createCollection.titleCounter, 40);
                createCollection.inputField.addTextChangedListener(this);
            }
            case 5 -> {
                var createFinished = (NewTodoFinishedPageFragment) this.target;
                KeyboardUtils.limitLength(MyApplication.instance, value, createFinished.titleCounter, 40);
            }
            case 6 -> {
                // The target is the page callback, and its fragment field holds the page whose
                // contentInput is watched.
                var page = (NewTodoPageFragment) ((newtodo.NewTodoPageCallback) this.target).fragment;
                page.contentInput.removeTextChangedListener(this);
                KeyboardUtils.limitLength(page.requireContext(), value, page.titleCounter, 40);
                page.contentInput.addTextChangedListener(this);
            }
            // Kind 7 and any other kind leave the text untouched.
            case 7 -> {

            }
            default -> {


            }
        }
    }
}
