package entity;

import java.util.List;

import model.TodoCollection;

/** One row of the CollectionEntity table: a collection of to-dos (its columns are declared in model.TodoCollection). */
public class CollectionEntity extends TodoCollection {
    public CollectionEntity() {
    }

    public CollectionEntity(long id, String title) {
        super(id, title);
    }

    public CollectionEntity(List<Long> todos) {
        super(todos);
    }

    public CollectionEntity(String title, List<Long> todos) {
        super(title, todos);
    }

    public CollectionEntity(TodoCollection other) {
        super(other);
    }
}
