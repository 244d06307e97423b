// Data binding of layout/collection_list_item_view.
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.ViewDataBinding;


/** A collection in the home list. */
public abstract class CollectionItemBinding extends ViewDataBinding {
    public final ImageView bgView;
    public final TextView titleText;
    public final ImageView menuButton;
    public final ImageView arrowIcon;
    public final TextView toggleText;
    public final TextView addItemText;
    public final RecyclerView recyclerView;

    /**
     * The subclass fills the bindings array with mapBindings. Slots 1 to 7 must hold these views
     * in this order; slot 0, the root, is handled by the subclass.
     */
    protected CollectionItemBinding(View root, Object[] bindings) {
        super(0, root, null);
        // Each cast throws ClassCastException if the view in its slot has a different type.
        bgView = (ImageView) bindings[1];
        titleText = (TextView) bindings[2];
        menuButton = (ImageView) bindings[3];
        arrowIcon = (ImageView) bindings[4];
        toggleText = (TextView) bindings[5];
        addItemText = (TextView) bindings[6];
        recyclerView = (RecyclerView) bindings[7];
    }
}
