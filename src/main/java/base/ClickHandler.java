package base;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.pelvalin.notefairy.R;
import com.pelvalin.notefairy.components.NewTodoCatalogComponent1;
import com.pelvalin.notefairy.components.NewTodoCollectionPageFragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Click handlers, by kind: 4 a catalog icon of NewTodoCatalogComponent1 (selects that catalog on the
 * card and its button), 5 the add-to-dos button of the new-collection page (opens or closes the
 * to-do picker card), 23 the back button of AboutUsActivity, 24 "refuse" on AgreementsActivity (both
 * close the activity).
 */
public class ClickHandler implements View.OnClickListener, Consumer<Object> {
    public final int kind;
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object click) {
        onClick(null);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                selectCatalog((NewTodoCatalogComponent1) target, view);
                return;
            case 5:
                NewTodoCollectionPageFragment.updateInfoCard((NewTodoCollectionPageFragment) target);
                return;
            default:
                ((Activity) target).finish();
        }
    }

    private static void selectCatalog(NewTodoCatalogComponent1 card, View view) {
        ImageView[] icons = {card.firstIcon, card.secondIcon, card.thirdIcon, card.fourthIcon};
        int[] names = {R.string.catalog_general, R.string.new_collection_button_second_text,
                R.string.new_collection_button_third_text, R.string.new_collection_button_fourth_text};
        for (int i = 0; i < icons.length; i++) {
            if (icons[i] != view) continue;
            NewTodoCatalogComponent1.deselectButton(card, card.getSelectedPosition());
            card.selectedPosition = i + 1;
            icons[i].setSelected(true);
            if (card.activateButton != null) {
                card.activateButton.setTextsInstant(card.getContext().getString(names[i]),
                        card.getContext().getString(R.string.todo_catalog));
            }
            return;
        }
    }
}
