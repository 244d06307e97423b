package com.pelvalin.notefairy;

import static com.pelvalin.notefairy.CollectionJobsTest.*;
import static org.junit.Assert.*;

import com.pelvalin.notefairy.components.CollectionItemView;
import entity.TodoItem;
import app.list.TodoViewHolder;
import java.util.List;
import java.util.stream.Collectors;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ScratchTest {
    @Test
    public void twoFinishes() {
        MainActivity main = main();
        CollectionItemView card = save(main, newCollectionPage(main, "Trip", 3));
        long id = card.collection.getId();
        List<TodoItem> members = todos().stream().filter(t -> t.collectionId == id).collect(Collectors.toList());
        click(card.binding.addItemText);
        ActivityController<CollectionDetailActivity> detail = over(home, CollectionDetailActivity.class);
        for (int k = 0; k < 2; k++) {
            TodoItem done = members.get(k);
            click(((TodoViewHolder) row(detail.get().getWindow().getDecorView(), done.title)).leadIcon);
            ActivityController<FinishTodoActivity> finish = over(detail, FinishTodoActivity.class);
            back(finish, detail);
        }
        click(detail.get().binding.clickTarget);
        back(detail, home);
        run(1000);
        for (int k = 0; k < 2; k++) {
            long did = members.get(k).id;
            System.out.println("SCRATCH todoItems has " + members.get(k).title + ": " + MyApplication.todoItems.stream().anyMatch(t -> t.id == did));
        }
    }
}
