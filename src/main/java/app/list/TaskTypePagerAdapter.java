/*
 * Supplies two pages to a ViewPager2: a task-type page at position 0 and a repeat chooser at
 * position 1. Each page gets the pager, the task-type component and the button, so it can switch
 * pages and update that shared state. Each new fragment is also kept in a field, replacing the
 * previous one.
 */
package app.list;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.components.NewTodoPageTaskTypeButton;
import com.pelvalin.notefairy.components.TaskTypeComponent;

import app.callbacks.TaskTypeFragment;
import app.callbacks.RepeatChooserFragment;

public final class TaskTypePagerAdapter extends FragmentStateAdapter {
    /**
     * Holds the latest fragment created for position 0, and stays null until the pager first asks
     * for that page.
     */
    public TaskTypeFragment taskTypeFragment;
    public RepeatChooserFragment repeatChooserFragment;
    public ViewPager2 viewPager;
    public TaskTypeComponent taskTypeComponent;
    public NewTodoPageTaskTypeButton taskTypeButton;
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            taskTypeFragment =new TaskTypeFragment();
            taskTypeFragment.taskTypeButton=taskTypeButton;
            taskTypeFragment.pager=viewPager;
            taskTypeFragment.taskTypeComponent=taskTypeComponent;
            return taskTypeFragment;
        }
        else{
            repeatChooserFragment =new RepeatChooserFragment();
            repeatChooserFragment.pager=viewPager;
            repeatChooserFragment.taskTypeComponent=taskTypeComponent;
            repeatChooserFragment.taskTypeButton=taskTypeButton;
            return repeatChooserFragment;
        }

    }

    @Override
    public int getItemCount() {
        return 2;
    }

    protected TaskTypePagerAdapter() {
        super(null, null);
    }

    public TaskTypePagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
