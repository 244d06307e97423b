package com.pelvalin.notefairy;

import android.os.Bundle;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.g_2;

import app.callbacks.CollectionEmptyRunnable;
import app.callbacks.CollectionLoader;
import app.list.FadeInAdapter;
import app.list.MultiTypeAdapter;
import app.registry.HandlerRegistry;

import appcompat.BaseCompatActivity;

import entity.CollectionEntity;

import event.CollectionActivatedEvent;
import event.CollectionDeletedEvent;
import event.CollectionFiledEvent;
import event.CollectionUpdatedEvent;

import eventbus.EventBus;
import eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import reactive.TaskObservable;

import schedulers.AndroidSchedulers;

import app.tasks.TaskRunnable;

public class FiledCollectionActivity extends BaseCompatActivity {
    public MultiTypeAdapter collectionAdapter;
    public RecyclerView recyclerView;
    public g_2 touchHelper;
    public List<CollectionEntity> collections;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_filed_collection);
        com.gyf.immersionbar.g_2 immersionBar = com.gyf.immersionbar.g_2.n(this);
        immersionBar.l(true);
        immersionBar.d();
        immersionBar.i(R.color.white);
        immersionBar.a(R.color.white);
        immersionBar.f();
        new TaskObservable(1, new CollectionLoader(this, 2)).T(HandlerRegistry.secondaryHandler).E(AndroidSchedulers.mainThread())
                .R(new CollectionLoader(this, 0), new CollectionLoader(this, 1));

        findViewById(R.id.back).setOnClickListener((f) -> {
            finish();
        });
    }

    @Override
    public final void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.right_in, R.anim.bottom_out);
    }
    
    public final void showAdapterMode(int mode) {
        if (mode == 1) {
            if (!(recyclerView.getAdapter() instanceof FadeInAdapter)) {
                if (recyclerView.getAdapter() == null) {
                    touchHelper = new g_2();
                    collectionAdapter = new MultiTypeAdapter(this, collections);
                    touchHelper.u(0, collectionAdapter);
                    recyclerView.setAdapter(touchHelper);
                }
            } else {
                touchHelper = new g_2();
                collectionAdapter = new MultiTypeAdapter(this, collections);
                touchHelper.u(0, collectionAdapter);
                recyclerView.setAdapter(touchHelper);
            }
        } else {
            FadeInAdapter fadeInAdapterSkeleton = new FadeInAdapter(R.layout.adapter_collection_skeleton);
            recyclerView.setAdapter(fadeInAdapterSkeleton);
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCollectionDeletedMes(CollectionDeletedEvent m) {
        for (int i = 0; i < collections.size(); i++) {
            if (m.collection.getId() == collections.get(i).getId()) {
                collections.remove(i);
                collectionAdapter.j(i);
                break;
            }
        }
        new Handler().postDelayed(new CollectionEmptyRunnable(this, 1), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivedFiledCollectionEditMes(CollectionUpdatedEvent m) {
        for (int i = 0; i < collections.size(); i++) {
            if (collections.get(i).getId() == m.collection.getId()) {
                collections.set(i, m.collection);
                collectionAdapter.h(i);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getCollectionActivatedMes(CollectionActivatedEvent m) {
        for (int i = 0; i < collections.size(); i++) {
            if (m.collection.getId() == collections.get(i).getId()) {
                collections.remove(i);
                collectionAdapter.j(i);
                break;
            }
        }
        new Handler().postDelayed(new CollectionEmptyRunnable(this, 0), 300);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveCollectionFiledMes(CollectionFiledEvent m) {
        if (collections.isEmpty()){
            showAdapterMode(1);
        }
        new Handler().postDelayed(new TaskRunnable(this, m, 10)
                , 300);
    }

}
