// Data binding of layout/activity_edit_collection.
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewStub;
import androidx.databinding.ViewStubProxy;
import com.pelvalin.notefairy.components.AddTodosButton;

import androidx.databinding.ViewDataBinding;


/** Editing a collection. Second names: the ones other callers read the same view by. */
public abstract class EditCollectionActivityBinding extends ViewDataBinding {
    public final ImageView cancelButton;
    public final EditText titleText, titleInput;
    public final TextView titleCounter;
    public final AddTodosButton todosButton, todoSelector;
    public final ImageView saveButton;
    public final ViewStubProxy todosInfoStub;

    protected EditCollectionActivityBinding(View root, Object[] bindings) {
        super(0, root, null);
        cancelButton = (ImageView) bindings[1];
        titleText = titleInput = (EditText) bindings[2];
        titleCounter = (TextView) bindings[3];
        todosButton = todoSelector = (AddTodosButton) bindings[4];
        saveButton = (ImageView) bindings[5];
        todosInfoStub = new ViewStubProxy((ViewStub) bindings[6]);
        todosInfoStub.containingBinding = this;
    }
}
