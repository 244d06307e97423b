// Data binding of layout/choose_todos.
package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;


/** The card that picks a collection's to-dos. */
public abstract class ChooseTodosInfoCardBinding extends ViewDataBinding {
    public final TextView primaryButton;
    public final TextView secondaryButton;
    public final RecyclerView recyclerView;

    /**
     * Views are taken from the bindings array by fixed index: 1 primary button, 2 secondary
     * button, 3 list. A layout with other views at those slots throws ClassCastException here.
     */
    protected ChooseTodosInfoCardBinding(View root, Object[] bindings) {
        // Passes zero as the local field count and no binding component to the data binding base.
        super(0, root, null);
        primaryButton = (TextView) bindings[1];
        secondaryButton = (TextView) bindings[2];
        recyclerView = (RecyclerView) bindings[3];
    }
}
