package events;

/** EventBus (sticky): the to-do lists are loaded into MyApplication. */
public class TodoListReadyEvent {
}
