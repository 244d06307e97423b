package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelvalin.notefairy.components.ChooseCatalogButton;
import com.pelvalin.notefairy.components.CreatePageBaseButton;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.ChooseDateTimeButton;
import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;


public abstract class TodoEditBinding extends ViewDataBinding {

    public final ChooseCollectionButton collectionButton;

    public final ChooseCatalogButton catalogButton;

    public final ChooseDateTimeButton startDateButton;

    public final ChooseDateTimeButton endDateButton;

    public final ImageView iconTodoButton;

    public final NewTodoPageTaskTypeButton taskTypeButton;

    public final ConstraintLayout rootLayout;

    public final EditText notesContainer;

    public final TextView todoTitleField;

    public final ViewStubProxy stubRemind;

    public final ViewStubProxy stubRemind2;

    public final ViewStubProxy stubRemind3;

    public final ViewStubProxy stubRemind4;

    public final ViewStubProxy stubRemind5;

    // The names EditTodoActivity and its callbacks read the same views by.
    public final EditText titleEdit, todoInput, titleInput;
    // contentInput: the title's counter, whose length SaveTodoConsumer checks
    public final TextView todoCounter, contentInput;
    public final ImageView icon;
    public final ChooseDateTimeButton notifyButton, deadlineButton;
    public final ViewStubProxy stubHolder;
    // Further views of the layout (set by the layout's binding).
    public CreatePageBaseButton repeatButton, noteButton;

  public TodoEditBinding(View root,
      ChooseCollectionButton collectionButton, ChooseCatalogButton catalogButton,
      ChooseDateTimeButton startDateButton, ChooseDateTimeButton endDateButton,
      ImageView iconTodoButton, NewTodoPageTaskTypeButton taskTypeButton,
      ConstraintLayout rootLayout, EditText notesContainer, TextView todoTitleField,
      ViewStubProxy stubRemind, ViewStubProxy stubRemind2, ViewStubProxy stubRemind3,
      ViewStubProxy stubRemind4, ViewStubProxy stubRemind5) {
    super(0, root, null);
    this.collectionButton = collectionButton;
    this.catalogButton = catalogButton;
    this.startDateButton = startDateButton;
    this.endDateButton = endDateButton;
    this.iconTodoButton = iconTodoButton;
    this.taskTypeButton = taskTypeButton;
    this.rootLayout = rootLayout;
    this.notesContainer = notesContainer;
    this.todoTitleField = todoTitleField;
    this.stubRemind = stubRemind;
    this.stubRemind2 = stubRemind2;
    this.stubRemind3 = stubRemind3;
    this.stubRemind4 = stubRemind4;
    this.stubRemind5 = stubRemind5;
    titleEdit = todoInput = titleInput = notesContainer;
    todoCounter = contentInput = todoTitleField;
    icon = iconTodoButton;
    // EditTodoActivity shows the reminder on endDateButton and the deadline on startDateButton
    notifyButton = endDateButton;
    deadlineButton = startDateButton;
    stubHolder = stubRemind5;
  }

}
