package com.pelvalin.notefairy;

import a2.TabSwitchEvent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.home.HomeCollectionFragment;
import app.home.HomeFragment;

import com.bumptech.glide.c_2;
import com.bumptech.glide.e_2;
import com.flyco.tablayout.SlidingTabLayout;

import h2.DefaultEdgeFactory;

import java.util.ArrayList;

import n6.EventBus;
import n6.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import t5.ConsumerObserver;

import app.callbacks.TaskDispatcher;

public class TodoFragment extends Fragment {
    public ViewPager2 viewPager = null;
    public SlidingTabLayout tabLayout = null;

    @Override
    public final void H() {
        C = true;
        EventBus.b().j(this);
    }

    @Override
    public final void I() {
        C = true;
        EventBus.b().m(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void switchHomePageTab(TabSwitchEvent event) {
        switch (event.tab) {
            case 0:
                viewPager.c(0, true);
                break;
            case 1:
                viewPager.c(1, true);
                break;
        }
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        ((MainActivity) g()).todoFragment = this;
    }

    @Override
    public final View w(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View fragView = layoutInflater.inflate(2131558536, viewGroup, false);
        tabLayout = (SlidingTabLayout) fragView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager2) fragView.findViewById(R.id.viewPager);
        ((RecyclerView) viewPager.getChildAt(0)).setEdgeEffectFactory(new DefaultEdgeFactory());
        String[] tabs = {i().getString(2131886130), i().getString(2131886170)};
        ArrayList<Fragment> items = new ArrayList<>();
        Fragment fragment1 = new HomeFragment();
        fragment1.T(new Bundle());
        items.add(fragment1);
        Fragment fragment2 = new HomeCollectionFragment();
        fragment2.T(new Bundle());
        items.add(fragment2);
        g();
        tabLayout.h(viewPager, tabs, items);
        viewPager.setOffscreenPageLimit(1);
        c_2.s(fragView.findViewById(R.id.addBtn)).Q(new ConsumerObserver(new TaskDispatcher(7, this), e_2.H, e_2.F));
        return fragView;
    }

    @Override
    public final void J(View view) {
    }

    @Override
    public final void x() {
        this.viewPager = null;
        this.tabLayout = null;
        ((MainActivity) i()).todoFragment = null;
        C = true;
    }
}
