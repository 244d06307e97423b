package dialog;

/** Told the task type (0 single, 1 weekly, 2 monthly days, 3 yearly date) and its data ("1,3,5") a task-type button was set to. */
public interface OnTaskTypeChangeListener {
    void onTaskTypeChanged(int taskType, String taskTypeData);
}
