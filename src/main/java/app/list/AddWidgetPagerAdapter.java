package app.list;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.pelvalin.notefairy.components.AddWidgetBottomDialog;

import addwidget.AddWidgetStartFragment;
import addwidget.DefaultWidgetFragment;
import addwidget.OppoWidgetFragment;
import addwidget.VivoWidgetFragment;
import addwidget.XiaomiWidgetFragment;
import ui.TodoUtils;

public final class AddWidgetPagerAdapter extends FragmentStateAdapter {

    public ViewPager2 viewPager;

    public AddWidgetBottomDialog dialog;
    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if(position==0){
            AddWidgetStartFragment fragment = new AddWidgetStartFragment();
            fragment.viewPager = viewPager;
            return fragment;
        }
        else{
            // The first brand check is case-sensitive and the second uses equalsIgnoreCase. The
            // third also requires API level 35 or higher, so that brand below API 35 gets the
            // default fragment, as does any brand matching none of the checks.
            if(TodoUtils.getDeviceBrand().equals("xiaomi")) {
                return new XiaomiWidgetFragment();
            }
            else if(TodoUtils.getDeviceBrand().equalsIgnoreCase("vivo")) {
                VivoWidgetFragment fragment =  new VivoWidgetFragment();
                fragment.dialog = dialog;
                return fragment;
            }
            else if(TodoUtils.getDeviceBrand().equals("oppo") && Build.VERSION.SDK_INT>=35) {
                OppoWidgetFragment fragment = new OppoWidgetFragment();
                fragment.dialog = dialog;
                return fragment;
            }
            else {
                DefaultWidgetFragment fragment = new DefaultWidgetFragment();
                fragment.dialog = dialog;
                return fragment;
            }
        }

    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, so createFragment only ever sees positions 0 and 1.
        return 2;
    }

    protected AddWidgetPagerAdapter() {
        super(null, null);
    }

    public AddWidgetPagerAdapter(androidx.fragment.app.FragmentManager fragmentManager, androidx.lifecycle.Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }
}
