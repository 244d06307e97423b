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
                var titleEdit = (EditCollectionActivity) this.target;
                titleEdit.binding.titleInput.removeTextChangedListener(this);
                KeyboardUtils.limitLength(titleEdit, value, titleEdit.binding.titleCounter, 40);
                titleEdit.binding.titleInput.addTextChangedListener(this);
            }
            case 1 -> {
                var editFinished = (EditFinishTodoActivity) this.target;
                KeyboardUtils.limitLength(MyApplication.instance, value, editFinished.binding.titleCounter, 40);
            }
            case 2 -> {
                var editTodo = (EditTodoActivity) this.target;
                editTodo.binding.todoInput.removeTextChangedListener(this);
                KeyboardUtils.limitLength(MyApplication.instance, value, editTodo.binding.todoCounter, 40);
                editTodo.binding.todoInput.addTextChangedListener(this);
            }
            case 3 -> {
                var finished = (FinishTodoActivity) this.target;
                KeyboardUtils.limitLength(
                        MyApplication.instance,
                        value,
                        finished.binding.popupView.findViewById(R.id.remarkInput),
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
                var item = (NewTodoPageFragment) ((androidx.viewpager2.adapter.b_2) this.target).b;
                item.contentInput.removeTextChangedListener(this);
                NewTodoPageFragment create = (NewTodoPageFragment) ((androidx.viewpager2.adapter.b_2) this.target).b;
                KeyboardUtils.limitLength(create.requireContext(), value, create.titleCounter, 40);
                create.contentInput.addTextChangedListener(this);
            }
            case 7 -> {

            }
            default -> {


            }
        }
    }
}
