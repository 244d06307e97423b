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


/** Editing a collection. */
public abstract class EditCollectionActivityBinding extends ViewDataBinding {
    /**
     * Slots 1 to 6 follow the ids that EditCollectionBinding.sViewsWithIds maps, so each cast
     * holds only while the layout keeps those ids; slot 0 is not read here.
     */
    public final ImageView cancelButton;
    public final EditText titleText;
    public final TextView titleCounter;
    public final AddTodosButton todosButton;
    public final ImageView saveButton;
    public final ViewStubProxy todosInfoStub;

    protected EditCollectionActivityBinding(View root, Object[] bindings) {
        super(0, root, null);
        cancelButton = (ImageView) bindings[1];
        titleText = (EditText) bindings[2];
        titleCounter = (TextView) bindings[3];
        todosButton = (AddTodosButton) bindings[4];
        saveButton = (ImageView) bindings[5];
        // The stub's layout is inflated later through the proxy, which is told the binding that
        // holds it.
        todosInfoStub = new ViewStubProxy((ViewStub) bindings[6]);
        todosInfoStub.mContainingBinding = this;
    }
}
