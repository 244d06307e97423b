package actions;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityOptionsCompat;

import com.pelvalin.notefairy.components.CollectionItemView;

import events.JumpToEditCollectionEvent;
import io.reactivex.rxjava3.functions.Consumer;
import org.greenrobot.eventbus.EventBus;

/**
 * Kind 28: a tap on a collection card's title opens the collection's editor: HomeCollectionFragment
 * receives the JumpToEditCollectionEvent (the title flies over as "&lt;id&gt;collectionText", the
 * name EditCollectionActivity gives its title box).
 */
public final class TitleClickAction implements Consumer<Object> {
    public final CollectionItemView view;
    public final Context context;
    public final int kind;

    public TitleClickAction(CollectionItemView view, Context context, int kind) {
        this.view = view;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void accept(Object click) {
        if (!ui.ClickGuard.allowClick()) return;
        long id = view.collection.getId();
        // This name must match the one given to makeSceneTransitionAnimation below for the title
        // to be matched across screens; for id 42 both are "42collectionText".
        view.binding.titleText.setTransitionName(id + "collectionText");
        EventBus.getDefault().post(new JumpToEditCollectionEvent(view.position, id,
                ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) context, view.binding.titleText, id + "collectionText")));
    }
}
