package entity;

import model.FinishedTodo;

/** A finished to-do as FinishTodoActivity hands it back (JSON "finishedTodoEntityStr"). */
public class FinishedEntity extends FinishedTodo {
    public FinishedEntity() {
    }
}
