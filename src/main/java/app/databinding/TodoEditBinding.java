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

    /**
     * deadlineButton and notifyButton share a type, so only argument order tells them apart.
     */
    public final ChooseDateTimeButton deadlineButton;

    public final ChooseDateTimeButton notifyButton;

    public final ImageView saveButton;

    public final NewTodoPageTaskTypeButton taskTypeButton;

    public final ConstraintLayout rootLayout;

    public final EditText titleInput;

    public final TextView titleCounter;

    /**
     * Each wrapper exposes its inflated binding through mViewDataBinding, which the subclass reads
     * when flushing pending bindings.
     */
    public final ViewStubProxy repeatStub;

    public final ViewStubProxy noteStub;

    public final ViewStubProxy deadlineStub;

    public final ViewStubProxy notifyStub;

    public final ViewStubProxy taskTypeStub;

    // Further views of the layout (set by the layout's binding).
    public CreatePageBaseButton repeatButton, noteButton;

  /**
   * Arguments must match this parameter order exactly. Several parameters share a type, such as
   * the five ViewStubProxy ones, so a swap would still compile.
   */
  public TodoEditBinding(View root,
      ChooseCollectionButton collectionButton, ChooseCatalogButton catalogButton,
      ChooseDateTimeButton deadlineButton, ChooseDateTimeButton notifyButton,
      ImageView saveButton, NewTodoPageTaskTypeButton taskTypeButton,
      ConstraintLayout rootLayout, EditText titleInput, TextView titleCounter,
      ViewStubProxy repeatStub, ViewStubProxy noteStub, ViewStubProxy deadlineStub,
      ViewStubProxy notifyStub, ViewStubProxy taskTypeStub) {
    super(0, root, null);
    this.collectionButton = collectionButton;
    this.catalogButton = catalogButton;
    this.deadlineButton = deadlineButton;
    this.notifyButton = notifyButton;
    this.saveButton = saveButton;
    this.taskTypeButton = taskTypeButton;
    this.rootLayout = rootLayout;
    this.titleInput = titleInput;
    this.titleCounter = titleCounter;
    this.repeatStub = repeatStub;
    this.noteStub = noteStub;
    this.deadlineStub = deadlineStub;
    this.notifyStub = notifyStub;
    this.taskTypeStub = taskTypeStub;
  }

}
