package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewStubProxy;

import com.pelvalin.notefairy.components.ChooseCatalogButton;
import com.pelvalin.notefairy.components.ChooseCollectionButton;
import com.pelvalin.notefairy.components.RemarkButton;

import databinding.EditFinishTodoBinding;

/** The base NoteEditBinding (layout/activity_edit_finish_todo) names: EditFinishTodoBinding, as its activity reads it. */
public abstract class NoteEditBase extends EditFinishTodoBinding {
    protected NoteEditBase(View root, ChooseCollectionButton collectionButton, ChooseCatalogButton catalogButton,
            RemarkButton remarkButton, ImageView saveButton, ConstraintLayout frontNote, EditText titleText,
            TextView titleCounter, ViewStubProxy stubIcons, ViewStubProxy stubIcons2, ViewStubProxy stubIcons3) {
        super(root, collectionButton, catalogButton, remarkButton, saveButton, frontNote, titleText, titleCounter,
                stubIcons, stubIcons2, stubIcons3);
    }
}
