// Data binding of layout/activity_edit_finish_todo (NoteEditBinding is its implementation).
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.pelvalin.notefairy.components.ChooseCatalogButton;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.RemarkButton;

/** Editing a finished to-do. */
public abstract class EditFinishTodoBinding extends ViewDataBinding {
    /**
     * App components for choosing a collection and a catalog, and for the remark; the subclass
     * supplies them already built.
     */
    public final ChooseCollectionButton collectionButton;
    public final ChooseCatalogButton catalogButton;
    public final RemarkButton remarkButton;
    public final ImageView saveButton;
    public final ConstraintLayout frontNote;
    public final EditText titleText;
    /** The title's counter, whose length EditFinishTodoConsumer checks. */
    public final TextView titleCounter;
    /**
     * Three stubs whose layouts inflate only when needed; unlike EditCollectionActivityBinding,
     * the proxies arrive ready-made from the subclass, so this class neither wraps them nor sets
     * their containing binding.
     */
    public final ViewStubProxy repeatStub, noteStub, remarkStub;

    /**
     * Takes each view as its own argument rather than reading a bindings array, so nothing here
     * depends on slot order; the subclass must pass the views in this parameter order, because
     * several share a type and a swap would still compile.
     */
    protected EditFinishTodoBinding(View root, ChooseCollectionButton collectionButton, ChooseCatalogButton catalogButton,
            RemarkButton remarkButton, ImageView saveButton, ConstraintLayout frontNote, EditText titleText,
            TextView titleCounter, ViewStubProxy repeatStub, ViewStubProxy noteStub, ViewStubProxy remarkStub) {
        super(0, root, null);
        this.collectionButton = collectionButton;
        this.catalogButton = catalogButton;
        this.remarkButton = remarkButton;
        this.saveButton = saveButton;
        this.frontNote = frontNote;
        this.titleText = titleText;
        this.titleCounter = titleCounter;
        this.repeatStub = repeatStub;
        this.noteStub = noteStub;
        this.remarkStub = remarkStub;
    }
}
