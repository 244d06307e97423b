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
    public TaskTypeFragment firstFragment;
    public RepeatChooserFragment secondFragment;
    public ViewPager2 viewPager;
    public TaskTypeComponent taskTypeComponent;
    public NewTodoPageTaskTypeButton taskTypeButton;
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            firstFragment =new TaskTypeFragment();
            firstFragment.taskTypeButton=taskTypeButton;
            firstFragment.pager=viewPager;
            firstFragment.taskTypeComponent=taskTypeComponent;
            return firstFragment;
        }
        else{
            secondFragment =new RepeatChooserFragment();
            secondFragment.pager=viewPager;
            secondFragment.taskTypeComponent=taskTypeComponent;
            secondFragment.taskTypeButton=taskTypeButton;
            return secondFragment;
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
