package com.pelvalin.notefairy;

import events.TabSwitchEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeCollectionFragment;
import app.home.HomeFragment;

import com.flyco.tablayout.SlidingTabLayout;

import decoration.DefaultEdgeFactory;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import com.jakewharton.rxbinding4.view.RxView;

import app.callbacks.TaskDispatcher;

public class TodoFragment extends Fragment {
    public ViewPager2 viewPager = null;
    public SlidingTabLayout tabLayout = null;

    @Override
    public final void onStart() {
        super.onStart();
        // Registration must match the unregister in onStop; registering twice without
        // unregistering makes EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, as required by setCurrentItem. Only tabs 0 and 1 exist, and
     * any other value is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchHomePageTab(TabSwitchEvent event) {
        switch (event.tab) {
            case 0:
                viewPager.setCurrentItem(0, true);
                break;
            case 1:
                viewPager.setCurrentItem(1, true);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) getActivity()).todoFragment = this;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment machinery adds the returned view.
        View fragView = layoutInflater.inflate(R.layout.fragment_todo, viewGroup, false);
        tabLayout = fragView.findViewById(R.id.tabLayout);
        viewPager = fragView.findViewById(R.id.viewPager);
        ((RecyclerView) viewPager.getChildAt(0)).setEdgeEffectFactory(new DefaultEdgeFactory());
        // Title order must match the fragment order below: index 0 is all to-dos and index 1 is
        // collections.
        String[] tabs = {requireContext().getString(R.string.all_todos), requireContext().getString(R.string.collection)};
        ArrayList<Fragment> items = new ArrayList<>();
        Fragment homeFragment = new HomeFragment();
        homeFragment.setArguments(new Bundle());
        items.add(homeFragment);
        Fragment collectionFragment = new HomeCollectionFragment();
        collectionFragment.setArguments(new Bundle());
        items.add(collectionFragment);
        tabLayout.setViewPager(viewPager, tabs, items);
        // Keeps one page on each side alive, which with two pages means both tabs stay created.
        viewPager.setOffscreenPageLimit(1);
        RxView.clicks(fragView.findViewById(R.id.addBtn)).subscribe(new TaskDispatcher(7, this));
        return fragView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onDestroy() {
        // Fields are cleared before super.onDestroy, so later event or click code sees null
        // instead of stale views.
        this.viewPager = null;
        this.tabLayout = null;
        ((MainActivity) requireContext()).todoFragment = null;
        super.onDestroy();
    }
}
